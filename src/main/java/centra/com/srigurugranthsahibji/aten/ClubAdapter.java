/*
 * Shows attendance records as table rows in a RecyclerView, one row per record, and narrows them
 * with a text filter. The constructor stores the caller's list twice: once as the full source and
 * once as the list actually shown. getItemCount and onBindViewHolder both read the shown list, and
 * the filter swaps in a new shown list while the source stays as passed. Rows alternate between
 * two layouts by position. Each bind renders every cell as HTML and colours yes/no cells. The
 * adapter keeps the caller's list object rather than copying it.
 */
package centra.com.srigurugranthsahibji.aten;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;

import java.util.ArrayList;
import java.util.List;

public class ClubAdapter extends RecyclerView.Adapter<ClubAdapter.ClubViewHolder> implements Filterable {
    /**
     * clubList is the unfiltered source. filteredClubList is what the RecyclerView shows, and it
     * can be the very same object as clubList.
     */
    private List<AttendanceObject> clubList, filteredClubList;
    private static final int TYPE_ROW = 0;
    private static final int TYPE_ROW_COLORFUL = 1;
    private Context context;

    /**
     * Caches the twelve cells of one row. The holder is built the same way for both layouts, so
     * both layout files must define every id looked up here, or binding hits a null view.
     */
    public class ClubViewHolder extends RecyclerView.ViewHolder {
        TextView date, attendanceStatus, japjiSahib, jaapSahib, shabadHazare, svaiye,
                chaupaiSahib, anand,
                sukhmaniSahib, simranSadhnaTime, rehras, kirtanSohila;

        public ClubViewHolder(View view) {
            super(view);
            date = itemView.findViewById(R.id.date);
            attendanceStatus = itemView.findViewById(R.id.attendanceStatus);
            japjiSahib = itemView.findViewById(R.id.japjiSahib);
            jaapSahib = itemView.findViewById(R.id.jaapSahib);
            shabadHazare = itemView.findViewById(R.id.shabadHazare);
            svaiye = itemView.findViewById(R.id.svaiye);
            chaupaiSahib = itemView.findViewById(R.id.chaupaiSahib);
            anand = itemView.findViewById(R.id.anandSahib);
            sukhmaniSahib = itemView.findViewById(R.id.sukhmaniSahib);
            simranSadhnaTime = itemView.findViewById(R.id.simranSadhnaTime);
            rehras = itemView.findViewById(R.id.rehras);
            kirtanSohila = itemView.findViewById(R.id.kirtanSohila);
        }
    }


    public ClubAdapter(Context context, List<AttendanceObject> clubList) {
        this.context = context;
        this.clubList = clubList;
        this.filteredClubList = clubList;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0, where Excel puts the heading row, and every other even position get the
        // colourful layout; odd positions get the plain one. For example, positions 0, 1 and 2
        // give colourful, plain, colourful.
        return position % 2 == 0 ? TYPE_ROW_COLORFUL : TYPE_ROW;
    }

    @Override
    public ClubViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type only chooses the layout file; the same holder class wraps either one.
        if (viewType == TYPE_ROW) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_club, parent, false);
            return new ClubViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_club_colorful, parent, false);
            return new ClubViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(ClubViewHolder holder, int position) {
        // position indexes the shown list, so after filtering it follows the filtered order, not
        // the caller's.
        AttendanceObject clubItem = filteredClubList.get(position);

        // Every cell's text is parsed as HTML, so heading values that begin with a bold tag render
        // bold. A case-insensitive yes or no picks one of two fixed background colours. Any other
        // value, such as heading text, leaves the view's current background unchanged, including a
        // colour set while this holder showed an earlier record.
        holder.japjiSahib.setText(Html.fromHtml(clubItem.getJapjiSahib()));
        if (clubItem.getJapjiSahib().equalsIgnoreCase("no")) {
            holder.japjiSahib.setBackgroundColor(Color.parseColor("#ff9f9f"));
        } else if (clubItem.getJapjiSahib().equalsIgnoreCase("yes")) {
            holder.japjiSahib.setBackgroundColor(Color.parseColor("#9fffc3"));
        }

        if (clubItem.getJaapSahib().equalsIgnoreCase("no")) {
            holder.jaapSahib.setBackgroundColor(Color.parseColor("#ff9f9f"));
        } else if (clubItem.getJaapSahib().equalsIgnoreCase("yes")) {
            holder.jaapSahib.setBackgroundColor(Color.parseColor("#9fffc3"));
        }

        if (clubItem.getShabadHazaare().equalsIgnoreCase("no")) {
            holder.shabadHazare.setBackgroundColor(Color.parseColor("#ff9f9f"));
        } else if (clubItem.getShabadHazaare().equalsIgnoreCase("yes")) {
            holder.shabadHazare.setBackgroundColor(Color.parseColor("#9fffc3"));
        }

        if (clubItem.getChaupaiSahib().equalsIgnoreCase("no")) {
            holder.chaupaiSahib.setBackgroundColor(Color.parseColor("#ff9f9f"));
        } else if (clubItem.getChaupaiSahib().equalsIgnoreCase("yes")) {
            holder.chaupaiSahib.setBackgroundColor(Color.parseColor("#9fffc3"));
        }

        if (clubItem.getTavPrasadSvaiye().equalsIgnoreCase("no")) {
            holder.svaiye.setBackgroundColor(Color.parseColor("#ff9f9f"));
        } else if (clubItem.getTavPrasadSvaiye().equalsIgnoreCase("yes")) {
            holder.svaiye.setBackgroundColor(Color.parseColor("#9fffc3"));
        }

        if (clubItem.getAnandSahib().equalsIgnoreCase("no")) {
            holder.anand.setBackgroundColor(Color.parseColor("#ff9f9f"));
        } else if (clubItem.getAnandSahib().equalsIgnoreCase("yes")) {
            holder.anand.setBackgroundColor(Color.parseColor("#9fffc3"));
        }

        if (clubItem.getAttendanceStatus().equalsIgnoreCase("no")) {
            holder.attendanceStatus.setBackgroundColor(Color.parseColor("#ff9f9f"));
        } else if (clubItem.getAttendanceStatus().equalsIgnoreCase("yes")) {
            holder.attendanceStatus.setBackgroundColor(Color.parseColor("#9fffc3"));
        }
        if (clubItem.getSukhmaniSahib().equalsIgnoreCase("no")) {
            holder.sukhmaniSahib.setBackgroundColor(Color.parseColor("#ff9f9f"));
        } else if (clubItem.getSukhmaniSahib().equalsIgnoreCase("yes")) {
            holder.sukhmaniSahib.setBackgroundColor(Color.parseColor("#9fffc3"));
        }
        if (clubItem.getRehrasSahib().equalsIgnoreCase("no")) {
            holder.rehras.setBackgroundColor(Color.parseColor("#ff9f9f"));
        } else if (clubItem.getRehrasSahib().equalsIgnoreCase("yes")) {
            holder.rehras.setBackgroundColor(Color.parseColor("#9fffc3"));
        }
        if (clubItem.getKirtanSohila().equalsIgnoreCase("no")) {
            holder.kirtanSohila.setBackgroundColor(Color.parseColor("#ff9f9f"));
        } else if (clubItem.getKirtanSohila().equalsIgnoreCase("yes")) {
            holder.kirtanSohila.setBackgroundColor(Color.parseColor("#9fffc3"));
        }
        holder.jaapSahib.setText(Html.fromHtml(clubItem.getJaapSahib()));
        holder.shabadHazare.setText(Html.fromHtml(clubItem.getShabadHazaare()));
        holder.chaupaiSahib.setText(Html.fromHtml(clubItem.getChaupaiSahib()));
        holder.svaiye.setText(Html.fromHtml(clubItem.getTavPrasadSvaiye()));
        holder.anand.setText(Html.fromHtml(clubItem.getAnandSahib()));
        holder.date.setText(Html.fromHtml(clubItem.getDate_()));
        holder.attendanceStatus.setText(Html.fromHtml(clubItem.getAttendanceStatus()));
        holder.sukhmaniSahib.setText(Html.fromHtml(clubItem.getSukhmaniSahib()));
        // The wake-up time goes through returnTime first so that a one-digit minute is shown with
        // two digits.
        holder.simranSadhnaTime.setText(Html.fromHtml(returnTime(clubItem.getSimranSadhnaTime())));
        holder.rehras.setText(Html.fromHtml(clubItem.getRehrasSahib()));
        holder.kirtanSohila.setText(Html.fromHtml(clubItem.getKirtanSohila()));
    }

    // Pads a single-digit minute part with a leading zero
    private String returnTime(String timezero) {
        // Splits on colons and looks only at the first two pieces. For example, "6:5" has a minute
        // piece "5" of length 1, so it returns "6:05", while "6:45" comes back unchanged. A
        // closing bracket is ignored when measuring, so "6:5]" becomes "6:05]". Input without a
        // colon has no second piece, so the index throws and the catch returns the input as it
        // was.
        try {
            String[] split1 = timezero.split(":");
            return split1[1].replace("]", "").trim().length() == 1 ? split1[0] + ":0" + split1[1] : timezero;
        } catch (Exception e) {
            e.printStackTrace();
            return timezero;
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the shown list, so the heading row counts as an item and a filter
        // lowers the count.
        return filteredClubList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // This runs on a worker thread, so the shown list changes only in publishResults.
                FilterResults filterResults = new FilterResults();
                // An empty query restores the full source list object itself, not a copy of it.
                if (charString.isEmpty()) {
                    filterResults.values = clubList;
                } else {
                    List<AttendanceObject> filteredList = new ArrayList<>();
                    // Matching is a case-insensitive substring test on the Anand Sahib value only;
                    // no other field is searched. For example, the query "YE" keeps rows whose
                    // value is "yes".
                    for (AttendanceObject row : clubList) {
                        if (row.getAnandSahib().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast expects an ArrayList. A non-empty query produces one, and an empty
                // query passes clubList, which Excel supplies as an ArrayList.
                // notifyDataSetChanged then redraws every row, because the filter reports no
                // per-item changes.
                filteredClubList = (ArrayList<AttendanceObject>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
