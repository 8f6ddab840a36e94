/*
 * Full-screen activity showing a fixed list of PDF titles, each opening a hosted PDF in whatever
 * app handles the link. onCreate builds the IconTitle list, hands it to RecyclerAdapter and fades
 * the list in. The adapter inflates icon_title rows and binds the title, icon, lock badge and
 * pro-user tint, reading the tint flag from default preferences. Each MyViewHolder listens for
 * clicks on its row and picks the link by matching the tapped entry's title text against its
 * switch cases, so the list titles and the case labels are tied together. The recyclerView field
 * is filled by the generated ButterKnife binder.
 */
package centra.com.srigurugranthsahibji;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

public class Pdfs extends AppCompatActivity {
    private static final String TAG = "Pdfs";
    ArrayList<IconTitle> listIconTitle;
    RecyclerView recyclerView;
    View view;
    /**
     * Default preferences shared with the adapter, which reads the proUser flag on every bind.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    RecyclerAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pdfs);
        // Must follow setContentView: the binder looks up recyclerView in the layout just set, and
        // if run earlier it finds no view to bind.
        ButterKnife.bind(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();
        listIconTitle = new ArrayList<>();
        // Every entry starts unlocked; these titles must match the click switch's case labels
        // exactly, or tapping the row opens nothing.
        listIconTitle.add(new IconTitle("Sri Guru Granth Sahib Ji (pdf)", R.drawable.granth_sahib, false));
        listIconTitle.add(new IconTitle("\u0a17\u0a41\u0a30\u0a2c\u0a3e\u0a23\u0a40 \u0a26\u0a3e \u0a38\u0a3c\u0a41\u0a71\u0a27 \u0a09\u0a1a\u0a3e\u0a30\u0a28 \u0a07\u0a38 \u0a24\u0a30\u0a4d\u0a39\u0a3e\u0a02 (pdf)", R.drawable.granth_sahib, false));
        listIconTitle.add(new IconTitle("\u0a38\u0a4d\u0a30\u0a40 \u0a17\u0a41\u0a30\u0a42 \u0a17\u0a4d\u0a30\u0a70\u0a25 \u0a38\u0a3e\u0a39\u0a3f\u0a2c \u0a1c\u0a40 \u0a26\u0a47 \u0a2a\u0a3e\u0a20\u0a3e\u0a02 \u0a26\u0a40 \u0a2e\u0a30\u0a2f\u0a3e\u0a26\u0a3e", R.drawable.granth_sahib, false));
        listIconTitle.add(new IconTitle("\u0a5e\u0a30\u0a40\u0a26\u0a15\u0a4b\u0a1f \u0a35\u0a3e\u0a32\u0a3e \u0a1f\u0a40\u0a15\u0a3e(pdf)", R.drawable.granth_sahib, false));
        listIconTitle.add(new IconTitle("\u0a5b\u0a2b\u0a30\u0a28\u0a3e\u0a2e\u0a39 \u0a2b\u0a24\u0a39\u0a28\u0a3e\u0a2e\u0a39 (pdf)", R.drawable.granth_sahib, false));
        listIconTitle.add(new IconTitle("Khalse Di 101 ArdasBook Giani Thakur Singh Ji  (pdf)", R.drawable.granth_sahib, false));

        mLinearLayoutManager = new LinearLayoutManager(this);

        adapter = new RecyclerAdapter(listIconTitle);
        recyclerView.setVisibility(View.VISIBLE);
        // Starting at alpha 0 and animating alphaBy(1.0f) fades the list in to full opacity.
        recyclerView.setAlpha(0.0f);
        recyclerView.setAdapter(adapter);
        recyclerView.animate().alphaBy(1.0f);
        recyclerView.setLayoutManager(mLinearLayoutManager);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow closes this activity and returns to the one below it.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Row model: title text, a drawable resource id, and a locked flag that shows the lock badge
     * and dims the title. Being an inner class, it can only be built from within a Pdfs instance,
     * as onCreate does.
     */
    public class IconTitle {
        boolean isLocked;
        public String title;
        int icon;

        public IconTitle(String title, int icon, boolean isLocked) {
            this.title = title;
            this.icon = icon;
            this.isLocked = isLocked;
        }

        public boolean isLocked() {
            return isLocked;
        }

        public void setLocked(boolean locked) {
            isLocked = locked;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }
    }

    /**
     * Adapts the IconTitle list to icon_title rows; it keeps the list it is given by reference, so
     * changes to listIconTitle show after a notify call.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>
            implements View.OnClickListener {
        private LayoutInflater inflater = LayoutInflater.from(Pdfs.this);

        ArrayList<IconTitle> arrayList;

        public RecyclerAdapter(ArrayList<IconTitle> arrayList) {
            this.arrayList = arrayList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.icon_title, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Log.e(TAG, "onBindViewHolder: postion: " + position);
            IconTitle icon = arrayList.get(position);
            holder.title.setText(arrayList.get(position).getTitle());
            holder.icon.setImageResource(arrayList.get(position).getIcon());
            // Locked rows show the lock image and dim the title to 60% opacity; unlocked rows hide
            // the lock.
            if (icon.isLocked) {
                holder.lock.setVisibility(View.VISIBLE);
                holder.title.setAlpha(0.6f);
            } else {
                holder.lock.setVisibility(View.GONE);
            }
            // For positions 9 to 11 the lock follows the pro flag instead of the item's own flag:
            // it is shown for non-pro users and hidden for pro users.
            if (position == 9 || position == 10 || position == 11) {
                if (!sharedPreferences.getBoolean("proUser", false)) {
                    holder.lock.setVisibility(View.VISIBLE);
                } else {
                    holder.lock.setVisibility(View.GONE);
                }
            }
            // Pro users get alternating tints on the whole row layout: position 0 gets #fffff4,
            // position 1 gets #f4ffff, and position 2 gets #fffff4 again.
            if (sharedPreferences.getBoolean("proUser", false)) {
                if (position % 2 == 0) {
                    holder.layout.setBackgroundColor(Color.parseColor("#fffff4"));
                } else {
                    holder.layout.setBackgroundColor(Color.parseColor("#f4ffff"));
                }
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        @Override
        public void onClick(View view) {
        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            String typeName;
            TextView title;
            LinearLayout layout;
            ImageView icon, lock;

            /**
             * Finds the row's child views by id and makes the whole layout clickable, routing taps
             * to this holder's onClick.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                layout = itemView.findViewById(R.id.layout);
                title = itemView.findViewById(R.id.title);
                icon = itemView.findViewById(R.id.ragiIcon);
                lock = itemView.findViewById(R.id.lock);

                layout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Looks up the tapped entry by the holder's current position and switches on its
                // title text; a title with no matching case falls through, and the tap does
                // nothing.
                String childName = arrayList.get(getPosition()).title;
                switch (childName) {
                    case "Sri Guru Granth Sahib Ji (pdf)":
                        // Each case opens its PDF link with ACTION_VIEW, so an outside app such as
                        // the browser shows the file rather than this activity.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/pdfs%2Fsggs(accurate).pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
                        startActivity(browserIntent);
                        break;
                    case "\u0a17\u0a41\u0a30\u0a2c\u0a3e\u0a23\u0a40 \u0a26\u0a3e \u0a38\u0a3c\u0a41\u0a71\u0a27 \u0a09\u0a1a\u0a3e\u0a30\u0a28 \u0a07\u0a38 \u0a24\u0a30\u0a4d\u0a39\u0a3e\u0a02 (pdf)":
                        Intent browserIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/pdfs%2FgurbaniDaShudhUcharan.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
                        startActivity(browserIntent2);
                        break;
                    case "\u0a5e\u0a30\u0a40\u0a26\u0a15\u0a4b\u0a1f \u0a35\u0a3e\u0a32\u0a3e \u0a1f\u0a40\u0a15\u0a3e(pdf)":
                        Intent browserIntent3 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/pdfs%2F%E0%A9%9E%E0%A8%B0%E0%A9%80%E0%A8%A6%E0%A8%95%E0%A9%8B%E0%A8%9F%20%E0%A8%B5%E0%A8%BE%E0%A8%B2%E0%A8%BE%20%E0%A8%9F%E0%A9%80%E0%A8%95%E0%A8%BE%20.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
                        startActivity(browserIntent3);
                        break;
                    case "\u0a5b\u0a2b\u0a30\u0a28\u0a3e\u0a2e\u0a39 \u0a2b\u0a24\u0a39\u0a28\u0a3e\u0a2e\u0a39 (pdf)":
                        Intent browserIntent4 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/pdfs%2F%E0%A9%9B%E0%A8%AB%E0%A8%B0%E0%A8%A8%E0%A8%BE%E0%A8%AE%E0%A8%B9%20%E0%A8%AB%E0%A8%A4%E0%A8%B9%E0%A8%A8%E0%A8%BE%E0%A8%AE%E0%A8%B9%20.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
                        startActivity(browserIntent4);
                        break;
                    // Matching is exact, so the double space in this label must stay as it is in
                    // the list entry built in onCreate.
                    case "Khalse Di 101 ArdasBook Giani Thakur Singh Ji  (pdf)":
                        Intent browserIntent5 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/pdfs%2FKhalse%20Di%20101%20ArdasBook%20Giani%20Thakur%20Singh%20Ji%20.pdf?alt=media&token=YOUR_DOWNLOAD_TOKEN"));
                        startActivity(browserIntent5);
                        break;
                }
            }
        }
    }
}
