/*
 * Robolectric tests of the s_gurbani library screens: an artist page, liking an artist, playing a
 * track, the history hub and the tag pages. setUp starts the test servers and opens AppDatabase
 * under the name "ApplicationNew.db" at version 11. The tests use that handle to read what the
 * screens have stored, such as liked artists, library tracks and played tracks.
 */
package centra.com.srigurugranthsahibji;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.devbrackets.android.playlistcore.data.PlaybackState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import centra.com.srigurugranthsahibji.live_kirtan.Samples;
import centra.com.srigurugranthsahibji.s_gurbani.AudioHelper;
import centra.com.srigurugranthsahibji.s_gurbani.AudioPlayerActivity_sg;
import centra.com.srigurugranthsahibji.s_gurbani.DisplayHelperGlide;
import centra.com.srigurugranthsahibji.s_gurbani.Historycollection;
import centra.com.srigurugranthsahibji.s_gurbani.LoadRagi;
import centra.com.srigurugranthsahibji.s_gurbani.LoadTag2;
import centra.com.srigurugranthsahibji.s_gurbani.collectionTag2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        TestSupport.startServers();
        db = new AppDatabase(RuntimeEnvironment.getApplication(), "ApplicationNew.db", null, 11);
    }

    /**
     * Opens the artist page with the extras a caller supplies. The nid picks the artist: "101"
     * lists 3 tracks and "102" lists 2.
     */
    private LoadRagi artist(String nid) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoadRagi.class)
                .putExtra("nid", nid).putExtra("nameRagi", "Bhai Harjinder Singh Ji").putExtra("imageRagiSikhnet", "https://www.shabads.example/img/ragi-101.png");
        LoadRagi page = Robolectric.buildActivity(LoadRagi.class, open).setup().get();
        TestSupport.settle();
        return page;
    }

    @Test
    public void anArtistsPageListsItsTracksAndTheSearchNarrowsThem() throws Exception {
        LoadRagi page = artist("101");
        RecyclerView tracks = page.findViewById(R.id.mRecyclerView);
        assertEquals(3, tracks.getAdapter().getItemCount());
        ((EditText) page.findViewById(R.id.contentEditText)).setText("sahib");
        assertEquals("Japji Sahib and Anand Sahib", 2, tracks.getAdapter().getItemCount());
    }

    @Test
    public void likingAnArtistPutsItAmongTheLiked() throws Exception {
        LoadRagi page = artist("102");
        // The like button toggles. The first tap stores one liked artist and puts its 2 tracks in
        // the library, and the second tap removes the artist again.
        page.findViewById(R.id.like).performClick();
        List<DisplayHelperGlide> liked = db.getLikedArtists_Tags();
        assertEquals(1, liked.size());
        assertEquals("Bhai Nirmal Singh Ji", liked.get(0).title);
        assertEquals("its tracks are in the library", 2, db.getLibraryTracks().size());
        page.findViewById(R.id.like).performClick();
        assertEquals(0, db.getLikedArtists_Tags().size());
    }

    @Test
    public void playingATrackRecordsItAndTheHubPlaysItFromLastPlayed() throws Exception {
        LoadRagi page = artist("101");
        TestSupport.row(page.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.layout).performClick();
        Intent player = shadowOf(page).getNextStartedActivity();
        // Building the player from the started intent starts playback and records exactly one
        // track, whose link equals the intent's AUDIO_URL.
        Robolectric.buildActivity(AudioPlayerActivity_sg.class, player).setup();
        TestSupport.settle();
        assertEquals(PlaybackState.PLAYING, App.getInstance().getPlaylistManager().getCurrentPlaybackState());
        List<AudioHelper> played = db.getAllTracks();
        assertEquals(1, played.size());
        assertEquals(player.getStringExtra("AUDIO_URL"), played.get(0).AUDIO_PLAY_LINK);

        // Emptying the shared playlist means that after the hub's tap, its first entry can only
        // have come from the last-played list.
        Samples.INSTANCE.getAudio().clear();
        Historycollection hub = Robolectric.buildActivity(Historycollection.class).setup().get();
        TestSupport.settle();
        TestSupport.tapRow(hub.findViewById(R.id.recycler_tracks), 0);
        Intent again = shadowOf(hub).getNextStartedActivity();
        assertEquals(AudioPlayerActivity_sg.class.getName(), again.getComponent().getClassName());
        assertEquals("the playlist is the last played list", played.get(0).AUDIO_PLAY_LINK, Samples.INSTANCE.getAudio().get(0).getMediaUrl());
    }

    @Test
    public void aTagsPageListsAndSearchesItsTracksAndPlaysTheChosenOne() throws Exception {
        LoadRagi page = artist("102"); // something of another artist plays first
        TestSupport.row(page.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.layout).performClick();
        Robolectric.buildActivity(AudioPlayerActivity_sg.class, shadowOf(page).getNextStartedActivity()).setup();
        TestSupport.settle();

        collectionTag2 tags = Robolectric.buildActivity(collectionTag2.class).setup().get();
        // The Nitnem row passes the tag id "301" to LoadTag2.
        TestSupport.tapRow(tags.findViewById(R.id.recyclerView), 1); // Nitnem
        Intent open = shadowOf(tags).getNextStartedActivity();
        assertEquals("301", open.getStringExtra("TIDIS"));
        LoadTag2 tag = Robolectric.buildActivity(LoadTag2.class, open).setup().get();
        TestSupport.settle();
        RecyclerView tracks = tag.findViewById(R.id.mRecyclerView);
        assertEquals(4, tracks.getAdapter().getItemCount());
        ((EditText) tag.findViewById(R.id.contentEditText)).setText("japji");
        // "japji" narrows the 4 tracks down to 2.
        assertEquals("Japji Sahib and its Katha", 2, tracks.getAdapter().getItemCount());

        TestSupport.row(tracks, 1).findViewById(R.id.layout).performClick();
        Intent player = shadowOf(tag).getNextStartedActivity();
        Robolectric.buildActivity(AudioPlayerActivity_sg.class, player).setup();
        TestSupport.settle();
        // The track chosen from the filtered list replaces the other artist's track that was
        // playing earlier.
        assertEquals("the chosen track plays", player.getStringExtra("AUDIO_URL"), App.getInstance().getPlaylistManager().getCurrentItem().getMediaUrl());
    }
}
