/*
 * Shows a list of DisplayHelperRadio items as cards in a RecyclerView. onCreateViewHolder inflates
 * the card layout, and MyViewHolder caches the card's child views. onBindViewHolder then sets the
 * title and loads the thumbnail with Glide. The adapter reads the list it was given on every bind
 * and count call, so the caller owns that list and must notify the adapter after changing it.
 */
package centra.com.srigurugranthsahibji.live_kirtan.audio;

import android.content.Context;
import android.util.Log;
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

    String TAG="DisplayAdapter";
    private Context mContext;
    private List<DisplayHelperRadio> albumList;

    /**
     * Looks up the title, count, thumbnail and overflow views once per inflated card, so binding a
     * recycled card does not repeat findViewById.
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


    public DisplayAdapter(Context mContext, List<DisplayHelperRadio> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Passing false for attachToRoot lets RecyclerView attach the view itself, while the
        // parent still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_view_radio, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // RecyclerView keeps position below getItemCount, which is albumList.size().
        DisplayHelperRadio album = albumList.get(position);
        Log.e(TAG, "onBindViewHolder: link: "+album.getThumbnail() );
        // A thumbnail string of three characters or fewer counts as no link, so an empty string
        // (length 0) gets the fixed fallback image. getThumbnail must not return null here.
        if (album.getThumbnail().length()>3) {
            Glide.with(mContext).load(album.getThumbnail()).into(holder.thumbnail);
        } else {
            // fallback image when the radio has no usable thumbnail link
            Glide.with(mContext).load("https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/radios_icons%2Fnishan_sahib.jpg?alt=media&token=YOUR_STORAGE_TOKEN").into(holder.thumbnail);
        }


        holder.title.setText(album.getName());

        // A new listener is set on every bind, which replaces the one left from the card's
        // previous item when the view is recycled.
        holder.overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupMenu(holder.overflow);
            }
        });
    }

    private void showPopupMenu(View view) {
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
