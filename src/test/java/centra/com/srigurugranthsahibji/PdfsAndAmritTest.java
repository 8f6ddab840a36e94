/*
 * Two screen checks. The PDF list opens a tapped entry through an ACTION_VIEW intent. The Amrit
 * Kirtan screen, once its background loading settles, holds two titles and one entry for a single
 * title. The second test reads the screen's private titles and amrits lists by reflection, since
 * the test has no other way to reach them.
 */
package centra.com.srigurugranthsahibji;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import centra.com.srigurugranthsahibji.hindi.Amrit;
import centra.com.srigurugranthsahibji.hindi.GetAmrit;
import centra.com.srigurugranthsahibji.hindi.TitleShabad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PdfsAndAmritTest {
    @Test
    public void tappingAPdfOpensItInAViewer() {
        Pdfs pdfs = Robolectric.buildActivity(Pdfs.class).setup().get();
        RecyclerView list = pdfs.findViewById(R.id.recyclerView);
        // Six entries are expected. The click goes to the layout view inside the first row, and
        // the viewer's data must contain "sggs".
        assertEquals(6, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        Intent viewer = shadowOf(pdfs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertTrue(viewer.getDataString().contains("sggs"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void amritKirtanReadsTitlesThenOneTitlesEntries() throws Exception {
        GetAmrit screen = Robolectric.buildActivity(GetAmrit.class).setup().get();
        TestSupport.settle();
        // These names must match the activity's field declarations exactly, or getDeclaredField
        // throws NoSuchFieldException before any assertion runs.
        Field titles = GetAmrit.class.getDeclaredField("titles"), amrits = GetAmrit.class.getDeclaredField("amrits");
        titles.setAccessible(true);
        amrits.setAccessible(true);
        assertEquals(2, ((List<?>) titles.get(screen)).size());
        assertEquals("ਉਲਟੀ ਰੇ ਮਨ ਉਲਟੀ ਰੇ ॥", ((List<TitleShabad>) titles.get(screen)).get(0).getTitle());
        List<Amrit> entries = (List<Amrit>) amrits.get(screen);
        assertEquals(1, entries.size());
        // The one loaded entry is expected to carry "Ang 333" as its Ang information.
        assertEquals("Ang 333", entries.get(0).getAngInfo());
    }
}
