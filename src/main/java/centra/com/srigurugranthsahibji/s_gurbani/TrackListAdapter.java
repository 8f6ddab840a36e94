/*
 * Feeds CardAdapter a title and an image name for each AudioHelper track, taking the title from
 * the track itself and the image from AppDatabase by the track's artist.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import centra.com.srigurugranthsahibji.AppDatabase;

/**
 * Tracks as cards: title and their artist's image.
 */
public class TrackListAdapter extends CardAdapter<AudioHelper> {
    private final AppDatabase database;

    public TrackListAdapter(Context context, List<AudioHelper> tracks, AppDatabase database, boolean isNight, RecyclerView recyclerView) {
        super(tracks, isNight);
        this.database = database;
    }

    @Override
    String title(AudioHelper track) {
        return track.NODE_TITLE;
    }

    @Override
    String image(AudioHelper track) {
        // A fresh database lookup on every call, keyed by the track's ARTIST_NID; only element 0
        // of the returned array is used as the image name.
        return database.returnArtistImageName(track.ARTIST_NID)[0];
    }
}
