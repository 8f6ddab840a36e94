/*
 * Exercises the two Ang readers. The tests expect SGGSUp to load each Ang from the web service.
 * SGGSUp2 fetches an Ang from Firebase, stores its lines in the app database and reads them from
 * there on later visits. Each reader starts with a zero-based Ang index in the "AngInt" extra, and
 * after TestSupport.settle the first row and the Ang heading are checked. Other tests cover the
 * bookmark and last-opened preferences, the toasts at both ends of the book, row visibility from
 * the display switches, speech from English lines, the auto-scroll speed, and playback starting
 * from the Ang on screen.
 */
package centra.com.srigurugranthsahibji;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.devbrackets.android.playlistcore.data.PlaybackState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import centra.com.srigurugranthsahibji.pack.ApneAppScroll;
import centra.com.srigurugranthsahibji.remove.AngDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    @Before
    public void setUp() {
        // Each test needs the local services the readers fetch from, and a MediaPlayer that
        // prepares any source, before an activity is built.
        TestSupport.startServers();
    }

    /**
     * The "AngInt" value is zero-based. SGGSUp2 opened with 0 shows "Ang 1", and SGGSUp opened
     * with 1429 shows "Ang 1430", the last one.
     */
    private static Intent ang(Class<?> reader, int angInt) {
        return new Intent(RuntimeEnvironment.getApplication(), reader).putExtra("AngInt", angInt);
    }

    private static String shown(android.app.Activity reader) {
        return ((TextView) reader.findViewById(R.id.textAngDisplayed)).getText().toString();
    }

    /**
     * Lays the list out and returns the Gurmukhi text of its first row. If layout produced no row
     * 0, row returns null and this throws NullPointerException.
     */
    private static String firstLine(android.app.Activity reader) {
        View row = TestSupport.row(reader.findViewById(R.id.recyclerview), 0);
        return ((TextView) row.findViewById(R.id.punjabiPankti)).getText().toString();
    }

    @Test
    public void onlineReaderShowsTheAngFromTheServerAndStepsWithinTheBook() throws Exception {
        // Index 1 opens Ang 2. After one step back and one forward, the heading reads "Ang 2"
        // again.
        SGGSUp reader = Robolectric.buildActivity(SGGSUp.class, ang(SGGSUp.class, 1)).setup().get();
        TestSupport.settle();
        assertEquals("hukmI hovin Awkwr hukmu n kihAw jweI ]", firstLine(reader));
        shadowOf(reader).clickMenuItem(R.id.bookmark);
        // The bookmark stores the zero-based index, so bookmarking Ang 2 saves 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(reader).getInt("activieAngAndBookmark", -1));

        reader.gotoPrevAng(null);
        TestSupport.settle();
        assertEquals("<> siq nwmu krqw purKu inrBau inrvYru Akwl mUrqi AjUnI sYBM gur pRswid ]", firstLine(reader));
        // After moving to Ang 1, tapping its English must not speak any text left over from Ang 2.
        TestSupport.row(reader.findViewById(R.id.recyclerview), 0).findViewById(R.id.englishTranslation).performClick();
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        assertFalse("ang 2's English is gone: " + spoken, spoken.contains("By His Command"));
        // Stepping back from index 0 only shows a toast and stays put, so the toast is read
        // without settling.
        reader.gotoPrevAng(null);
        assertEquals("You are at 1 Ang", ShadowToast.getTextOfLatestToast());
        reader.gotoNexAng(null);
        TestSupport.settle();
        assertEquals("Ang 2", shown(reader));

        // Index 1429 is the last Ang. Its first row must equal the lastUnicode string resource,
        // and stepping forward toasts while the heading stays at "Ang 1430".
        SGGSUp last = Robolectric.buildActivity(SGGSUp.class, ang(SGGSUp.class, 1429)).setup().get();
        TestSupport.settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.lastUnicode), firstLine(last));
        last.gotoNexAng(null);
        assertEquals("You are at Last Ang", ShadowToast.getTextOfLatestToast());
        assertEquals("Ang 1430", shown(last));
    }

    @Test
    public void offlineReaderSavesAnAngFromFirebaseAndReadsItBackFromTheDatabase() throws Exception {
        // Index 0 shows Ang 1. Its six fetched lines are expected in the database under "1", the
        // first stored Gurmukhi line matches the first row, and LASTOPENED holds 1.
        SGGSUp2 reader = Robolectric.buildActivity(SGGSUp2.class, ang(SGGSUp2.class, 0)).setup().get();
        TestSupport.settle();
        assertEquals("Ang 1", shown(reader));
        AppDatabase db = new AppDatabase(reader, "ApplicationNew.db", null, 11);
        List<AngDB> saved = db.returnAngOffline("1");
        assertEquals(6, saved.size());
        assertEquals(saved.get(0).kivenPadhnaGurmukhi, firstLine(reader));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(reader).getInt("LASTOPENED", 0));

        reader.gotoNexAng(null);
        TestSupport.settle();
        assertEquals("Ang 2", shown(reader));
        // Ang 1 is already stored from the first fetch. If the return visit inserted its lines
        // again, the count checked below would be 12 instead of 6.
        reader.gotoPrevAng(null);
        TestSupport.settle();
        assertEquals("read from the database, not saved twice", 6, db.returnAngOffline("1").size());
        reader.gotoPrevAng(null);
        assertEquals("You are at 1 Ang", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void displaySwitchesHideTheirRows() throws Exception {
        // commit writes the values before the reader is built. With ppgText false and etText true,
        // the first row's Gurmukhi view should be GONE and its English view VISIBLE.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommited", false)
                .putBoolean("ppgText", false).putBoolean("etText", true).commit();
        SGGSUp2 reader = Robolectric.buildActivity(SGGSUp2.class, ang(SGGSUp2.class, 0)).setup().get();
        TestSupport.settle();
        View row = TestSupport.row(reader.findViewById(R.id.recyclerview), 0);
        assertEquals(View.GONE, row.findViewById(R.id.punjabiPankti).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.englishTranslation).getVisibility());
    }

    @Test
    public void tappingAnEnglishLineSpeaksTheAngsEnglish() throws Exception {
        SGGSUp2 reader = Robolectric.buildActivity(SGGSUp2.class, ang(SGGSUp2.class, 1)).setup().get();
        TestSupport.settle();
        View english = TestSupport.row(reader.findViewById(R.id.recyclerview), 0).findViewById(R.id.englishTranslation);
        // A real down and up pair 20 ms apart is sent instead of performClick, so touch handling
        // on the view sees a tap. A second of looper time then lets any delayed work and the
        // speech call run.
        long now = SystemClock.uptimeMillis();
        english.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        english.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        // Index 1 is Ang 2, whose English is expected to begin with this phrase.
        assertTrue(spoken, spoken.startsWith("By His Command, bodies are created"));
    }

    @Test
    public void scrollSpeedIsSavedWhereAutoScrollReadsIt() throws Exception {
        // The same steps run for both readers. The class name labels the speed assertion so a
        // failure shows which reader broke.
        for (Class<? extends android.app.Activity> type : Arrays.asList(SGGSUp.class, SGGSUp2.class)) {
            android.app.Activity reader = Robolectric.buildActivity(type, ang(type, 0)).setup().get();
            TestSupport.settle();
            shadowOf(reader).clickMenuItem(R.id.scrollSpeed);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(7);
            // The bar's progress of 7 is expected under seekbarPos once OK is pressed.
            dialog.findViewById(R.id.ok).performClick();
            assertEquals(7, PreferenceManager.getDefaultSharedPreferences(reader).getInt("seekbarPos", 0));
            // Starting auto-scroll should give the saved speed to the ApneAppScroll list and set
            // mIsOpenAuto. onPrepareOptionsMenu is called by hand so the menu title is refreshed
            // to "Stop Scroll" before it is read.
            shadowOf(reader).clickMenuItem(R.id.auto_scroll);
            reader.onPrepareOptionsMenu(shadowOf(reader).getOptionsMenu());
            ApneAppScroll list = reader.findViewById(R.id.recyclerview);
            assertEquals(type.getName(), 7, list.getSpeed());
            assertTrue(list.mIsOpenAuto);
            assertEquals("Stop Scroll", shadowOf(reader).getOptionsMenu().findItem(R.id.auto_scroll).getTitle().toString());
        }
    }

    @Test
    public void listeningPlaysTheAngsFromTheOneOnScreen() throws Exception {
        // From Ang 2 (index 1), the fast choice in the music dialog is expected to make Ang 2 the
        // current playlist item, with its fast-recording URL, and start playing. The reader must
        // stay open.
        SGGSUp2 reader = Robolectric.buildActivity(SGGSUp2.class, ang(SGGSUp2.class, 1)).setup().get();
        TestSupport.settle();
        shadowOf(reader).clickMenuItem(R.id.music);
        TestSupport.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.fast).performClick();
        TestSupport.settle();
        assertEquals("Ang 2", App.getInstance().getPlaylistManager().getCurrentItem().getTitle());
        assertEquals("https://www.shabads.example/fast/2.mp3", App.getInstance().getPlaylistManager().getCurrentItem().getMediaUrl());
        assertEquals(PlaybackState.PLAYING, App.getInstance().getPlaylistManager().getCurrentPlaybackState());
        assertFalse("the reader stays open", reader.isFinishing());
    }
}
