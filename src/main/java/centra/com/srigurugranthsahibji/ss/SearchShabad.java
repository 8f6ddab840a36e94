/*
 * Lets a user build a Gurmukhi search query by tapping a letter grid, deleting characters or
 * speaking, then queries a remote search service whose base link is kept in shared preferences
 * under kLink. When no link is stored, onCreate reads it once from the Firebase node Jugaad. Each
 * search in run sends an OkHttp GET, and the reply is parsed on the UI thread into resultList,
 * which the recycler adapter reads. Tapping a row opens SearchedShabadResultDisplayUp for that
 * shabad. Two checkboxes decide whether the searchtype parameter is sent, and closing the screen
 * counts exits for non-pro users.
 */
package centra.com.srigurugranthsahibji.ss;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import centra.com.srigurugranthsahibji.AppConstants;
import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe;
import centra.com.srigurugranthsahibji.helpers.GridItemObject;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.me.lewisdeane.ldialogs.BaseDialog;
import uk.me.lewisdeane.ldialogs.CustomDialog;

public class SearchShabad extends AppCompatActivity implements AdapterView.OnItemClickListener {
    
    private static final String TAG = "SearchShabad";
    /**
     * The seven view fields from here to anywhereCheck are assigned by the generated ButterKnife
     * binder, so they stay non-private and are null until bind runs in onCreate.
     */
    LinearLayout layoutPro;
    ProgressBar searchShProgress;
    ImageView mk;
    ImageView nowPress;
    RecyclerView recyclerView;
    AppCompatCheckBox startingCheck;
    AppCompatCheckBox anywhereCheck;
    Context context;
    ProgressDialog progressDialog;
    RecyclerAdapterDynSearch adapterDynSearch;
    private LinearLayoutManager mLinearLayoutManager;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabase;
    GridView gridView;
    MyAdapter adapter;
    /**
     * Letter cells for the grid; onItemClick appends the clicked entry's name to the query.
     */
    ArrayList<GridItemObject> arrayList;
    ArrayList<NameValuePair> nameValuePairs;
    TextView mainEditText;
    /**
     * Only logged in run, and reset to the same value in onCreate.
     */
    String baniType = "G";

    Typeface typeface;
    Typeface typefaceHindi, hindi, punjabi;
    /**
     * Matched in onActivityResult to recognise the speech recogniser's reply.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    Typeface regular;

    /**
     * Current search rows: parseResults clears and refills it, and the adapter and row clicks read
     * it by position, so it is only changed on the UI thread.
     */
    ArrayList<ShabadIdGurmukhi> resultList;
    String DATA = "";
    /**
     * Appended to the search URL only while searchAnywhere is true.
     */
    String SEARCH_TYPE = "&searchtype=1";
    String nextPage;
    /**
     * Starts true; whichever checkbox was toggled last decides it, since the two listeners set it
     * independently and neither unchecks the other box.
     */
    boolean searchAnywhere = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        setContentView(R.layout.activity_search_shabad);
        // Must follow setContentView so the binder finds the views, and precede the checkbox
        // listeners and the mk animation, which use bound fields.
        ButterKnife.bind(this);
        punjabi = Typeface.createFromAsset(getAssets(), "fonts/GurbaniAkharThick.ttf");
        hindi = Typeface.createFromAsset(getAssets(), "fonts/GurbaniHindi.ttf");
        // Created after context is set, because its constructor builds a LayoutInflater from
        // context.
        adapterDynSearch = new RecyclerAdapterDynSearch();
        mLinearLayoutManager = new LinearLayoutManager(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        
        setTitle("Search Gurbani");
        
        regular = Typeface.createFromAsset(getAssets(), "fonts/regular.ttf");
        typefaceHindi = Typeface.createFromAsset(getAssets(), "fonts/GurbaniHindi.ttf");
        mainEditText = findViewById(R.id.mainEditText);
        // Same asset as punjabi; this one styles the query field and grid letters, while punjabi
        // styles the result rows.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/GurbaniAkharThick.ttf");
        mainEditText.setTypeface(typeface);
        gridView = findViewById(R.id.gridView);
        gridView.setNumColumns(4);
        arrayList = new AppConstants().getGurmukhi();
        adapter = new MyAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        baniType = "G";

        // Once doYourWorkSnapshot saves kLink, later launches skip this fetch; until then a URL
        // built in run has no base link.
        if (sharedPreferences.getString("kLink", "").length() == 0) { //i.e. link is not saved yet
            printData();
        }
        
        
        // Animation errors are caught so a failure here does not stop the rest of onCreate.
        try {
            YoYo.with(Techniques.Bounce)
                    .duration(3000)
                    .playOn(mk);
        } catch (Exception e) {
            e.printStackTrace();
        }

        resultList = new ArrayList<>();


        {
            // Checked means the searchtype parameter is added in run.
            anywhereCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        searchAnywhere = true;
                    } else {
                        searchAnywhere = false;
                    }
                }
            });
            // The inverse of the box above: checked drops the searchtype parameter.
            startingCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        searchAnywhere = false;
                    } else {
                        searchAnywhere = true;

                    }
                }
            });
        }
    }

    /**
     * Asks the platform recogniser for free-form speech in the device locale. The reply returns to
     * onActivityResult under REQ_CODE_SPEECH_INPUT, and a device with no recogniser gets a toast
     * instead.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the recognised phrase into a query of up to four characters, one per spoken word, and
     * searches at once when the query has at least two characters.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YoYo.with(Techniques.Tada)
                .duration(400)
                .repeat(3)
                .playOn(nowPress);
        // Only the speech request code is handled; the closing animation and toast run for it
        // whether or not recognition succeeded.
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    Log.e(TAG, "onActivityResult: speck: " + result.get(0));
                    // Only the first alternative is used, trimmed and lower-cased so the prefix
                    // checks below match.
                    String OKresult = result.get(0).trim().toLowerCase();
                    //replace words with characters
                    String[] strArray = OKresult.split(" ");
                    OKresult = "";

                    // Each word contributes one character chosen by its prefix, checked top to
                    // bottom so the first match wins; for example "fir ucha" gives "Q" then "a",
                    // so the query becomes "Qa".
                    for (int i = 0; i < strArray.length; i++) {
                        // Words after the fourth are ignored, so the query never exceeds four
                        // characters.
                        if (i > 3) { //dont proceed more
                            break;
                        }
                        if (strArray[i].startsWith("a")) {
                            OKresult += "A";
                        } else if (strArray[i].startsWith("fir")) { // should be above others
                            OKresult += "Q";
                        } else if (strArray[i].startsWith("f")) {
                            OKresult += "P";
                        } else if (strArray[i].startsWith("u")) { //oora
                            OKresult += "a";
                        } else if (strArray[i].startsWith("i")) { //eeri
                            OKresult += "e";
                        } else if (strArray[i].startsWith("w")) {
                            OKresult += "v";
                        } else if (strArray[i].startsWith("i")) { //iri
                            OKresult += "e";
                        } else if (strArray[i].startsWith("t")) {
                            OKresult += "q";
                        } else if (strArray[i].startsWith("kh")) {
                            OKresult += "K";
                        }
                        else if (strArray[i].startsWith("jh")) {
                            OKresult += "J";
                        }

                        else if (strArray[i].startsWith("da") || strArray[i].startsWith("d")) {
                            OKresult += "f";
                        } else if (strArray[i].startsWith("ph")) {
                            OKresult += "P";
                        } else {
                            // Any word matching no prefix contributes its own first letter
                            // unchanged.
                            OKresult += strArray[i].charAt(0);
                        }
                    } //for ends

                    mainEditText.setText(OKresult);
                    // A single character is too short to search, the same rule startSearch
                    // applies.
                    if (mainEditText.getText().length() > 1) {
                        try {
                            run();
                        } catch (IOException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
            YoYo.with(Techniques.Tada)
                    .duration(700)
                    .playOn(nowPress);
            new AppConstants().centralToast(this, "Now press Search icon.");
        }

    }

    /**
     * Shows the progress bar, builds the live-search URL from the stored base link and the query,
     * and sends the request asynchronously; it returns before any result arrives, and the reply
     * updates the list later.
     */
    void run() throws IOException
    {
        searchShProgress.setVisibility(View.VISIBLE);

        //forming link
        String link = "";
        OkHttpClient client = new OkHttpClient();
        // With query "Qa" and searchAnywhere true, kLink is followed by
        // "v2/search/Qa?source=all&searchtype=1&page=1&livesearch=1"; with it false, the
        // searchtype part is left out.
        link=sharedPreferences.getString("kLink", "")+"v2/search/"+mainEditText.getText().toString()+"?source=all"
                +(searchAnywhere?SEARCH_TYPE:"")+"&page=1&livesearch=1";

        // OkHttp's url throws IllegalArgumentException for a string it cannot parse as a URL,
        // which callers of run catch.
        Request request = new Request.Builder()
                .url(link)
                .build();
        Log.e(TAG, "run: link is :bani type is  " + baniType);
        // Both callbacks arrive on OkHttp's worker thread, not the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call is only cancelled and logged; no view is changed.
                call.cancel();
                Log.e(TAG, "onFailure: run");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread; views and resultList are only touched
                // inside runOnUiThread below.
                final String myResponse = response.body().string();
                Log.e(TAG, "onResponse: data" + myResponse);
                SearchShabad.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchShProgress.setVisibility(View.GONE);
                        Log.e(TAG, "run: data a ;" + myResponse);
                        DATA = myResponse;
                        // parseResults refills resultList, which the adapter reads directly.
                        // Setting the adapter after parsing shows the new rows.
                        parseResults(DATA);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The list starts fully transparent and its alpha is animated up by one,
                        // fading it in.
                        recyclerView.setAlpha(0);
                        recyclerView.setAdapter(adapterDynSearch);
                        recyclerView.animate().alphaBy(1);
                        recyclerView.setLayoutManager(mLinearLayoutManager);
                    }
                });
            }
        });

    }

    /**
     * Each tapped letter is appended and a search runs straight away, so results follow the query
     * once it passes one character.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        mainEditText.append(arrayList.get(i).name);
        startSearch();
    }

    /**
     * Drops the last character; on an empty field substring(0, -1) throws, and the catch leaves
     * the text unchanged.
     */
    public void backspace(View view) {
        try {
            String str = mainEditText.getText().toString();
            mainEditText.setText(str.substring(0, str.length() - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches only when AppConstants reports a connection and the query has at least two
     * characters; offline, it shows notNetAlert instead.
     */
    public void startSearch() {
        if (new AppConstants().checkConnection(this)) {
            try {
                if (mainEditText.getText().length() > 1) {

                    run();
                }
            } catch (IOException | IllegalArgumentException e) {
                // An empty kLink (Firebase not answered yet) leaves no valid URL to ask.
                e.printStackTrace();
                Log.e(TAG, "onCreate: exception : " + e.toString());
            }
        } else {
            notNetAlert();
        }
    }

    public void speak(View view) {
        promptSpeechInput();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up arrow enabled in onCreate closes the activity through the overridden
        // finish.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows a dark dialog with the message as its centred title and a single OK button, using the
     * regular font.
     */
    private void notNetAlert() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this, "Please connect to the internet", "OK");
        builder.darkTheme(true);
        builder.typeface(regular);
        builder.titleTextSize(20);
        builder.contentTextSize(15);
        builder.titleColor("#000000");
        builder.positiveColor("#000000");

        builder.titleAlignment(BaseDialog.Alignment.CENTER);
        builder.build();

        CustomDialog customDialog = builder.build();
        customDialog.show();

    }

    /**
     * Feeds the letter grid from arrayList; each cell shows an entry's name in the Gurmukhi font
     * and its Hindi name in the Hindi font.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View view1;
            // A new cell is inflated on every call; the passed-in view is not reused.
            view1 = getLayoutInflater().inflate(R.layout.list_item_grid, null);
            TextView text2 = (TextView) view1.findViewById(R.id.textHindi);
            TextView text = (TextView) view1.findViewById(R.id.text);
            text.setTypeface(typeface, Typeface.NORMAL);
            text2.setTypeface(typefaceHindi, Typeface.NORMAL);
            text.setText(arrayList.get(i).getName());
            text2.setText(arrayList.get(i).getHindiName());
            return view1;
        }

    }

    /**
     * Plays the slide-down exit transition on API levels above 10, then hands over to finishCode
     * for the subscription prompt.
     */
    @Override
    public void finish() {
        super.finish();

        if (Build.VERSION.SDK_INT > 10) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down);
        }
        finishCode();
    }

    /**
     * Reads the Firebase node Jugaad once under a cancellable wait dialog and passes the snapshot
     * to doYourWorkSnapshot, which stores the base search link.
     */
    public void printData() {
        try {
            // radioList must exist before the listener fires, since doYourWorkSnapshot adds to it.
            radioList = new ArrayList<>();
            //initialize firebase db
            firebaseDatabase = FirebaseDatabase.getInstance();
            mDatabase = firebaseDatabase.getReference().child("Jugaad");
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait a moment...");
            progressDialog.setCancelable(true);
            progressDialog.show();
            // A single-value listener fires once and then detaches, so the link is not refreshed
            // while the activity stays open.
            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(final DataSnapshot snapshot) {
                    doYourWorkSnapshot(snapshot);
                    progressDialog.dismiss();

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        } catch (Exception e) {
        }
    }

    ArrayList<Jugaad> radioList;

    /**
     * Maps every child to a Jugaad and saves the first one's value as kLink. With no children,
     * get(0) throws, and the user is told to restart.
     */
    private void doYourWorkSnapshot(DataSnapshot snapshot) {

        try {
            for (DataSnapshot item_snapshot : snapshot.getChildren()) {

                // Firebase's mapping relies on Jugaad's no-argument constructor and its getter and
                // setter.
                Jugaad jugaad = item_snapshot.getValue(Jugaad.class);
                radioList.add(jugaad);

                Log.e(TAG, "onDataChange: saved to db:" + jugaad.getJugaad());
            }

            progressDialog.dismiss();
            editor.putString("kLink", radioList.get(0).getJugaad()).apply();
        } catch (Exception e) {
            Log.e(TAG, "doYourWorkSnapshot: exception : " + e.toString());
            new AppConstants().centralToast(this, "Some error occured. Please restart app.");
        }


    }

    /**
     * Non-pro users have an exit counter in showPopup that reads as 1 when absent. Each exit adds
     * one, and when the new value is a multiple of 7, Subscribe opens before closing. With nothing
     * stored, the sixth exit reaches 7, and after that every seventh exit does, at 14, 21 and so
     * on.
     */
    private void finishCode() {
        if (!sharedPreferences.getBoolean("proUser", false)) {
            int xi = sharedPreferences.getInt("showPopup", 1);
            Log.e(TAG, "finish:  xi s: " + xi);
            xi++;
            editor.putInt("showPopup", xi).apply();
            if (xi % 7 == 0) {
                startActivity(new Intent(this, Subscribe.class));
                super.finish();
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    /**
     * Checked on every resume, so if proUser has become true while away, the promo layout is
     * hidden on return; other users see it shake.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sharedPreferences.getBoolean("proUser", false)) {
            layoutPro.setVisibility(View.GONE);
        } else {
            try {
                YoYo.with(Techniques.Tada)
                        .duration(500)
                        .playOn(layoutPro);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void removeAds(View view) {
        startActivity(new Intent(this, Subscribe.class));
    }

    int size = 0;

    /**
     * Expects a root object with a verses array, each entry holding shabadId and a verse object
     * with gurmukhi and unicode. Bad JSON or a missing verses array leaves resultList as it was.
     */
    private void parseResults(String s) {
        size = resultList.size();
        try {
            JSONObject jsonRootObject = new JSONObject(s);

            JSONArray jsonArray = jsonRootObject.getJSONArray("verses");
            // nextPage is optional: its absence is logged, and the verses are still read.
            try {
                nextPage =
                        jsonRootObject.getJSONObject("resultsInfo")
                                .getJSONObject("pages").getString("nextPage");
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "parseResults:  error due to : "+e.toString());
            }
            // The list is cleared only after the verses array was found, so a failed reply keeps
            // the old rows; an entry missing a key ends the loop, keeping the rows added before
            // it.
            resultList.clear(); //clear the list everytime
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String shabadId = jsonObject.getString("shabadId");
                Log.e(TAG, "parseResults: shabadId : " + shabadId);
                JSONObject verse = jsonObject.getJSONObject("verse");
                String gurmukhi = verse.getString("gurmukhi");
                String unicode = verse.getString("unicode");
                Log.e(TAG, "parseResults: gurmukhi and unicode : " + gurmukhi + "\t" + unicode);
                resultList.add(new ShabadIdGurmukhi(shabadId,gurmukhi));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "parseResults: EXCEPTION "+e.toString());
        }
    }

    /**
     * Shows resultList rows. Both text views in a row get the verse's Gurmukhi text, drawn in the
     * two fonts set in the holder.
     */
    class RecyclerAdapterDynSearch extends RecyclerView.Adapter<RecyclerAdapterDynSearch.MyViewHolder> implements View.OnClickListener {
        private LayoutInflater inflater;

        public RecyclerAdapterDynSearch() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.e(TAG, "onCreateViewHolder: ");
            View view = inflater.inflate(R.layout.r_item_searched_shabad, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Log.e(TAG, "onBindViewHolder: postion: " + position);
            ShabadIdGurmukhi gurmukhi = resultList.get(position);
            holder.pun.setText(gurmukhi.getGurmukhi());
            holder.hin.setText(gurmukhi.getGurmukhi());
        }

        @Override
        public int getItemCount() {
            return resultList.size();
        }

        @Override
        public void onClick(View v) {
        }


        /**
         * Row clicks on the layout open SearchedShabadResultDisplayUp with the shabad id under
         * DATA_OBJECT and the matched text under contentMatch.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            String typeName;
            TextView pun, hin;
            LinearLayout mainLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                pun = itemView.findViewById(R.id.pun);
                hin = itemView.findViewById(R.id.hin);
                mainLayout = itemView.findViewById(R.id.layout);
                mainLayout.setOnClickListener(this);
                hin.setTypeface(hindi);
                pun.setTypeface(punjabi);
            }

            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: ok values : getGurmukhi" + resultList.get(getPosition()).getGurmukhi() + "shabadBid" + resultList.get(getPosition()).getShabadId());
                Intent intent = new Intent(context, SearchedShabadResultDisplayUp.class);
                // getAdapterPosition gives the row's index in resultList at the moment of the
                // click.
                intent.putExtra("DATA_OBJECT", resultList.get(getAdapterPosition()).getShabadId());
                intent.putExtra("contentMatch", resultList.get(getAdapterPosition()).getGurmukhi());
                startActivity(intent);
            }

        }
    }
    //end of recycler view code

    private class Task extends AsyncTask<String, String, String> {
        /**
         * The task's own dialog, separate from the activity's; its Cancel button only dismisses it
         * and does not stop the request.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("", ""));
            progressDialog = new ProgressDialog(SearchShabad.this);
            progressDialog.setMessage("Getting contents...");
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    progressDialog.dismiss();
                }
            });
            progressDialog.show();
        }

        /**
         * Posts to the URL in the first argument on the background thread and returns the response
         * body, or null after logging any exception.
         */
        @Override
        protected String doInBackground(String... strings) {
            try {
                Log.e(TAG, "doInBackground: yea status true");
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(strings[0]);
                Log.e(TAG, "doInBackground: link is : " + strings[0]);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                String data = EntityUtils.toString(httpResponse.getEntity());
                Log.e(TAG, "POST Response >>>" + data);
                return data;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "doInBackground: exception : " + e.toString());
            }
            return null;
        }

        /**
         * Runs on the UI thread: dismisses the dialog and walks the shabads array of the reply,
         * printing any parse error.
         */
        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            progressDialog.dismiss();
            try {
                JSONObject jsonRootObject = new JSONObject(data);
                JSONArray jsonArray = jsonRootObject.getJSONArray("shabads");

                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonArray.getJSONObject(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    //end of json

}
