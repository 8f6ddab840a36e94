package centra.com.srigurugranthsahibji.s_gurbani;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import centra.com.srigurugranthsahibji.AppDatabase;
import centra.com.srigurugranthsahibji.s_gurbani.ultimatum.UltimateAudioObject;

/**
 * The curated shabads as cards: title and photo.
 */
public class UltimateAdapter extends RecyclerView.Adapter<LastArtistsAdapter.Holder> {
    private final List<UltimateAudioObject> shabads;
    private final boolean isNight;

    public UltimateAdapter(Context context, List<UltimateAudioObject> shabads, AppDatabase database, boolean isNight, RecyclerView recyclerView) {
        this.shabads = shabads;
        this.isNight = isNight;
    }

    @Override
    public LastArtistsAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return LastArtistsAdapter.Holder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(LastArtistsAdapter.Holder holder, int position) {
        UltimateAudioObject shabad = shabads.get(position);
        holder.bind(shabad.getUL_TITLE(), shabad.getUL_PHOTO(), isNight);
    }

    @Override
    public int getItemCount() {
        return shabads.size();
    }
}
