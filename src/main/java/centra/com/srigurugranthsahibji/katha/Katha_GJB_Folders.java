/*
 * Shows the katha recordings of one Firebase node grouped into folders by their type, fetching the
 * node only on the first launch and caching it as JSON in default shared preferences. On a first
 * run, onCreate calls larivaar, whose single-value listener hands the snapshot to readSnapshot.
 * That method cleans each name and starts InsertionTask, which writes the cache off the main
 * thread and then, back on the main thread, sets the done flag and calls nextStep. Later runs go
 * straight to nextStep, which rebuilds allList and the distinct type list from the cache. Tapping
 * a folder filters allList by that type and hands the result to Katha_GJB_List through its static
 * field.
 */
package centra.com.srigurugranthsahibji.katha;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.AppConstants;
import centra.com.srigurugranthsahibji.R;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Katha_GJB_Folders extends AppCompatActivity {
    RecyclerAdapter adapter;
    private int selectedIndex = 0;
    Context context;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabase;
    /**
     * Shown while InsertionTask writes the cache; progressDialog covers the network fetch instead.
     */
    ProgressDialog dialog;
    ProgressDialog progressDialog;
    Query kathaQuery;
    /**
     * Filled by readSnapshot and serialised by InsertionTask; it is created fresh in larivaar, so
     * readSnapshot must only run after that.
     */
    ArrayList<ShabadClass> larivaarKatha;//e larivaar
    ArrayList<ShabadClass> radioList;
    /**
     * Everything read back from the cache, and the source for both the folder names and the
     * per-folder filtering.
     */
    ArrayList<ShabadClass> allList;
    RadioGroup radioGroup;
    /**
     * Distinct type values in first-seen order; the adapter holds this same list object and binds
     * rows from it by position.
     */
    ArrayList<String> uniqueTypes;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    private String filePathToDownload = "";
    private String fileName = "";
    private static final String TAG = "Listing";
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView recyclerView;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.katha_j);
        setTitle("Katha SGGS");
        context = this;
        recyclerView = findViewById(R.id.recyclerView);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();

        // download the katha list once, afterwards use the cached copy
        if (!sharedPreferences.getBoolean("GIANIjIkATHAdONE", false)) {
            // The flag is set only in InsertionTask.onPostExecute, so a failed or cancelled fetch
            // leaves it false and the next launch fetches again.
            larivaar();
        } else {
    nextStep();
        }
    }

    private void nextStep() {
        uniqueTypes = new ArrayList<>();
        allList = new ArrayList<>();
        // getList returns an empty list when nothing is stored, which leaves the screen with no
        // rows.
        allList = getList();

        // Duplicates are checked with case-sensitive equals, so types 1, 2, 1 give the folders [1,
        // 2]. loadShabads compares ignoring case, so two types differing only in case give two
        // rows that each open the items of both.
        for (int i = 0; i < allList.size(); i++) {
            if (!uniqueTypes.contains(allList.get(i).getType())) {
                uniqueTypes.add(allList.get(i).getType());
                Log.e(TAG, "nextStep: addedd:" + allList.get(i).getType());
            }
        }
        for (int a = 0; a < uniqueTypes.size(); a++) {
            Log.e(TAG, "onCreate: title::::: " + uniqueTypes.get(a));
        }

        Log.e(TAG, "onCreate: size of alllist: " + allList.size());

        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        adapter = new RecyclerAdapter(uniqueTypes);
        // Starting at alpha 0 and adding 1 fades the list in to full opacity.
        recyclerView.setAlpha(0);
        recyclerView.setAdapter(adapter);
        recyclerView.animate().alphaBy(1);
        recyclerView.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Scans all of allList on each call and keeps, in cached order, the items whose type equals
     * the given one ignoring case; an unknown type yields an empty list.
     */
    private ArrayList<ShabadClass> loadShabads(String type) {
        ArrayList<ShabadClass> arrayList = new ArrayList<>();
        for (int i = 0; i < allList.size(); i++) {
            if (allList.get(i).getType().equalsIgnoreCase(type)) {
                arrayList.add(allList.get(i));
            }
        }
        return arrayList;

    }

    /**
     * Strips every ampersand, wraps Ang or ang in bold tags, lower-cases everything, upper-cases
     * only the first character and appends .mp3, so Japji & Sahib becomes Japji  sahib.mp3.
     * Because lower-casing runs after the tag step, the inserted tags end up as <b>ang</b>. An
     * input that ends up empty makes substring throw; the exception is caught and the empty string
     * is returned.
     */
    public String returnTheekName(String original) {
        String theek = original;
        theek = theek.replace("&", "");
        theek = theek.replace("Ang", "<b>Ang</b>");
        theek = theek.replace("ang", "<b>Ang</b>");

        theek = theek.toLowerCase();
        try {
            String cap = theek.substring(0, 1).toUpperCase() + theek.substring(1);
            String ress = cap + ".mp3";
            return ress;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Binds the folder names; the adapter-level onClick is empty, and taps are handled by each
     * holder.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {
        ArrayList<String> listOfShs;
        private LayoutInflater inflater;

        public RecyclerAdapter(ArrayList<String> shsList) {
            this.listOfShs = shsList;
            inflater = LayoutInflater.from(getApplicationContext());


        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.folder_view, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Log.e(TAG, "onBindViewHolder: postion: " + position);
            // Reads uniqueTypes directly, which is the same list as listOfShs, and prefixes each
            // type with Ang.
            holder.name.setText("Ang " + uniqueTypes.get(position));
            // Even and odd rows get alternating background colours so neighbouring folders stand
            // apart.
            if (position % 2 == 0) {
                holder.layout.setBackgroundColor(getResources().getColor(R.color.even));
            } else {
                holder.layout.setBackgroundColor(getResources().getColor(R.color.odd));
            }

        }


        @Override
        public int getItemCount() {
            return listOfShs.size();
        }

        @Override
        public void onClick(View view) {

        }

        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView name;
            String typeName;
            ImageView icon;
            LinearLayout layout;

            public MyViewHolder(View root) {
                super(root);
                layout = root.findViewById(R.id.layout);
                name = root.findViewById(R.id.name);
                icon = root.findViewById(R.id.icon);
                // Only the row layout listens for clicks, which is why onClick switches on
                // R.id.layout.
                layout.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // When checkConnection returns false the tap does nothing and shows no message.
                if (new AppConstants().checkConnection(getApplicationContext())) {
                    switch (view.getId()) {
                        case R.id.layout:
                            Intent intent = new Intent(Katha_GJB_Folders.this, Katha_GJB_List.class);
                            // The filtered list is passed through a static field rather than the
                            // intent, so it must be set before startActivity. The toast below runs
                            // the same filter again to show the count.
                            Katha_GJB_List.arrayList = loadShabads(uniqueTypes.get(getAdapterPosition()));
                            Toast.makeText(context, "Founded: " + loadShabads(uniqueTypes.get(getAdapterPosition())).size(), Toast.LENGTH_SHORT).show();
                            // The keyword joins a FOLDER_LARIVAAR marker and the type with &&; for
                            // example, type 5 gives FOLDER_LARIVAAR&&5.
                            intent.putExtra("keyword", "FOLDER_LARIVAAR&&"+uniqueTypes.get(getAdapterPosition()));
                            intent.putExtra("heading", uniqueTypes.get(getAdapterPosition()));
                            startActivity(intent);
                            break;
                    }
                }
            }



        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.jangbir_s_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every branch falls through to the superclass call, so its return value is what the menu
        // receives.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;

            case R.id.rate_stars:
                // Builds an intent for the app's own store listing from the package name.
                Intent i = new AppConstants().packageOnPlayStore(getApplicationContext(), "centra.com.srigurugranthsahibji");
                startActivity(i);
                break;

            case R.id.share:
                AppConstants constants = new AppConstants();
                constants.shareApp(getApplicationContext());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any exception while setting up the query or dialog is only logged, leaving the screen empty
     * and the done flag unset.
     */
    public void larivaar() {
        try {
            larivaarKatha = new ArrayList<>();
            radioList = new ArrayList<>();
            Log.e(TAG, "larivaar: getting larivar katha");
            firebaseDatabase = FirebaseDatabase.getInstance();
            mDatabase = firebaseDatabase.getReference();

            // Only this one node is fetched, and each of its children becomes one katha item.
            kathaQuery = mDatabase.child("GianiJangBirSingh").child("e_larivaar");
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Getting Giani Jangbir Singh Ji's Katha");
            // The dialog cannot be dismissed by back or outside taps, so Cancel is the only way
            // out. Cancel only hides the dialog, and the listener still runs if data arrives.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    progressDialog.dismiss();
                }
            });
            progressDialog.setCancelable(false);
            progressDialog.show();
            // A single-value listener fires once and then detaches, so later database changes are
            // picked up only while the done flag is false.
            kathaQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    readSnapshot(dataSnapshot);
                    progressDialog.dismiss();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On failure nothing is cached, so the list stays empty until a later launch.
                    progressDialog.dismiss();
                    Toast.makeText(context, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "printData: exception due to : " + e.toString());
        }
    }

    private void readSnapshot(DataSnapshot dataSnapshot) {
        try {
            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                // Each child is mapped onto ShabadClass by field names. A child that maps to null,
                // or any other exception, ends the loop in the catch below before the task starts,
                // so nothing is cached.
                ShabadClass shabadClass = postSnapshot.getValue(ShabadClass.class);
                shabadClass.name = returnTheekName(shabadClass.name);
                larivaarKatha.add(shabadClass);
                Log.e(TAG, "readSnapshot: titles: " + shabadClass.name);
            }

            // The cache write starts only after every child has been added, so it stores the
            // complete list.
            InsertionTask task = new InsertionTask();
            task.execute();

        } catch (Exception e) {
            Log.e(TAG, "readSnapshot: exception : " + e.toString());
        }


    }


    /**
     * Serialises the list to JSON with Gson and stores it as one string under the key.
     */
    public <T> void setList(String key, List<T> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        set(key, json);
    }

    public void set(String key, String value) {
        // commit writes synchronously, so inside InsertionTask the JSON is stored before
        // onPostExecute reads it back through nextStep.
        editor.putString(key, value);
        editor.commit();
        // Every store also sets GOTiT to true, applied asynchronously.
        editor.putBoolean("GOTiT", true).apply();
    }

    public ArrayList<ShabadClass> getList() {
        ArrayList<ShabadClass> inBuiltpList = new ArrayList<>();
        String json = sharedPreferences.getString("stringKathaData", null);
        Gson gson = new Gson();
        if (json != null) {
            // A TypeToken keeps the element type that erasure would otherwise lose, so Gson builds
            // ShabadClass objects rather than maps.
            Type type = new TypeToken<List<ShabadClass>>() {
            }.getType();
            inBuiltpList = gson.fromJson(json, type);
        }
        return inBuiltpList;
    }


    /**
     * Moves the JSON serialisation and the synchronous preference commit off the main thread,
     * while the dialog and nextStep stay in the main-thread pre and post hooks.
     */
    private class InsertionTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(context);
            dialog.setMessage("Getting audios...\nPlease wait");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Expects at least two values, a heading at index 0 and a file name at index 1; fewer
            // throw ArrayIndexOutOfBoundsException.
            dialog.setMessage(values[0] + "\nGetting audio file: \n" + values[1]);
        }

        @Override
        protected String doInBackground(String... strings) {

            setList("stringKathaData", larivaarKatha);

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The flag is set only after the data is committed, so if the process ends before this
            // point the next launch fetches again rather than trusting the cache.
            editor.putBoolean("GIANIjIkATHAdONE", true);
            editor.apply();
            // nextStep reads the list back from preferences rather than using larivaarKatha, so
            // the first run and cached runs follow the same path.
            nextStep();
            dialog.dismiss();

        }
    }


}
