/*
 * Binds a list of items to sg_card cards and leaves it to subclasses to say how an item gives its
 * title and image URL. Each bind sets the title, colours it white at night and black otherwise,
 * and loads the image with Glide over a placeholder.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import centra.com.srigurugranthsahibji.R;

/**
 * The audio library's items as cards: a title and, when the item has one, an image.
 */
abstract class CardAdapter<T> extends RecyclerView.Adapter<CardAdapter.Holder> {
    /**
     * The list is kept as passed, not copied; changes to it show only after the adapter is
     * notified.
     */
    private final List<T> items;
    private final boolean isNight;

    CardAdapter(List<T> items, boolean isNight) {
        this.items = items;
        this.isNight = isNight;
    }

    abstract String title(T item);

    /** The item's image, or null to keep the placeholder. */
    abstract String image(T item);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sg_card, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = items.get(position);
        holder.title.setText(title(item));
        holder.title.setTextColor(isNight ? Color.WHITE : Color.BLACK);
        // The placeholder is set first on every bind, so a recycled card does not keep the
        // previous item's image when this item has none.
        holder.image.setImageResource(R.drawable.placeholder);
        String imageUrl = image(item);
        // URLs of three characters or fewer are skipped, as null is, and the placeholder stays.
        if (imageUrl != null && imageUrl.length() > 3) {
            Glide.with(holder.image.getContext()).load(imageUrl).placeholder(R.drawable.placeholder).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.cardImage);
            title = itemView.findViewById(R.id.cardTitle);
        }
    }
}
