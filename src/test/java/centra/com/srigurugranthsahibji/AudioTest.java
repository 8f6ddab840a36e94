/*
 * Robolectric tests of audio playback through the app's shared PlaylistManager, driven both
 * directly and through each screen that opens AudioPlayerActivity. setUp starts the test servers
 * and resets the app-wide manager before every test. Each test then checks which URL actually
 * reached android.media.MediaPlayer, read by playing(). follow() takes the intent a screen just
 * started and builds the player screen from it, so the screen, the intent and the player run in
 * the same order a user would see.
 */
package centra.com.srigurugranthsahibji;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.devbrackets.android.playlistcore.data.MediaProgress;
import com.devbrackets.android.playlistcore.data.PlaybackState;
import com.devbrackets.android.playlistcore.listener.PlaylistListener;
import com.devbrackets.android.playlistcore.listener.ProgressListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.firebase.database.FirebaseDatabase;

import centra.com.srigurugranthsahibji.katha.Katha_GJB_Folders;
import centra.com.srigurugranthsahibji.katha.Katha_GJB_List;
import centra.com.srigurugranthsahibji.live_kirtan.DisplayHelper;
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem;
import centra.com.srigurugranthsahibji.live_kirtan.Samples;
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity;
import centra.com.srigurugranthsahibji.live_kirtan.audio.RadioList;
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager;
import centra.com.srigurugranthsahibji.manjiSahib.KathaSelect;
import centra.com.srigurugranthsahibji.recordedKirtan.KirtanSelect;
import centra.com.srigurugranthsahibji.santhya.SanthyaAudios;
import centra.com.srigurugranthsahibji.santhya.santhyaSnapshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    /**
     * App.getInstance() hands every test the same manager, so state left by one test would carry
     * into the next without the reset in setUp.
     */
    private PlaylistManager manager;

    @Before
    public void setUp() {
        TestSupport.startServers();
        manager = App.getInstance().getPlaylistManager();
        // Reset before any test code runs, so assertions on the playback state and on the listener
        // sequence start from a fresh manager.
        manager.reset();
    }

    /** The URL the app's MediaPlayerApi last handed to android.media.MediaPlayer. */
    private DataSource playing() throws Exception {
        // The wrapped android.media.MediaPlayer is held in a private field named "player", so it
        // is read by reflection. Only the first registered player is inspected, so these tests
        // rely on it being the one that plays.
        Field player = manager.getMediaPlayers().get(0).getClass().getDeclaredField("player");
        player.setAccessible(true);
        return shadowOf((MediaPlayer) player.get(manager.getMediaPlayers().get(0))).getDataSource();
    }

    /** Plays what the screen started: the player screen it opened, as the user sees it. */
    private AudioPlayerActivity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call to follow sees the
        // next start and never one it has already handled.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The player is built from the started intent itself, so it receives the same extras the
        // screen put there.
        AudioPlayerActivity player = Robolectric.buildActivity(AudioPlayerActivity.class, next).setup().get();
        TestSupport.settle();
        return player;
    }

    @Test
    public void managerPlaysPausesMovesAndSeeksThroughItsPlayer() throws Exception {
        // Records every playlist callback as text, so the exact order of the item change and the
        // state changes can be compared as one list.
        List<String> told = new ArrayList<>();
        manager.registerPlaylistListener(new PlaylistListener<MediaItem>() {
            public boolean onPlaylistItemChanged(MediaItem item, boolean hasNext, boolean hasPrevious) {
                return told.add("item " + item.getTitle() + " next=" + hasNext + " previous=" + hasPrevious);
            }

            public boolean onPlaybackStateChanged(PlaybackState state) {
                return told.add(state.name());
            }
        });
        List<Long> progress = new ArrayList<>();
        manager.registerProgressListener(new ProgressListener() {
            public boolean onProgressUpdated(MediaProgress p) {
                return progress.add(p.getPosition());
            }
        });
        // Two items are queued with index 0 current. That gives the worked case the listener
        // reports below: the item at 0 of 2 has a next item but no previous one.
        manager.setParameters(Arrays.asList(new MediaItem(new Samples.Sample(0, "One", "https://a.example/1.mp3", "AUDIO", null), true),
                new MediaItem(new Samples.Sample(1, "Two", "https://a.example/2.mp3", "AUDIO", null), true)), 0);
        manager.play(0, false);
        TestSupport.settle();
        assertEquals(PlaybackState.PLAYING, manager.getCurrentPlaybackState());
        assertEquals(DataSource.toDataSource("https://a.example/1.mp3"), playing());
        // Starting from nothing, the item change comes first, and then the states RETRIEVING,
        // PREPARING and PLAYING follow in that order.
        assertEquals(Arrays.asList("item One next=true previous=false", "RETRIEVING", "PREPARING", "PLAYING"), told);

        // invokePausePlay toggles, so two calls go from PLAYING to PAUSED and then back to
        // PLAYING.
        manager.invokePausePlay();
        assertEquals(PlaybackState.PAUSED, manager.getCurrentPlaybackState());
        manager.invokePausePlay();
        assertEquals(PlaybackState.PLAYING, manager.getCurrentPlaybackState());

        // A seek ends at 60 000 ms. Both the player's position and the most recent progress report
        // must be at least that value once the work has settled.
        manager.invokeSeekStarted();
        manager.invokeSeekEnded(60_000);
        TestSupport.settle();
        assertTrue(manager.getMediaPlayers().get(0).getCurrentPosition() >= 60_000);
        assertTrue(progress.get(progress.size() - 1) >= 60_000);

        manager.invokeNext();
        TestSupport.settle();
        assertEquals("Two", manager.getCurrentItem().getTitle());
        assertEquals(DataSource.toDataSource("https://a.example/2.mp3"), playing());
        // At index 1 of two items, next does nothing; the position stays 1 and does not wrap to 0.
        manager.invokeNext();
        assertEquals("no item after the last", 1, manager.getCurrentPosition());
        manager.invokePrevious();
        TestSupport.settle();
        assertEquals(DataSource.toDataSource("https://a.example/1.mp3"), playing());

        manager.invokeStop();
        assertEquals(PlaybackState.STOPPED, manager.getCurrentPlaybackState());
    }

    @Test
    public void radioListPlaysTheTappedRadioAndStopStopsIt() throws Exception {
        // Station "0" is requested. The first follow() consumes the player start that the list
        // makes on its own once it has its first data.
        RadioList radios = Robolectric.buildActivity(RadioList.class, new Intent().putExtra("whichGurudwara", "0")).setup().get();
        TestSupport.settle();
        follow(radios); // the radio asked for plays once the first fetch is stored
        RecyclerView grid = radios.findViewById(R.id.recycler_view);
        assertEquals(3, grid.getAdapter().getItemCount()); // the "API" entry is no radio
        // Row 1 must be the Bangla Sahib station. The "API" entry is left out of the grid, which
        // is why the grid has 3 rows.
        TestSupport.tapRow(grid, 1);
        AudioPlayerActivity player = follow(radios);
        assertEquals("Gurdwara Bangla Sahib", manager.getCurrentItem().getTitle());
        assertEquals(DataSource.toDataSource("https://www.shabads.example/radio/bangla-sahib.mp3"), playing());
        assertEquals(PlaybackState.PLAYING, manager.getCurrentPlaybackState());

        // The home button does not leave at once: it opens a dialog, and that dialog's stop button
        // both stops playback and finishes the player screen.
        shadowOf(player).clickMenuItem(android.R.id.home);
        ShadowDialog.getLatestDialog().findViewById(R.id.stop).performClick();
        assertEquals(PlaybackState.STOPPED, manager.getCurrentPlaybackState());
        assertTrue(player.isFinishing());
    }

    @Test
    public void aDatePickedInKathaAndKirtanPlaysThatDatesRecording() throws Exception {
        KathaSelect katha = Robolectric.buildActivity(KathaSelect.class).setup().get();
        katha.showCalendar(katha.findViewById(R.id.cal));
        // The month argument 10 yields November, as the expected file name shows with day 03,
        // month 11 and year 19.
        TestSupport.pickDate(ShadowAlertDialog.getLatestDialog().findViewById(R.id.simpleCalendarView), 2019, 10, 3);
        follow(katha);
        assertEquals(DataSource.toDataSource("http://new.sgpc.net/katha/2019/November/katha031119.mp3"), playing());

        KirtanSelect kirtan = Robolectric.buildActivity(KirtanSelect.class).setup().get();
        kirtan.showCalendar(kirtan.findViewById(R.id.cal));
        TestSupport.pickDate(ShadowAlertDialog.getLatestDialog().findViewById(R.id.simpleCalendarView), 2019, 10, 3);
        follow(kirtan);
        // The kirtan URL is not fixed here. The test only requires that the player got the current
        // item's URL and that this URL carries the picked year.
        assertEquals(DataSource.toDataSource(App.Singleton.instance.getPlaylistManager().getCurrentItem().getMediaUrl()), playing());
        assertTrue(manager.getCurrentItem().getMediaUrl(), manager.getCurrentItem().getMediaUrl().contains("2019"));
    }

    @Test
    public void kathaByAngFiltersTheRecordingsAndPlaysTheTappedOne() throws Exception {
        KathaJsoup katha = Robolectric.buildActivity(KathaJsoup.class).setup().get();
        TestSupport.settle();
        ListView list = katha.findViewById(R.id.listView);
        assertEquals(4, list.getAdapter().getCount());
        // Writing one more recording to the database must grow the list from 4 to 5. If a change
        // re-added the existing rows as well, the count would be larger.
        FirebaseDatabase.getInstance().getReference().child("KathaSGGS").child("audio").child("new").setValue(new DisplayHelper("Ang 3 Pankti 1", "", "https://www.shabads.example/katha/sggs-ang-003-pankti-1.mp3"));
        TestSupport.settle();
        assertEquals("a change lists each recording once", 5, list.getAdapter().getCount());
        ((EditText) katha.findViewById(R.id.angEditText)).setText("2");
        // Rows exist as child views only after layout, so getChildAt(0) needs this call first.
        TestSupport.layOut(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        follow(katha);
        assertEquals(DataSource.toDataSource("https://www.shabads.example/katha/sggs-ang-002-pankti-1.mp3"), playing());
        ((EditText) katha.findViewById(R.id.angEditText)).setText("12");
        assertEquals(1, list.getAdapter().getCount());
        TestSupport.layOut(list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        follow(katha);
        assertEquals("the second choice plays", DataSource.toDataSource("https://www.shabads.example/katha/sggs-ang-012-pankti-1.mp3"), playing());
    }

    @Test
    public void aKathaFolderListsItsRecordingsAndPlaysOne() throws Exception {
        Katha_GJB_Folders folders = Robolectric.buildActivity(Katha_GJB_Folders.class).setup().get();
        TestSupport.settle();
        RecyclerView rows = folders.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Tapping folder 0 starts the list screen. That intent is built by hand because the list,
        // not a player, is started next.
        TestSupport.row(rows, 0).performClick();
        Intent open = shadowOf(folders).getNextStartedActivity();
        Katha_GJB_List list = Robolectric.buildActivity(Katha_GJB_List.class, open).setup().get();
        RecyclerView audios = list.findViewById(R.id.recyclerView);
        assertEquals(2, audios.getAdapter().getItemCount());
        TestSupport.row(audios, 1).performClick();
        follow(list);
        assertEquals(DataSource.toDataSource("https://www.shabads.example/gjb/japji-2.mp3"), playing());
        // Starting the player must leave the list open, so back returns to it.
        assertFalse("back from the player lands on the list", list.isFinishing());
    }

    @Test
    public void santhyaFirstRunFillsItsTableThenPlays() throws Exception {
        SanthyaAudios first = Robolectric.buildActivity(SanthyaAudios.class).setup().get();
        // On its first launch SanthyaAudios finishes itself and starts santhyaSnapshot. The
        // snapshot fills the table and then starts SanthyaAudios again, and only that second
        // screen shows the 3 rows.
        assertTrue(first.isFinishing());
        Intent snapshot = shadowOf(first).getNextStartedActivity();
        santhyaSnapshot filler = Robolectric.buildActivity(santhyaSnapshot.class, snapshot).setup().get();
        TestSupport.settle();
        SanthyaAudios santhya = Robolectric.buildActivity(SanthyaAudios.class, shadowOf(filler).getNextStartedActivity()).setup().get();
        RecyclerView rows = santhya.findViewById(R.id.recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
        TestSupport.row(rows, 2).performClick();
        follow(santhya);
        assertEquals(DataSource.toDataSource("https://www.shabads.example/santhya/anand.mp3"), playing());
    }
}
