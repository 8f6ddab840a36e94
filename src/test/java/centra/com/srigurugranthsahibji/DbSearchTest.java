package centra.com.srigurugranthsahibji;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import centra.com.srigurugranthsahibji.live_kirtan.exporting.SearchTab;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.YesDownload;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.SearchLatest.SearchListLatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DbSearchTest {
    @Before
    public void downloadTheDatabase() throws Exception {
        TestSupport.startServers();
        YesDownload ask = Robolectric.buildActivity(YesDownload.class).setup().get();
        ask.go(null);
        Downloading downloading = Robolectric.buildActivity(Downloading.class, shadowOf(ask).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 20 && !downloading.isFinishing(); i++) TestSupport.settle();
        assertEquals(SearchTab.class.getName(), shadowOf(downloading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("gurbani.db").length() > 0);
    }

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
        assertEquals("Sri Dasam Granth Sahib's line", 1, found("nA", 1, 2));
        assertEquals("1 Search Results", ((TextView) tab.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void theScriptureFilterNarrowsTheList() throws Exception {
        assertEquals(2, search("na", 2, 1, 0).getAdapter().getCount());
        ListView dasam = search("na", 2, 1, 4);
        assertEquals(1, dasam.getAdapter().getCount());
        assertEquals("Namasata(n) Akaale ||", dasam.getAdapter().getItem(0));

        tab.onBackPressed(); // back to the form, and its filters opened again
        TestSupport.settle();
        tab.findViewById(R.id.advancedchecking).performClick();
        Spinner raags = tab.findViewById(R.id.spinner_raag), writers = tab.findViewById(R.id.spinner_writer);
        assertEquals("each raag once", 3, raags.getAdapter().getCount());
        assertEquals("Jaap", raags.getAdapter().getItem(2));
        assertEquals("Guru Gobind Singh Ji", writers.getAdapter().getItem(writers.getAdapter().getCount() - 1));
    }

    @Test
    public void emptyAndUnmatchedSearchesSaySo() throws Exception {
        search("", 1, 1, 0);
        assertEquals("Enter letters please", ShadowToast.getTextOfLatestToast());
        search("xq", 1, 1, 0);
        assertEquals("No Search Results", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void aResultOpensItsWholeShabadAndASecondVisitSkipsTheDownload() throws Exception {
        ListView results = search("hh", 1, 1, 0);
        TestSupport.layOut(results);
        results.getChildAt(1).performClick();
        TestSupport.settle();
        ListView shabad = null;
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.search_list) != null && !(f instanceof SearchListLatest)) {
                shabad = f.getView().findViewById(R.id.search_list);
            }
        }
        assertEquals("both lines of shabad 3", 2, shabad.getAdapter().getCount());

        YesDownload again = Robolectric.buildActivity(YesDownload.class).setup().get();
        assertEquals(SearchTab.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
