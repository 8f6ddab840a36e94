/*
 * Robolectric tests of the offline Gurbani search. Before each test the database is fetched
 * through the YesDownload and Downloading screens, and the test checks that the file gurbani.db is
 * not empty. search() then fills a fresh SearchTab's form as a user would and keeps that screen in
 * tab. found(), shownShabad() and the assertions on counts, dialogs and toasts all read tab
 * afterwards, so search() must run first. Spinner indexes select the criteria, the language and
 * the scripture.
 */
package centra.com.srigurugranthsahibji;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import centra.com.srigurugranthsahibji.live_kirtan.exporting.Downloading;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.SearchDetailPager;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.SearchTab;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.YesDownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DbSearchTest {
    @Before
    public void downloadTheDatabase() throws Exception {
        TestSupport.startServers();
        YesDownload ask = Robolectric.buildActivity(YesDownload.class).setup().get();
        // go(null) does what the confirm button does. The Downloading screen is then built from
        // the intent it starts.
        ask.go(null);
        Downloading downloading = Robolectric.buildActivity(Downloading.class, shadowOf(ask).getNextStartedActivity()).setup().get();
        // Settling runs at most 20 times, so a download that never finishes ends in the failed
        // assertion below and does not hang the run.
        for (int i = 0; i < 20 && !downloading.isFinishing(); i++) TestSupport.settle();
        assertEquals(SearchTab.class.getName(), shadowOf(downloading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("gurbani.db").length() > 0);
    }

    /**
     * Holds the screen built by the latest search() call. Each call replaces it.
     */
    private SearchTab tab;

    /**
     * Searches as the user does: text, criteria and language picked (and the scripture, when
     * given, under the advanced filters), Search pressed; returns the results list.
     */
    private ListView search(String text, int criteria, int language, int scripture) throws Exception {
        tab = Robolectric.buildActivity(SearchTab.class).setup().get();
        TestSupport.settle();
        ((EditText) tab.findViewById(R.id.search_edit)).setText(text);
        ((Spinner) tab.findViewById(R.id.spinner_criteria)).setSelection(criteria);
        ((Spinner) tab.findViewById(R.id.spinner_choose_lang)).setSelection(language);
        // A scripture index of 0 leaves the advanced filters closed, so no scripture restriction
        // applies.
        if (scripture > 0) {
            tab.findViewById(R.id.advancedchecking).performClick();
            ((Spinner) tab.findViewById(R.id.spinner_scripture)).setSelection(scripture);
        }
        TestSupport.settle();
        tab.findViewById(R.id.search_btn).performClick();
        TestSupport.settle();
        return tab.findViewById(R.id.search_list);
    }

    private int found(String text, int criteria, int language) throws Exception {
        return search(text, criteria, language, 0).getAdapter().getCount();
    }

    @Test
    public void eachSearchModeFindsItsLines() throws Exception {
        // criteria 1 first letters at the beginning, 2 anywhere, 3 phrase; language 1 Roman, 2 Gurmukhi
        assertEquals(2, found("hh", 1, 1));
        assertEquals(3, found("sn", 2, 1));
        assertEquals(2, found("hukam", 3, 1));
        assertEquals(2, found("hh", 1, 2));
        assertEquals(3, found("sn", 2, 2));
        assertEquals(2, found("hukm", 3, 2));
        // In Gurmukhi, "nA" as first letters finds only the Dasam Granth line. The count label for
        // that one result reads "1 Search Results", with no singular form.
        assertEquals("Sri Dasam Granth Sahib's line", 1, found("nA", 1, 2));
        assertEquals("1 Search Results", ((TextView) tab.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void theScriptureFilterNarrowsTheList() throws Exception {
        assertEquals(2, search("na", 2, 1, 0).getAdapter().getCount());
        // Scripture index 4 narrows the 2 lines that contain "na" to the single Dasam Granth line.
        ListView dasam = search("na", 2, 1, 4);
        assertEquals(1, dasam.getAdapter().getCount());
        assertEquals("Namasata(n) Akaale ||", dasam.getAdapter().getItem(0));

        tab.onBackPressed(); // back to the form, and its filters opened again
        TestSupport.settle();
        tab.findViewById(R.id.advancedchecking).performClick();
        Spinner raags = tab.findViewById(R.id.spinner_raag), writers = tab.findViewById(R.id.spinner_writer);
        // The raag spinner lists each raag once, 3 in all, with "Jaap" at index 2. The last writer
        // entry is checked the same way.
        assertEquals("each raag once", 3, raags.getAdapter().getCount());
        assertEquals("Jaap", raags.getAdapter().getItem(2));
        assertEquals("Guru Gobind Singh Ji", writers.getAdapter().getItem(writers.getAdapter().getCount() - 1));

        assertEquals("a vowel anywhere, in Sri Dasam Granth Sahib", 1, search("a", 2, 1, 4).getAdapter().getCount());
        assertEquals("a Gurmukhi phrase there", 2, search("nmsqM", 3, 2, 4).getAdapter().getCount());
        search("a", 1, 1, 4); // only a line of Sri Guru Granth Sahib begins with a vowel
        assertEquals("No Search Results", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void emptyAndUnmatchedSearchesSaySo() throws Exception {
        // Empty text gives a toast instead of a search.
        search("", 1, 1, 0);
        assertEquals("Enter letters please", ShadowToast.getTextOfLatestToast());
        search("xq", 1, 1, 0);
        assertEquals("No Search Results", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The apostrophe case runs in both languages. assertNotSame proves that each run raises a
        // new dialog, so the message being checked is not the one left over from the "xq" search.
        for (int language = 1; language <= 2; language++) { // a quote is searched for as typed
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            search("hukam's", 3, language, 0);
            assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
            assertEquals("No Search Results", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
    }

    /** The lines of the shabad on the result pager's current page. */
    private ListView shownShabad() {
        // Looks for the result pager, then for its child page whose menu is visible, which is the
        // page on screen. Returns null when no pager is shown.
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchDetailPager) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page.isMenuVisible()) return page.getView().findViewById(R.id.search_list);
                }
            }
        }
        return null;
    }

    @Test
    public void aResultOpensItsWholeShabadAndASecondVisitSkipsTheDownload() throws Exception {
        ListView results = search("hh", 1, 2, 0);
        TestSupport.layOut(results);
        // Row 1 of the Gurmukhi "hh" results opens shabad 3, which has two lines.
        results.getChildAt(1).performClick();
        TestSupport.settle();
        assertEquals("both lines of shabad 3", 2, shownShabad().getAdapter().getCount());
        // The "broad" broadcast makes the page reload. The count staying at 2 shows that a reload
        // replaces the rows and does not add to them.
        LocalBroadcastManager.getInstance(tab).sendBroadcast(new Intent("broad")); // the page's refresh
        TestSupport.settle();
        assertEquals("each line once", 2, shownShabad().getAdapter().getCount());
        // commit() writes the preference before the next broadcast, so the reload sees lareevar
        // switched on. The row count stays 2 even so.
        RuntimeEnvironment.getApplication().getSharedPreferences("languages", 0).edit().putInt("lareevar", 1).commit();
        LocalBroadcastManager.getInstance(tab).sendBroadcast(new Intent("broad"));
        TestSupport.settle();
        assertEquals("lareevar beside gurmukhi", 2, shownShabad().getAdapter().getCount());

        tab.onBackPressed(); // to the results, searched again, and a second one opened
        TestSupport.settle();
        assertEquals(2, ((ListView) tab.findViewById(R.id.search_list)).getAdapter().getCount());
        results = tab.findViewById(R.id.search_list);
        TestSupport.layOut(results);
        results.getChildAt(0).performClick();
        TestSupport.settle();
        assertEquals(2, shownShabad().getAdapter().getCount());

        // With the database already in place, YesDownload goes straight to SearchTab and skips the
        // download.
        YesDownload again = Robolectric.buildActivity(YesDownload.class).setup().get();
        assertEquals(SearchTab.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
