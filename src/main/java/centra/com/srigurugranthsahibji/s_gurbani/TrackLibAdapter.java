package centra.com.srigurugranthsahibji.s_gurbani;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import centra.com.srigurugranthsahibji.AppDatabase;

/**
 * The library's tracks, shown as TrackListAdapter shows the last played ones.
 */
public class TrackLibAdapter extends TrackListAdapter {
    public TrackLibAdapter(Context context, List<AudioHelper> tracks, AppDatabase database, boolean isNight, RecyclerView recyclerView) {
        super(context, tracks, database, isNight, recyclerView);
    }
}
