package centra.com.srigurugranthsahibji.s_gurbani;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import centra.com.srigurugranthsahibji.AppDatabase;

/**
 * Artists or tags as cards: image and name. Those listed in noImage have no picture of their own
 * and keep the placeholder.
 */
public class LastArtistsAdapter extends CardAdapter<DisplayHelperGlide> {
    private final List<String> noImage;

    public LastArtistsAdapter(Context context, List<DisplayHelperGlide> artists, List<String> noImage, boolean isNight,
                              AppDatabase database, String section, RecyclerView recyclerView) {
        super(artists, isNight);
        this.noImage = noImage;
    }

    @Override
    String title(DisplayHelperGlide artist) {
        return artist.title;
    }

    @Override
    String image(DisplayHelperGlide artist) {
        return noImage.contains(artist.nid) ? null : artist.getImage_filename();
    }
}
