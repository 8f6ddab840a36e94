/*
 * Checks that the home grid has one entry for each MainActivity.SCREENS class, and that tapping
 * entry i starts SCREENS[i].
 */
package centra.com.srigurugranthsahibji;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void eachEntryOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView screens = activity.findViewById(R.id.screens);
        assertEquals(MainActivity.SCREENS.length, screens.getAdapter().getCount());
        for (int i = 0; i < MainActivity.SCREENS.length; i++) {
            // The tap passes a null view, with both position and id set to i. Because
            // getNextStartedActivity removes each intent it returns, every pass checks only the
            // start made by its own tap.
            screens.performItemClick(null, i, i);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.SCREENS[i].getName(), next.getComponent().getClassName());
        }
    }
}
