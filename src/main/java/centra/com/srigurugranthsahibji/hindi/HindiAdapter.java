/*
 * Shows the strings from the angs_hindi array resource as a RecyclerView list, one TextView row
 * per entry. The same string is returned as the fast-scroll section title. The array is loaded
 * once in the constructor, and positions index straight into it. getItemCount returns that list's
 * size, so bound positions stay within range.
 */
package centra.com.srigurugranthsahibji.hindi;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.Arrays;
import java.util.List;

public class HindiAdapter  extends RecyclerView.Adapter<HindiAdapter.AngHolder> implements SectionTitleProvider {

    private LayoutInflater inflater;
    private List<String> angs;
    private boolean isHorizontal = false;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public HindiAdapter(final Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        angs = Arrays.asList(context.getResources().getStringArray(R.array.angs_hindi));
        inflater = LayoutInflater.from(context);
    }

    public HindiAdapter(final Context context, boolean isHorizontal) {
        this(context);
        this.isHorizontal = isHorizontal;
    }

    public static class AngHolder extends RecyclerView.ViewHolder {

        public TextView nameTv;

        /**
         * The inflated row root must itself be a TextView, or this cast throws ClassCastException.
         */
        public AngHolder(View v) {
            super(v);
            nameTv = (TextView) v;
        }
    }

    @Override
    public AngHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two-argument constructor sets isHorizontal before any view is created, so every row
        // of one adapter uses the same layout.
        View v = inflater.inflate(isHorizontal ? R.layout.item_country_horizontal : R.layout.item_country, parent, false);
        return new AngHolder(v);
    }

    @Override
    public void onBindViewHolder(AngHolder holder, int position) {
        holder.nameTv.setText(getAng(position));
        // The proUser flag is read on each bind, so a change shows on rows bound later. When it is
        // false, no background is set here. Otherwise parity picks the colour: position 4 gives 4
        // % 2 == 0 and #fffff4, and position 5 gives #f4ffff.
        if (sharedPreferences.getBoolean("proUser",false)) {
            if (position%2 == 0) {
                holder.nameTv.setBackgroundColor(Color.parseColor("#fffff4"));

            }else{
                holder.nameTv.setBackgroundColor(Color.parseColor("#f4ffff"));
            }
        }
    }

    private String getAng(int position) {
        return angs.get(position);
    }

    @Override
    public int getItemCount() {
        return angs.size();
    }

    @Override
    public String getSectionTitle(int position) {
        return getAng(position);
    }

}
