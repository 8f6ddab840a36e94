package centra.com.srigurugranthsahibji.s_gurbani;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import centra.com.srigurugranthsahibji.AppDatabase;
import centra.com.srigurugranthsahibji.R;

/**
 * Artists or tags as cards: image and name. Those listed in noImage have no picture of their own
 * and keep the placeholder.
 */
public class LastArtistsAdapter extends RecyclerView.Adapter<LastArtistsAdapter.Holder> {
    final Context context;
    final List<DisplayHelperGlide> artists;
    final List<String> noImage;
    final boolean isNight;

    public LastArtistsAdapter(Context context, List<DisplayHelperGlide> artists, List<String> noImage, boolean isNight,
                              AppDatabase database, String section, RecyclerView recyclerView) {
        this.context = context;
        this.artists = artists;
        this.noImage = noImage;
        this.isNight = isNight;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return Holder.inflate(parent);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DisplayHelperGlide artist = artists.get(position);
        holder.bind(artist.title, noImage.contains(artist.nid) ? null : artist.getImage_filename(), isNight);
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        /** A new card in the list. */
        static Holder inflate(ViewGroup parent) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sg_card, parent, false));
        }

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.cardImage);
            title = itemView.findViewById(R.id.cardTitle);
        }

        /** Shows the title, and the image when there is one. */
        void bind(String text, String imageUrl, boolean isNight) {
            title.setText(text);
            title.setTextColor(isNight ? Color.WHITE : Color.BLACK);
            image.setImageResource(R.drawable.placeholder);
            if (imageUrl != null && imageUrl.length() > 3) {
                Glide.with(image.getContext()).load(imageUrl).placeholder(R.drawable.placeholder).into(image);
            }
        }
    }
}
