/*
 * Feeds a RecyclerView with the entries of the countries_array string resource, one TextView row
 * per entry, and gives the same text as section titles for the fast-scroll bubble. The list is
 * read once at construction, so the resource is the only source of rows. Rows come from one of two
 * layouts chosen by the horizontal flag. Users whose default preferences hold proUser as true get
 * alternating row tints.
 */
package centra.com.srigurugranthsahibji;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;

import java.util.Arrays;
import java.util.List;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.CountriesHolder> implements SectionTitleProvider {
    private List<String> countries;
    private LayoutInflater inflater;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    private boolean isHorizontal = false;

    public CountriesAdapter(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // Arrays.asList gives a fixed-size list backed by the array, so rows cannot be added or
        // removed through it.
        countries = Arrays.asList(context.getResources().getStringArray(R.array.countries_array));
        inflater = LayoutInflater.from(context);
    }

    public CountriesAdapter(Context context, boolean isHorizontal) {
        this(context); //Call the other (public) constructor with Context as parameter
        this.isHorizontal = isHorizontal;
    }

    @Override
    public CountriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(isHorizontal ? R.layout.item_country_horizontal : R.layout.item_country, parent, false);
        CountriesHolder vh = new CountriesHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(CountriesHolder holder, int position) {
        holder.nameTv.setText(getCountry(position));

        // Only pro users get tinting: even positions get #fffff4 and odd ones #f4ffff, so position
        // 4 gets #fffff4 and position 5 gets #f4ffff.
        if(sharedPreferences.getBoolean("proUser",false)){
            if (position%2==0){
                holder.nameTv.setBackgroundColor(Color.parseColor("#fffff4"));
            }else{
                holder.nameTv.setBackgroundColor(Color.parseColor("#f4ffff"));
            }
        }
    }

    private String getCountry(int position) {
        return countries.get(position);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public String getSectionTitle(int position) {
        return getCountry(position).toString();
    }

    public static class CountriesHolder extends RecyclerView.ViewHolder {

        public TextView nameTv;

        public CountriesHolder(View v) {
            super(v);
            // The row layout's root must itself be a TextView, because the whole item view is cast
            // to one.
            nameTv = (TextView) v;
        }
    }
}
