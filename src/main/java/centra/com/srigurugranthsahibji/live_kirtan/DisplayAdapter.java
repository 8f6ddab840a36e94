/*
 * Fills a RecyclerView of cards from a list of DisplayHelper items, inflating item_card_view for
 * each card and binding the item's name and thumbnail at that position. Thumbnails load through
 * Glide, with a fixed fallback image when an item has no usable thumbnail address.
 */
package centra.com.srigurugranthsahibji.live_kirtan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;

import com.bumptech.glide.Glide;

import java.util.List;

class DisplayAdapter extends RecyclerView.Adapter<DisplayAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so changes to the caller's list show after a notify call; getItemCount
     * reports its size.
     */
    private List<DisplayHelper> albumList;


    /**
     * Looks up the four views once per card, though binding fills only the title and thumbnail.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail, overflow;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            count = view.findViewById(R.id.count);

            thumbnail = view.findViewById(R.id.thumbnail);
            overflow = view.findViewById(R.id.overflow);

        }
    }


    public DisplayAdapter(Context mContext, List<DisplayHelper> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A thumbnail string of three characters or fewer, such as abc, is treated as missing and
        // gets the fallback image; anything longer is passed to Glide as the image source.
        DisplayHelper displayHelper = albumList.get(position);

        // fall back to a default image when no thumbnail url is set
        if (displayHelper.getThumbs().length() > 3) {
            Glide.with(mContext).load(displayHelper.getThumbs()).into(holder.thumbnail);
        } else {
            Glide.with(mContext).load("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/radios_icons%2Fnishan_sahib.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(holder.thumbnail);

        }
        holder.title.setText(displayHelper.getName());

    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }


}
