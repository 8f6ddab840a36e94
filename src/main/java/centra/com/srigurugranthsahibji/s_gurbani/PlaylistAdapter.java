package centra.com.srigurugranthsahibji.s_gurbani;

import android.content.Context;

import java.util.List;

/**
 * The artists of a playlist, shown as LastArtistsAdapter does in daylight.
 */
public class PlaylistAdapter extends LastArtistsAdapter {
    public PlaylistAdapter(Context context, List<DisplayHelperGlide> artists, List<String> noImage) {
        super(context, artists, noImage, false, null, "playlist", null);
    }
}
