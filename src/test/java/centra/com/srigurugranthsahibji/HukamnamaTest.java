/*
 * Robolectric tests of the hukamnama screens. They cover the cyberhukam XML parser on a small
 * sample, the Waheguru card with its full HukamnamaActivity both online and offline, and
 * ListingActivity for a chosen date, including its audio choice. Every test starts the test
 * servers first.
 */
package centra.com.srigurugranthsahibji;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import centra.com.srigurugranthsahibji.cyberhukam.ListingActivity;
import centra.com.srigurugranthsahibji.cyberhukam.parser.Gurmukhi;
import centra.com.srigurugranthsahibji.cyberhukam.parser.XmlPullParserHandler;
import centra.com.srigurugranthsahibji.live_kirtan.Samples;
import centra.com.srigurugranthsahibji.wah.HukamnamaActivity;
import centra.com.srigurugranthsahibji.wah.Waheguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HukamnamaTest {
    @Before
    public void setUp() {
        TestSupport.startServers();
    }

    @Test
    public void parserReadsOneSectionsLines() {
        // The &amp; entity must come out of the parser as a plain "&" in the second line.
        String english = "<line>True In The Primal Beginning.</line><line>O Nanak, Forever &amp; Ever True.</line>";
        List<Gurmukhi> lines = new XmlPullParserHandler().parse(new ByteArrayInputStream(english.getBytes(StandardCharsets.UTF_8)));
        assertEquals(2, lines.size());
        assertEquals("O Nanak, Forever & Ever True.", lines.get(1).line);
    }

    @Test
    public void waheguruShowsThreeLinesAndTheFullScreenShowsThemAll() throws Exception {
        // With NOTIFIED set, the card starts the full hukamnama screen by itself, and that started
        // intent is checked below.
        Intent notified = new Intent(RuntimeEnvironment.getApplication(), Waheguru.class).putExtra("NOTIFIED", true);
        Waheguru card = Robolectric.buildActivity(Waheguru.class, notified).setup().get();
        TestSupport.settle();
        String shown = ((TextView) card.findViewById(R.id.textView)).getText().toString();
        // The text is trimmed and split on newlines, so the card counts 3 lines even with trailing
        // breaks.
        assertEquals(3, shown.trim().split("\n").length);

        Intent full = shadowOf(card).getNextStartedActivity();
        assertEquals(HukamnamaActivity.class.getName(), full.getComponent().getClassName());
        HukamnamaActivity hukamnama = Robolectric.buildActivity(HukamnamaActivity.class, full).setup().get();
        String all = ((TextView) hukamnama.findViewById(R.id.gurmukhi)).getText().toString();
        // The full text starting with the card's text shows that the card displays the opening
        // lines.
        assertTrue(all.startsWith(shown.trim()));
        assertTrue(((TextView) hukamnama.findViewById(R.id.english)).getText().length() > 0);

        card.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheCachedHukamnamaShowsAndOpensInFull() throws Exception {
        // The first, online launch stores the hukamnama. The network is then set to none, and the
        // second card must still show 3 lines from what was stored.
        Robolectric.buildActivity(Waheguru.class).setup();
        TestSupport.settle();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        Waheguru card = Robolectric.buildActivity(Waheguru.class).setup().get();
        assertEquals(3, ((TextView) card.findViewById(R.id.textView)).getText().toString().trim().split("\n").length);
        card.findViewById(R.id.textViewd).performClick();
        assertEquals(HukamnamaActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mukhwakForAPickedDateShowsThatDatesHukamnamaAndPlaysIt() throws Exception {
        ListingActivity mukhwak = Robolectric.buildActivity(ListingActivity.class).setup().get();
        TestSupport.settle();
        shadowOf(mukhwak).clickMenuItem(R.id.calendar);
        // Month argument 10 becomes "11" in the date string, so the date is kept with months
        // counted from 1.
        TestSupport.pickDate(ShadowDialog.getLatestDialog().findViewById(R.id.simpleCalendarView), 2019, 10, 3);
        TestSupport.settle();
        assertEquals("2019-11-03", mukhwak.getDateToProcess());
        RecyclerView rows = mukhwak.findViewById(R.id.recyclerView);
        // The adapter has three Gurbani rows followed by one Punjabi row at index 3.
        assertEquals("three lines and the Punjabi row", 4, rows.getAdapter().getItemCount());
        assertEquals("ਹੈ ਭੀ ਸਚੁ ਨਾਨਕ ਹੋਸੀ ਭੀ ਸਚੁ ॥੧॥",
                ((TextView) TestSupport.row(rows, 0).findViewById(R.id.value)).getText().toString());
        String punjabi = ((TextView) TestSupport.row(rows, 3).findViewById(R.id.punjabi)).getText().toString();
        // The translation splits into 3 lines, one for each Gurbani line, and no line after the
        // first starts with a space.
        assertEquals("one translation line a line, none indented", 3, punjabi.split("\n").length);
        assertFalse(punjabi.contains("\n "));

        shadowOf(mukhwak).clickMenuItem(R.id.audio);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's list needs a layout before getChildAt can return the row at index 2.
        TestSupport.layOut(choice.getListView());
        choice.getListView().performItemClick(choice.getListView().getChildAt(2), 2, 2);
        // The started intent is only taken from the queue. The choice is checked through the
        // playlist put in Samples, whose first entry must be that date's katha recording.
        shadowOf(mukhwak).getNextStartedActivity();
        assertEquals("https://www.shabads.example/hukamnama/2019-11-03-katha.mp3", Samples.INSTANCE.getAudio().get(0).getMediaUrl());
    }
}
