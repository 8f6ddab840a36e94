package centra.com.srigurugranthsahibji.s_gurbani;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import centra.com.srigurugranthsahibji.AppDatabase;

/**
 * Tracks as cards: title and their artist's image.
 */
public class TrackListAdapter extends RecyclerView.Adapter<LastArtistsAdapter.Holder> {
    private final List<AudioHelper> tracks;
    private final AppDatabase database;
    private final boolean isNight;

    public TrackListAdapter(Context context, List<AudioHelper> tracks, AppDatabase database, boolean isNight, RecyclerView recyclerView) {
        this.tracks = tracks;
        this.database = database;
        this.isNight = isNight;
    }

    @Override
    public LastArtistsAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return LastArtistsAdapter.Holder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(LastArtistsAdapter.Holder holder, int position) {
        AudioHelper track = tracks.get(position);
        holder.bind(track.NODE_TITLE, database.returnArtistImageName(track.ARTIST_NID)[0], isNight);
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }
}
