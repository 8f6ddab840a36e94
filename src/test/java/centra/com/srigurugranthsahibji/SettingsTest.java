/*
 * Checks the settings screens. The Pankti view switch saves its value through its change listener,
 * and the two colour entries start their colour activities. On the background-colour screen, a
 * swatch is saved under the background key only and reset sets it to white. The listeners are
 * called directly on Preference objects found in the fragment at android.R.id.content, without
 * tapping the list.
 */
package centra.com.srigurugranthsahibji;

import android.app.AlertDialog;
import android.graphics.Color;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import centra.com.srigurugranthsahibji.settings.BackgroundColorSettings;
import centra.com.srigurugranthsahibji.settings.PanktiViewSettings;
import centra.com.srigurugranthsahibji.settings.TextColorSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void switchesAreSavedAndTheColourScreensOpen() throws Exception {
        PanktiViewSettings settings = Robolectric.buildActivity(PanktiViewSettings.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        SwitchPreference gurmukhi = (SwitchPreference) fragment.findPreference("ppgText");
        // The listener is called by hand, as a toggle would call it, and is expected to write
        // false itself. The read defaults to true, so a missing write fails the check.
        gurmukhi.getOnPreferenceChangeListener().onPreferenceChange(gurmukhi, false);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("ppgText", true));

        // null is passed as the clicked preference, and each click is expected to start the
        // matching colour activity.
        fragment.findPreference("backgroundColorSettings").getOnPreferenceClickListener().onPreferenceClick(null);
        assertEquals(BackgroundColorSettings.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        fragment.findPreference("textColorSettings").getOnPreferenceClickListener().onPreferenceClick(null);
        assertEquals(TextColorSettings.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedBackgroundColourIsSavedUnderItsBackgroundKey() {
        BackgroundColorSettings colours = Robolectric.buildActivity(BackgroundColorSettings.class).setup().get();
        RecyclerView rows = colours.findViewById(R.id.recyclerView);
        TestSupport.row(rows, 0).performClick(); // Paavan Pankti Gurmukhi
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's custom view holds the swatch layout. Its first child is a row, and that
        // row's third child is clicked.
        ViewGroup picked = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((ViewGroup) picked.getChildAt(0)).getChildAt(2).performClick(); // the third swatch
        // With 0 as the default, any nonzero saved value passes. The text-colour key TCppg must
        // not be written by a background pick.
        int saved = PreferenceManager.getDefaultSharedPreferences(colours).getInt("BCppg", 0);
        assertTrue("a colour is saved for the Gurmukhi background", saved != 0);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(colours).contains("TCppg"));

        // Reset is the second-to-last row, and it is expected to set BCppg to Color.WHITE.
        TestSupport.row(rows, rows.getAdapter().getItemCount() - 2).performClick(); // Reset to Defaults
        assertEquals("the readers' own white", Color.WHITE, PreferenceManager.getDefaultSharedPreferences(colours).getInt("BCppg", 0));
    }
}
