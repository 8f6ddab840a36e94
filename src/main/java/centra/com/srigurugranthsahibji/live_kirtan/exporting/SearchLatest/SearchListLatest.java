/*
 * Runs one verse search against the local DbaqliMai database and lists the matching lines in a
 * scrollable list. onCreate reads the search options from the fragment arguments. onCreateView
 * starts one AsyncTask chosen by criterion and language. That task fills the shared parallel lists
 * (shabd, ID, display text, scrpt) on a background thread, and its onPostExecute calls display(),
 * which binds them to MyAdapter. Tapping a row writes that row's shabd and ID into the argument
 * bundle and replaces the container with SearchDetailPager. onDestroyView empties the lists so
 * that a recreated view can run its search again. The static helpers near the end render a View to
 * a bitmap and save it.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting.SearchLatest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.DatabaseSample1;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.DbaqliMai;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.PREFERENCES;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.SearchDetailPager;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.SearchedDataGurmukhi;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * All search tasks, display() and the adapter share the list fields below. The same index i in
 * shabdArray, IDArray, arrayStrings and scrptArray describes one result row. Every filter step
 * removes or keeps all four entries together, so a row tap at position i reads matching shabd and
 * ID values.
 */
public class SearchListLatest extends Fragment {

    /**
     * Shows the result total as "N Search Results" once display() runs.
     */
    TextView count;
    ListView searchListView;
    MyAdapter myAdapterS;
    ArrayList<String> FilterSearchText = new ArrayList<String>();
    /**
     * Stays null until a Gurmukhi task loads gurbanilipi.ttf. The adapter applies the font only
     * when it is non-null, so Roman results keep the default typeface.
     */
    Typeface GurmukhiFont = null;
    /**
     * Row IDs. A tap puts the one at the tapped position into the bundle as "ID".
     */
    ArrayList<String> IDArray = new ArrayList<String>();
    /**
     * Text shown per row. Roman tasks store the roman column and Gurmukhi tasks the gurmukhi
     * column. Its size is the displayed result count, and the adapter is built on this very list.
     */
    ArrayList<String> arrayStrings = new ArrayList<String>();
    String TAG = "SearchListLatest";
    /**
     * alpha column of the first query in the multi-word Roman FLA task, matched by filterQuery_1.
     * It is cleared only in onDestroyView.
     */
    ArrayList<String> alphaRoman = new ArrayList<String>();
    /**
     * Gurmukhi FLA rows held as objects while their gamma values are checked. Whatever remains at
     * the end of that task is copied into the parallel lists.
     */
    ArrayList<SearchedDataGurmukhi> arrObjects = new ArrayList<SearchedDataGurmukhi>();
    /**
     * Gurmukhi FLA rows whose gamma value passed the first-letter check. They are copied into the
     * parallel lists before any rows left in arrObjects.
     */
    ArrayList<SearchedDataGurmukhi> arrObjectsNew = new ArrayList<SearchedDataGurmukhi>();
    /**
     * roman column for Gurmukhi FLB cases 1 and 3. It is used only to test those rows' word
     * initials, while arrayStrings keeps the gurmukhi text for display.
     */
    ArrayList<String> romanArray = new ArrayList<String>();
    /**
     * scrpt column per row, kept in step with the other lists by the filter blocks.
     */
    ArrayList<String> scrptArray = new ArrayList<String>();
    /**
     * Query shape that each task's doInBackground computes before its switch. It is 1 for a single
     * word. For several words it is 2 or 3, depending on word length as that task decides.
     */
    int set = 0;
    /**
     * Shabd values per row. A tap puts the one at the tapped position into the bundle as "shabd".
     */
    ArrayList<String> shabdArray = new ArrayList<String>();
    public boolean singlePopup = true;
    /**
     * Extra query text from the arguments. It is passed as-is to the DbaqliMai search methods next
     * to the pattern each task builds.
     */
    String subQuery = "";
    private int wordLen=0;

    public ArrayList<String> groupNames;
    public String groupName;
    public ListView list;
    public File file;
    /**
     * criteriaSpinnerResult and languageSpinnerResult select the task in onCreateView. searchItem
     * is the raw query text, and SearchGurmukhiFLB may overwrite it with a starred form.
     */
    String criteriaSpinnerResult, languageSpinnerResult, searchItem, bookmark_text;
    /**
     * When false, the Roman FLB, Gurmukhi FLB and Gurmukhi FLA tasks drop rows whose words do not
     * begin with the query's letters in order. When true, those tasks keep what the database
     * returned.
     */
    Boolean wildCardStatus;
    Boolean advanceSearchStatus;
    /**
     * The fragment's own argument bundle as returned by getArguments. Row taps add shabd, ID and
     * total_size to it, and addFragment hands the same bundle to the detail fragment.
     */
    Bundle bundle;
    /**
     * Replaced, opened and closed inside each task's doInBackground. Only one task is started per
     * view, so the field is not shared by two running searches.
     */
    DbaqliMai dbsearch;
    DatabaseSample1 databaseSample;
    Activity activity;
    ImageView searchLayout;
    /**
     * Preferences file "settings_pref", read for bg_value in onResume and in the adapter.
     */
    PREFERENCES appPrefes_settings;

    /**
     * PNG bytes of the most recent capture made by GetBitmapImage, also written to the file.
     */
    public byte[] byteArray;
    /**
     * Static, so shared by every instance of this fragment. Roman tasks set it to true at the
     * start of their background work, and onDestroyView resets it.
     */
    public static Boolean isRomanStatus = false;
    private Uri uri;
    public int currentPos ;

    /**
     * Copies the search options out of the arguments before any view exists, so onCreateView can
     * choose a task. getArguments must be non-null here, or the first getString throws
     * NullPointerException. Each key must match the spelling used by the sender, for example
     * "creteria".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        singlePopup = true;
        bundle = getArguments();
        criteriaSpinnerResult = bundle.getString("creteria");
        languageSpinnerResult = bundle.getString("langSpinner");
        subQuery = bundle.getString("subQuery");
        searchItem = bundle.getString("searchItem");
        // getBoolean yields false for an absent key, so a missing "wildCardStatus" means
        // first-letter filtering applies.
        wildCardStatus = bundle.getBoolean("wildCardStatus");
        advanceSearchStatus = bundle.getBoolean("advanceCheck");

    }


    /**
     * Inflates search_list1 and finds the count text, list and background image. It then starts
     * exactly one search task. Results appear later, when that task's onPostExecute calls
     * display(), so the list is empty while the progress dialog is up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_list1, container, false);
        singlePopup = true;
        // Cached so the tasks can build their dialogs and DbaqliMai instances without calling
        // getActivity from the background thread.
        activity = getActivity();

        // A new DatabaseSample1 is built on every view creation. Searching itself goes through
        // DbaqliMai in the tasks.
        databaseSample = new DatabaseSample1(activity);
        appPrefes_settings = new PREFERENCES(getActivity(), "settings_pref");

        //Keys............................
        count = view.findViewById(R.id.count);
        searchListView = view.findViewById(R.id.search_list);
        searchLayout = view.findViewById(R.id.searchLayout);

        //Load the list with Data......

        if (criteriaSpinnerResult.equals("First Letter Begining") && languageSpinnerResult.equals("Roman")) {
            // The criterion and language must equal these literals exactly, including "First
            // Letter Begining". Any other pair shows "Wrong Search", starts no task and leaves the
            // list empty. null strings from the arguments throw on equals.
            new RomanFLB_Search(this).execute();
        }else if (criteriaSpinnerResult.equals("First Letter Anywhere") && languageSpinnerResult.equals("Roman")){
            new RomanFLASearch_WithOutWildCard(this).execute();
        }else if (criteriaSpinnerResult.equals("Phrase Search") && languageSpinnerResult.equals("Roman")) {
            new RomanPhraseSearch(this).execute();
        }else if (criteriaSpinnerResult.equals("First Letter Begining") && languageSpinnerResult.equals("Gurmukhi")) {
            new SearchGurmukhiFLB(this).execute();
        } else if (criteriaSpinnerResult.equals("First Letter Anywhere") && languageSpinnerResult.equals("Gurmukhi")) {
            new SearchGurmukhiFLA(this).execute();
        } else if (criteriaSpinnerResult.equals("Phrase Search") && languageSpinnerResult.equals("Gurmukhi")) {
            new SearchGurmukhiPhrase(this).execute();
        } else {
            // The hint toast below is still shown after this one, because both are queued
            // regardless of the branch taken.
            Toast.makeText(getActivity(), "Wrong Search", Toast.LENGTH_LONG).show();
        }

        //Display Message..................................................
        Toast.makeText(getActivity(), "Tap to display shabad.", Toast.LENGTH_SHORT).show();


        return view;
    }

    /**
     * Empties every shared list when the view goes away. On a later onCreateView, for example
     * after returning from the detail pager through the back stack, the newly started task then
     * fills empty lists rather than appending duplicates to the old ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
            System.out.println("All arrays cleared");

            arrObjects.clear();
            arrObjectsNew.clear();
            arrayStrings.clear();
            shabdArray.clear();
            IDArray.clear();
            alphaRoman.clear();
            scrptArray.clear();
            romanArray.clear();
            // The flag is static, so leaving it true would carry over into the next instance of
            // this fragment.
            isRomanStatus=false;
    }

    /**
     * Picks the list background from bg_value each time the fragment resumes, so a change made in
     * settings shows on return. Values 1, 3 and 4, and any value other than 2 or 5, load
     * light_pattern into searchLayout through Picasso.
     */
    @Override
    public void onResume() {
        super.onResume();
        singlePopup = true;
        int bgValue = appPrefes_settings.getIntData("bg_value");
        if (bgValue == 1) {
            Picasso.with(getContext()).load(R.drawable.light_pattern).into(searchLayout);
        } else if (bgValue == 2) {
            // background 2 leaves the layout unchanged
        } else if (bgValue == 3) {
            Picasso.with(getContext()).load(R.drawable.light_pattern).into(searchLayout);
        } else if (bgValue == 4) {
            Picasso.with(getContext()).load(R.drawable.light_pattern).into(searchLayout);
        } else if (bgValue == 5) {
            // For 5, only the customtheme preference is read. searchLayout gets no image in this
            // branch, so it keeps whatever it showed before.
            appPrefes_settings.getData("customtheme");
        } else {
            Picasso.with(getContext()).load(R.drawable.light_pattern).into(searchLayout);
        }
    }


//....................................................AsyncTask for Roman

    public class RomanFLB_Search extends AsyncTask<Object, Integer, Void> {

        /**
         * Spinner dialog shown in onPreExecute and dismissed in onPostExecute.
         * setCanceledOnTouchOutside(false) keeps a tap outside from closing it while the search
         * runs.
         */
        private ProgressDialog dialog;
        /**
         * Pattern handed to DbaqliMai, built from the query words as each case shows. It starts
         * empty per task instance, and an AsyncTask instance can execute only once.
         */
        String corrected = "";

        /**
         * The argument is ignored. As an inner class, the task reaches the fragment's fields and
         * methods through its enclosing instance.
         */
        public RomanFLB_Search(SearchListLatest latest) {
        }

        @Override
        public void onPreExecute() {

            dialog = new ProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Searching ...\nPlease wait");
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();
        }



        /**
         * Runs off the UI thread. It classifies the query, copies the matching rows from DbaqliMai
         * into the shared lists and, when the wildcard is off, keeps only rows whose roman words
         * begin with the query's initials in order.
         */
        @Override
        public Void doInBackground(Object... arg0) {

            isRomanStatus = true;

            // Splits on runs of whitespace, e.g. "sat  nam" gives {"sat","nam"}. A leading space
            // would produce an empty first element.
            String[] splited = searchItem.split("\\s+");
            System.out.println("splited : "+splited[0]);
            // Trace of the classification: "sat" is one word, so set=1. "s n" has every word
            // shorter than 2 characters, so set=2. "s nam" reaches "nam", sets 3 and breaks.
            if (splited.length==1){
                set=1; // for single word
            }else {

                for (int n = 0; n < splited.length; n++) {
                    if (splited[n].length() >= 2) {
                        set = 3;//some word has 2 or more letters
                        break;
                    } else {
                        set = 2;//all words have less than 2 letters
                    }
                }
            }


            // Opened here and closed after the switch, so the whole search holds one open
            // connection for its duration.
            dbsearch = new DbaqliMai(activity);
            dbsearch.open();

            switch (set) {

                case 1:
                            // For a single word, the pattern is just that word, e.g. "sat".
                            corrected += splited[0];

                            Cursor c = dbsearch.getRomanFLBCase_1_AND_3(corrected,subQuery);

                            // moveToNext places the cursor on the first row. The loop then reads
                            // getCount rows, advancing after each, so an empty cursor adds
                            // nothing.
                            if (c.moveToNext()) {
                                for (int i = 0; i < c.getCount(); i++) {
                                    shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                                    IDArray.add(c.getString(c.getColumnIndex("ID")));
                                    arrayStrings.add(c.getString(c.getColumnIndex("roman")));
                                    scrptArray.add(c.getString(c.getColumnIndex("scrpt")));
                                    c.moveToNext();
                                }
                            }

                            // Without the wildcard, the four lists are copied aside, cleared and
                            // refilled with only the passing rows, in their original order. This
                            // keeps all four indexed alike.
                            if (!wildCardStatus) {
                                ArrayList<String> tempArray = new ArrayList<String>();
                                ArrayList<String> shabdTempArray = new ArrayList<String>();
                                ArrayList<String> tempIDArray = new ArrayList<String>();
                                ArrayList<String> TempScrptArray = new ArrayList<String>();

                                tempArray.addAll(arrayStrings);
                                shabdTempArray.addAll(shabdArray);
                                tempIDArray.addAll(IDArray);
                                TempScrptArray.addAll(scrptArray);

                                IDArray.clear();
                                shabdArray.clear();
                                arrayStrings.clear();
                                scrptArray.clear();

                                // The query is split again, and filterQuery_2 uses only the first
                                // character of each part. For "sat", a row "Sat Naam ..." passes
                                // because it starts with "S", while "Ik Oankar ..." is dropped.
                                final String filter = searchItem;
                                String[] setFilter = filter.split("\\s+");

                                for (int k = 0; k < tempArray.size(); k++) {
                                    // Rows with a null roman value are skipped, since split would
                                    // throw on them.
                                    if (tempArray.get(k) != null) {

                                        String spliter[] = tempArray.get(k).split("\\s+");
                                        System.out.println("Filterzzz..........." + k);

                                        // filterQuery_2 indexes the row's words by the query's
                                        // word count, so a row with fewer words than the query
                                        // throws ArrayIndexOutOfBoundsException.
                                        if (filterQuery_2(spliter, setFilter)) {
                                            IDArray.add(tempIDArray.get(k));
                                            shabdArray.add(shabdTempArray.get(k));
                                            arrayStrings.add(tempArray.get(k));
                                            scrptArray.add(TempScrptArray.get(k));

                                        }
                                    }
                                }
                            }
                            break;

                case 2:

                            // Case 2 joins the one-letter words and adds a trailing %, e.g. "s n"
                            // becomes "sn%".
                            for (int m = 0; m < splited.length; m++) {
                                corrected += (splited[m]);
                            }

                            corrected += "%";

                            Cursor c2 = dbsearch.getRomanFLBCase2(corrected,subQuery);

                            if (c2.moveToNext()) {
                                for (int i = 0; i < c2.getCount(); i++) {
                                    shabdArray.add(c2.getString(c2.getColumnIndex("shabd")));
                                    IDArray.add(c2.getString(c2.getColumnIndex("ID")));
                                    arrayStrings.add(c2.getString(c2.getColumnIndex("roman")));
                                    scrptArray.add(c2.getString(c2.getColumnIndex("scrpt")));
                                    c2.moveToNext();
                                }
                            }

                            if(!wildCardStatus) {
                                ArrayList<String> tempArray = new ArrayList<String>();
                                ArrayList<String> shabdTempArray = new ArrayList<String>();
                                ArrayList<String> tempIDArray = new ArrayList<String>();

                                ArrayList<String> TempScrptArray = new ArrayList<String>();

                                tempArray.addAll(arrayStrings);
                                shabdTempArray.addAll(shabdArray);
                                tempIDArray.addAll(IDArray);

                                TempScrptArray.addAll(scrptArray);
                                IDArray.clear();
                                shabdArray.clear();
                                arrayStrings.clear();

                                scrptArray.clear();

                                final String filter = searchItem;
                                String[] setFilter = filter.split("\\s+");

                                // Same first-letter check as case 1: for "s n", a row is kept only
                                // if its first two words start with "S" and "N".
                                for (int k = 0; k < tempArray.size(); k++) {

                                    if (tempArray.get(k) != null) {

                                        String spliter[] = tempArray.get(k).split("\\s+");

                                        if (filterQuery_2(spliter, setFilter)) {
                                            IDArray.add(tempIDArray.get(k));
                                            shabdArray.add(shabdTempArray.get(k));
                                            arrayStrings.add(tempArray.get(k));
                                            scrptArray.add(TempScrptArray.get(k));
                                        }
                                    }
                                }
                            }
                            break;

                case 3:
                            // Case 3 puts "% " between words, e.g. "sat nam" gives "sat nam " and
                            // then, after trim and replace, "sat% nam".
                            for (int m = 0; m < splited.length; m++) {
                                corrected += splited[m]+" ";
                            }
                            corrected = corrected.trim();
                            corrected = corrected.replaceAll(" ", "% ");

                            Cursor c3 = dbsearch.getRomanFLBCase_1_AND_3(corrected.trim(),subQuery);

                            if (c3.moveToNext()) {
                                for (int i = 0; i < c3.getCount(); i++) {
                                    shabdArray.add(c3.getString(c3.getColumnIndex("shabd")));
                                    IDArray.add(c3.getString(c3.getColumnIndex("ID")));
                                    arrayStrings.add(c3.getString(c3.getColumnIndex("roman")));
                                    scrptArray.add(c3.getString(c3.getColumnIndex("scrpt")));
                                    c3.moveToNext();
                                }
                            }

                            if(!wildCardStatus) {

                                ArrayList<String> tempArray = new ArrayList<String>();
                                ArrayList<String> shabdTempArray = new ArrayList<String>();
                                ArrayList<String> tempIDArray = new ArrayList<String>();

                                ArrayList<String> TempScrptArray = new ArrayList<String>();

                                tempArray.addAll(arrayStrings);
                                shabdTempArray.addAll(shabdArray);
                                tempIDArray.addAll(IDArray);

                                TempScrptArray.addAll(scrptArray);

                                IDArray.clear();
                                shabdArray.clear();
                                arrayStrings.clear();

                                scrptArray.clear();
                                final String filter = searchItem;
                                // Takes the first character of each single-space-separated word,
                                // e.g. "sat nam" gives {"s","n"}. Two spaces in a row create an
                                // empty word, and subSequence(0, 1) then throws
                                // StringIndexOutOfBoundsException.
                                String[] subStringArray = filter.split(" ");
                                String[] array = new String[subStringArray.length];

                                for (int k = 0; k < subStringArray.length; k++) {
                                    array[k] = (String) subStringArray[k].subSequence(0, 1);
                                }

                                for (int k = 0; k < tempArray.size(); k++) {
                                    if (tempArray.get(k) != null) {

                                        String spliter[] = tempArray.get(k).split("\\s+");

                                        if (filterQuery_2(spliter, array)) {
                                            IDArray.add(tempIDArray.get(k));
                                            shabdArray.add(shabdTempArray.get(k));
                                            arrayStrings.add(tempArray.get(k));
                                            scrptArray.add(TempScrptArray.get(k));
                                        }
                                    }
                                }
                            }
                            break;
            }

            // Closed before returning, so onPostExecute and display() read only the lists, never
            // the database.
            dbsearch.close();
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {

            dialog.setProgress(values[0]);
        }

        /**
         * Back on the UI thread, it dismisses the dialog and renders the lists. Any exception from
         * either call is caught and ignored, so a failure leaves the screen without results and
         * without an error message.
         */
        @Override
        public void onPostExecute(Void result) {

            try {
                dialog.dismiss();
                display();

            } catch (Exception e) {
            }


        }
    }



    /**
     * First-letter-anywhere Roman search started by onCreateView. It does not read wildCardStatus:
     * a single word goes straight into the lists, and several words are filtered by both
     * filterQuery_1 and filterQuery_2.
     */
    public class RomanFLASearch_WithOutWildCard extends AsyncTask<Object, Integer, Void> {
        private ProgressDialog dialog;
        /**
         * Rows of the second, narrower query, kept apart from the shared lists until filterQuery_2
         * has checked them.
         */
        ArrayList<String> IDQuery2 = new ArrayList<String>();
        ArrayList<String> romanQuery2 = new ArrayList<String>();
        ArrayList<String> scrptArray2 = new ArrayList<String>();
        ArrayList<String> shabdQuery2 = new ArrayList<String>();
        /**
         * Holds the three lists returned by filterQuery_1: IDs at index 0, shabds at 1 and roman
         * text at 2.
         */
        ArrayList<ArrayList<String>> filteredArrays = new ArrayList<ArrayList<String>>();

        public RomanFLASearch_WithOutWildCard(SearchListLatest latest) {
        }

        @Override
        public void onPreExecute() {
            dialog = new ProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Searching ...\nPlease wait");
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();
        }

        /**
         * Classifies the query, runs one or two DbaqliMai queries, then merges the filtered
         * results into the shared lists.
         */
        public Void doInBackground(Object... arg0) {
            isRomanStatus = true;

            dbsearch = new DbaqliMai(activity);
            dbsearch.open();

            final String filter = searchItem;

            //first we will Check the Search String length and will decide the Query as a string array word by word
            String[] splited = filter.split("\\s+");
            // Both branches of the length test set 2, so every multi-word query takes case 2 here,
            // whatever its word lengths.
            if (splited.length==1) {
                set = 1;
            } else {

                for (int n = 0; n < splited.length; n++) {
                    if (splited[n].length() >= 2) {
                        set = 2;//some word has 2 or more letters
                        break;
                    } else {
                        set = 2;//all words have less than 2 letters
                    }
                }
            }

            switch (set){
                //Case 1-- for filtering single word

                case 1:
                            // With exactly one word, the loop leaves roman equal to that word.
                            String roman="";
                            for (int i = 0; i < splited.length; i++) {
                                roman+=splited[i];
                            }

                                Cursor cursorRomanWS = dbsearch.getSearchRomanFLA_NOWILD_Case1AND2(roman,subQuery);

                                if (cursorRomanWS.moveToNext()) {

                                    for (int i = 0; i < cursorRomanWS.getCount(); i++) {
                                        shabdArray.add(cursorRomanWS.getString(cursorRomanWS.getColumnIndex("shabd")));
                                        IDArray.add(cursorRomanWS.getString(cursorRomanWS.getColumnIndex("ID")));
                                        arrayStrings.add(cursorRomanWS.getString(cursorRomanWS.getColumnIndex("roman")));
                                        scrptArray.add(cursorRomanWS.getString(cursorRomanWS.getColumnIndex("scrpt")));
                                        cursorRomanWS.moveToNext();
                                    }
                                }
                            break;

                //Case 2-- for filtering multiple words
                case 2:

                            // Builds a pattern that starts with % and adds " word%" per word, e.g.
                            // "s n" gives "% s%" and then "% s% n%".
                            String query = "%";

                            for (int i = 0; i < splited.length; i++) {
                                query = query + " " + splited[i] + "%";
                            }
                            String[] spliter = filter.split("\\s+");
                            String firstChar="";
                            String searchText="";
                            // firstChar collects the first letter of each word, e.g. "sat nam"
                            // gives "sn". An empty word, from leading whitespace, makes charAt(0)
                            // throw.
                            for (int k = 0; k < spliter.length; k++) {

                                firstChar+=spliter[k].charAt(0);
                                searchText+=spliter[k]+" ";
                            }

                                // First query. Besides the usual columns, it records alpha per row
                                // so filterQuery_1 can match the joined initials against it.
                                Cursor mCursor2 = dbsearch.getSearchListRomanFLACase3(query,subQuery);

                                if (mCursor2.moveToNext()) {
                                    for (int i = 0; i < mCursor2.getCount(); i++) {
                                        shabdArray.add(mCursor2.getString(mCursor2.getColumnIndex("shabd")));
                                        IDArray.add(mCursor2.getString(mCursor2.getColumnIndex("ID")));
                                        arrayStrings.add(mCursor2.getString(mCursor2.getColumnIndex("roman")));
                                        alphaRoman.add(mCursor2.getString(mCursor2.getColumnIndex("alpha")));
                                        scrptArray.add(mCursor2.getString(mCursor2.getColumnIndex("scrpt")));
                                        mCursor2.moveToNext();
                                    }
                                }


                                // substring(2) drops the leading "% ", e.g. "% s% n%" becomes "s%
                                // n%", so this second query's pattern begins at the first word.
                                Cursor mCursor2subQ = dbsearch.getSearchListRomanFLASubQueryCase3(query.substring(2));
                                if (mCursor2subQ.moveToNext()) {
                                    for (int i = 0; i < mCursor2subQ.getCount(); i++) {
                                        shabdQuery2.add(mCursor2subQ.getString(mCursor2subQ.getColumnIndex("shabd")));
                                        IDQuery2.add(mCursor2subQ.getString(mCursor2subQ.getColumnIndex("ID")));
                                        romanQuery2.add(mCursor2subQ.getString(mCursor2subQ.getColumnIndex("roman")));
                                        scrptArray2.add(mCursor2subQ.getString(mCursor2subQ.getColumnIndex("scrpt")));
                                        mCursor2subQ.moveToNext();
                                    }
                                }

                                // Keeps first-query rows whose alpha contains firstChar, ignoring
                                // case, e.g. alpha holding "sn" for the query "sat nam".
                                filteredArrays.addAll(filterQuery_1(IDArray, shabdArray, arrayStrings, alphaRoman, firstChar.trim()));

                                // The shared lists are emptied here so they can be rebuilt. The
                                // first query's matches survive only in filteredArrays.
                                IDArray.clear();
                                shabdArray.clear();
                                arrayStrings.clear();
                                scrptArray.clear();
                                romanArray.clear();


                                // Second-query rows are kept when each of their leading words
                                // starts with the upper-cased initial of the matching query word.
                                // Null or empty roman values are skipped.
                                for (int k = 0; k < romanQuery2.size(); k++) {
                                    if (romanQuery2.get(k) != null && !romanQuery2.get(k).isEmpty()) {
                                        String spt[] = romanQuery2.get(k).split("\\s+");
                                        if (filterQuery_2(spt, spliter)) {
                                            IDArray.add(IDQuery2.get(k));
                                            shabdArray.add(shabdQuery2.get(k));
                                            arrayStrings.add(romanQuery2.get(k));
                                            scrptArray.add(scrptArray2.get(k));
                                        }
                                    }
                                }
                                // First-query matches are appended after the second-query matches,
                                // so results from both queries can appear, and a row found by both
                                // appears twice. Only IDs, shabds and roman text are added here,
                                // so scrptArray holds entries for the second-query rows alone.
                                try {
                                    IDArray.addAll(filteredArrays.get(0));
                                    shabdArray.addAll(filteredArrays.get(1));
                                    arrayStrings.addAll(filteredArrays.get(2));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            break;

            }
            dbsearch.close();
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {

            dialog.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(Void result) {

            try {
                dialog.dismiss();
                display();

            } catch (Exception e) {
            }

        }

    }


    /**
     * First-letter-anywhere Roman search without any client-side filtering. Each case only builds
     * a %-separated pattern and copies every returned row into the shared lists.
     */
    public class RomanFLASearch extends AsyncTask<Object, Integer, Void> {

        private ProgressDialog dialog;

        public RomanFLASearch(SearchListLatest latest) {
        }

        @Override
        public void onPreExecute() {

            dialog = new ProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Searching ...\nPlease wait");
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();
        }

        public Void doInBackground(Object... arg0) {
            isRomanStatus = true;

            dbsearch = new DbaqliMai(activity);
            dbsearch.open();

            final String filter = searchItem;
            String[] splited = filter.split("\\s+");

            // Same classification as RomanFLB_Search: one word gives 1, all one-letter words give
            // 2, and any word of two or more characters gives 3.
            if (splited.length==1) {
                set = 1;
            } else {

                for (int n = 0; n < splited.length; n++) {
                    if (splited[n].length() >= 2) {
                        set = 3;//some word has 2 or more letters
                        break;
                    } else {
                        set = 2;//all words have less than 2 letters
                    }
                }
            }

            String firstLetter = "";
            switch (set){

                case 1:
                            // For one word, the pattern wraps it in % on both sides, e.g. "sat"
                            // gives "sat%" and then "%sat%".
                            for (int i = 0; i < splited.length; i++) {
                                firstLetter += splited[i] + "%";
                            }
                            firstLetter = "%" + firstLetter;

                                Cursor cursorRomanWS = dbsearch.getSearchListRomanFLACase1(firstLetter,subQuery);

                                if (cursorRomanWS.moveToNext()) {

                                    for (int i = 0; i < cursorRomanWS.getCount(); i++) {
                                        shabdArray.add(cursorRomanWS.getString(cursorRomanWS.getColumnIndex("shabd")));
                                        IDArray.add(cursorRomanWS.getString(cursorRomanWS.getColumnIndex("ID")));
                                        arrayStrings.add(cursorRomanWS.getString(cursorRomanWS.getColumnIndex("roman")));
                                        scrptArray.add(cursorRomanWS.getString(cursorRomanWS.getColumnIndex("scrpt")));
                                        cursorRomanWS.moveToNext();
                                    }
                                }
                            break;

                case 2:
                            // Each word is prefixed with "% " and a final % is added, e.g. "s n"
                            // gives "% s% n%".
                            for (int i = 0; i < splited.length; i++) {
                                firstLetter += "% " + splited[i];
                            }
                            firstLetter += "%";

                                Cursor mCursor2 = dbsearch.getSearchListRomanFLACase2(firstLetter,subQuery);

                                if (mCursor2.moveToNext()) {
                                    for (int i = 0; i < mCursor2.getCount(); i++) {
                                        shabdArray.add(mCursor2.getString(mCursor2.getColumnIndex("shabd")));
                                        IDArray.add(mCursor2.getString(mCursor2.getColumnIndex("ID")));
                                        arrayStrings.add(mCursor2.getString(mCursor2.getColumnIndex("roman")));
                                        scrptArray.add(mCursor2.getString(mCursor2.getColumnIndex("scrpt")));
                                        mCursor2.moveToNext();
                                    }
                                }
                            break;

                case 3:
                            // Builds the same shape as case 2, e.g. "sat nam" gives "% sat% nam%".
                            // Only the DbaqliMai method called differs.
                            for (int i = 0; i < splited.length; i++) {
                                firstLetter += "% " + splited[i];

                            }
                            firstLetter += "%";

                                Cursor mCursor3 = dbsearch.getSearchListRomanFLACase3(firstLetter,subQuery);
                                if (mCursor3.moveToNext()) {
                                    for (int i = 0; i < mCursor3.getCount(); i++) {
                                        shabdArray.add(mCursor3.getString(mCursor3.getColumnIndex("shabd")));
                                        IDArray.add(mCursor3.getString(mCursor3.getColumnIndex("ID")));
                                        arrayStrings.add(mCursor3.getString(mCursor3.getColumnIndex("roman")));
                                        scrptArray.add(mCursor3.getString(mCursor3.getColumnIndex("scrpt")));
                                        mCursor3.moveToNext();
                                    }
                                }

                            break;
            }


            dbsearch.close();
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {

            dialog.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                dialog.dismiss();
                display();

            } catch (Exception e) {
            }


        }
    }

    /**
     * Roman phrase search. It passes the raw query and subQuery to DbaqliMai and lists every
     * returned row, with no classification or filtering.
     */
    public class RomanPhraseSearch extends AsyncTask<Object, Integer, Void> {

        private ProgressDialog dialog;

        public RomanPhraseSearch(SearchListLatest latest) {
        }

        @Override
        public void onPreExecute() {


            // Uses getActivity rather than the cached activity field. Both refer to the same host
            // while the fragment is attached.
            dialog = new ProgressDialog(getActivity());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Searching ...\nPlease wait");
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();
        }

        @Override
        public Void doInBackground(Object... arg0) {
            isRomanStatus = true;

            dbsearch = new DbaqliMai(activity);
            dbsearch.open();
            Cursor c = null;
            c = dbsearch.getSearchListRoman(searchItem,subQuery);

            // Reads the roman column into arrayStrings, so the rows are shown in the default
            // typeface.
            if (c.moveToNext()) {

                for (int i = 0; i < c.getCount(); i++) {
                    shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                    IDArray.add(c.getString(c.getColumnIndex("ID")));
                    arrayStrings.add(c.getString(c.getColumnIndex("roman")));
                    scrptArray.add(c.getString(c.getColumnIndex("scrpt")));
                    c.moveToNext();

                }
            }
            dbsearch.close();
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {

            dialog.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                dialog.dismiss();
                display();

            } catch (Exception e) {
            }
        }
    }



    //AsyncTask for GurmukhiPhrase Search
    public class SearchGurmukhiPhrase extends AsyncTask<Object, Integer, Void> {

        private ProgressDialog dialog;

        public SearchGurmukhiPhrase(SearchListLatest latest) {
        }

        @Override
        public void onPreExecute() {
            dialog = new ProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Searching Gurmukhi ...");
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();
        }

        /**
         * Gurmukhi phrase search. It lists the gurmukhi column with no filtering and then loads
         * the Gurmukhi font.
         */
        @Override
        public Void doInBackground(Object... arg0) {
            dbsearch = new DbaqliMai(activity);
            dbsearch.open();
            Cursor c = null;
            c = dbsearch.GurmukhiPhrase(searchItem,subQuery);

            if (c.moveToNext()) {
                for (int i = 0; i < c.getCount(); i++) {
                    shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                    IDArray.add(c.getString(c.getColumnIndex("ID")));
                    arrayStrings.add(c.getString(c.getColumnIndex("gurmukhi")));
                    scrptArray.add(c.getString(c.getColumnIndex("scrpt")));
                    c.moveToNext();
                }
            }

            dbsearch.close();
            // The font is loaded before doInBackground returns, so GurmukhiFont is set by the time
            // onPostExecute calls display() and the adapter applies it.
            GurmukhiFont = Typeface
                    .createFromAsset(activity.getAssets(), "gurbanilipi.ttf");
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {

            dialog.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(Void result) {
            try {
                dialog.dismiss();
                display();
            } catch (Exception e) {
            }
        }
    }

    //AsyncTask for Gurmukhi First Letter Begining search
    public class SearchGurmukhiFLB extends AsyncTask<Object, Integer, Void> {

        private ProgressDialog dialog;

        /**
         * Query with all spaces removed, used only by case 2, e.g. "a b" becomes "ab".
         */
        String searchItem1;

        public SearchGurmukhiFLB(SearchListLatest latest) {
        }

        @Override
        public void onPreExecute() {
            dialog = new ProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Searching Gurmukhi ...");
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();
        }

        /**
         * As in the Roman searches, a multi-word query of single-character words is case 2, and a
         * word of two or more characters moves it to case 3.
         */
        @Override
        public Void doInBackground(Object... arg0) {
            // Opened before the classification, so the connection stays open while the query is
            // rewritten and searched.
            dbsearch = new DbaqliMai(activity);
            dbsearch.open();

            final String filter = searchItem;
            String[] splited = filter.split("\\s+");
            if (splited.length==1){
                set=1;
            }else {

                for (int n = 0; n < splited.length; n++) {
                    if (splited[n].length() >= 2) {
                        set = 3;
                        break;
                    } else {
                        set = 2;
                    }
                }
            }

            // Case 3 overwrites the fragment's own searchItem. For example, "ab cd" gives "ab* cd*
            // ", and dropping the last character leaves "ab* cd*". The later case-3 query and its
            // filter read this starred form, while the bundle keeps the original text.
            if (set == 2) {
                searchItem1 = searchItem.replaceAll(" ", "");
            } else if (set == 3) {
                searchItem = "";
                for (int i = 0; i < splited.length; i++) {

                    searchItem += splited[i] + "* ";

                }
                searchItem = searchItem.substring(0, searchItem.length() - 1);
            }
            // Condition for FLB SEarch Gurmukhi starts here.....
            Cursor c = null;

            switch (set) {
                case 1:

                    // Case 1 passes the single word unchanged.
                    c = dbsearch.GurmukhiFLB(searchItem,subQuery);
                    System.out.println("cursor count" + c.getCount());
                    if (c.moveToNext()) {
                        for (int i = 0; i < c.getCount(); i++) {
                            shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                            IDArray.add(c.getString(c.getColumnIndex("ID")));
                            arrayStrings.add(c.getString(c.getColumnIndex("gurmukhi")));
                            romanArray.add(c.getString(c.getColumnIndex("roman")));
                            scrptArray.add(c.getString(c.getColumnIndex("scrpt")));
                            c.moveToNext();
                        }
                    }

                    // Without the wildcard, rows are tested on their roman words, taken from
                    // romanArray, while the gurmukhi text in arrayStrings is what gets shown.
                    // romanArray itself is only read here, not cleared.
                    if (!wildCardStatus) {
                        ArrayList<String> tempArray = new ArrayList<String>();
                        ArrayList<String> FilterArray = new ArrayList<String>();
                        ArrayList<String> shabdTempArray = new ArrayList<String>();
                        ArrayList<String> tempIDArray = new ArrayList<String>();
                        ArrayList<String> TempScrptArray = new ArrayList<String>();


                        tempArray.addAll(romanArray);
                        FilterArray.addAll(arrayStrings);
                        shabdTempArray.addAll(shabdArray);
                        tempIDArray.addAll(IDArray);
                        TempScrptArray.addAll(scrptArray);

                        IDArray.clear();
                        shabdArray.clear();
                        arrayStrings.clear();
                        scrptArray.clear();

                        final String filter1 = searchItem;
                        String[] subString = filter1.split(" ");
                        String[] setOfRoman = new String[subString.length];

                        // setOfRoman holds the first character of each space-separated query word.
                        // A single word therefore gives one letter, and only the row's first roman
                        // word is tested against it.
                        for (int k = 0; k < subString.length; k++) {
                            setOfRoman[k] = Character.toString(subString[k].charAt(0));
                        }

                        for (int k = 0; k < tempArray.size(); k++) {
                            // Rows with a null or empty roman value are dropped, because they
                            // cannot be split into words to check.
                            if (tempArray.get(k) != null && !tempArray.get(k).isEmpty()) {
                                String spt[] = tempArray.get(k).split("\\s+");
                                if (filterQuery_GurmukhiFLB(spt, setOfRoman)) {
                                    IDArray.add(tempIDArray.get(k));
                                    shabdArray.add(shabdTempArray.get(k));
                                    arrayStrings.add(FilterArray.get(k));
                                    scrptArray.add(TempScrptArray.get(k));

                                }
                            }
                        }
                    }
                    break;
                case 2:

                    // Case 2 runs the space-free query and keeps every returned row, whatever the
                    // wildcard setting.
                    c = dbsearch.GurmukhiFLBCase2(searchItem1,subQuery);
                    if (c.moveToNext()) {
                        for (int i = 0; i < c.getCount(); i++) {
                            shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                            IDArray.add(c.getString(c.getColumnIndex("ID")));
                            arrayStrings.add(c.getString(c.getColumnIndex("gurmukhi")));
                            scrptArray.add(c.getString(c.getColumnIndex("scrpt")));
                            c.moveToNext();
                        }
                    }
                    break;
                case 3:

                    // Uses the starred query from above, e.g. "ab* cd*", and also records the
                    // roman column for the filter below.
                    c = dbsearch.GurmukhiFLBCase3(searchItem,subQuery);
                    if (c.moveToNext()) {
                        for (int i = 0; i < c.getCount(); i++) {
                            shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                            IDArray.add(c.getString(c.getColumnIndex("ID")));
                            arrayStrings.add(c.getString(c.getColumnIndex("gurmukhi")));
                            romanArray.add(c.getString(c.getColumnIndex("roman")));
                            scrptArray.add(c.getString(c.getColumnIndex("scrpt")));
                            c.moveToNext();
                        }
                    }

                    if (!wildCardStatus) {
                        ArrayList<String> tempArray = new ArrayList<String>();
                        ArrayList<String> FilterArray = new ArrayList<String>();
                        ArrayList<String> shabdTempArray = new ArrayList<String>();
                        ArrayList<String> tempIDArray = new ArrayList<String>();
                        ArrayList<String> TempScrptArray = new ArrayList<String>();

                        tempArray.addAll(romanArray);
                        FilterArray.addAll(arrayStrings);
                        shabdTempArray.addAll(shabdArray);
                        tempIDArray.addAll(IDArray);

                        TempScrptArray.addAll(scrptArray);

                        IDArray.clear();
                        shabdArray.clear();
                        arrayStrings.clear();

                        scrptArray.clear();

                        // The starred form still splits into one part per word, so "ab* cd*" gives
                        // initials {"a","c"}.
                        final String filter1 = searchItem;
                        String[] subString = filter1.split(" ");
                        String[] setOfRoman = new String[subString.length];

                        for (int k = 0; k < subString.length; k++) {
                            setOfRoman[k] = Character.toString(subString[k].charAt(0));
                        }

                        for (int k = 0; k < tempArray.size(); k++) {
                            if (tempArray.get(k) != null && !tempArray.get(k).isEmpty()) {
                                String spt[] = tempArray.get(k).split("\\s+");
                                if (filterQuery_GurmukhiFLB(spt, setOfRoman)) {
                                    IDArray.add(tempIDArray.get(k));
                                    shabdArray.add(shabdTempArray.get(k));
                                    arrayStrings.add(FilterArray.get(k));
                                    scrptArray.add(TempScrptArray.get(k));
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            dbsearch.close();
            // Loaded last so the adapter renders the gurmukhi text with this font once display()
            // runs.
            GurmukhiFont = Typeface.createFromAsset(activity.getAssets(), "gurbanilipi.ttf");
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {

            dialog.setProgress(values[0]);

        }

        @Override
        public void onPostExecute(Void result) {

            try {
                dialog.dismiss();
                display();
            } catch (Exception e) {
            }
        }



    }

    //AsyncTask for Gurmukhi First Letter Anywhere
    public class SearchGurmukhiFLA extends AsyncTask<Object, Integer, Void> {

        private ProgressDialog dialog;
        /**
         * Query in the form sent to DbaqliMai: unchanged for one word, and with every space turned
         * into "*" otherwise.
         */
        String searchNew = "";

        ArrayList<ArrayList<String>> filteredArrays = new ArrayList<ArrayList<String>>();

        public SearchGurmukhiFLA(SearchListLatest latest) {
        }

        @Override
        public void onPreExecute() {
            dialog = new ProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Searching Gurmukhi ...");
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();
        }

        /**
         * Gurmukhi first-letter-anywhere search. Cases that must check initials collect rows as
         * SearchedDataGurmukhi objects together with their gamma value. The final loops copy the
         * kept objects into the shared parallel lists.
         */
        @Override
        public Void doInBackground(Object... arg0) {
            dbsearch = new DbaqliMai(activity);
            dbsearch.open();
            final String filter = searchItem;
            String[] splited = filter.split("\\s+");


            if (splited.length==1){
                set=1;
            }else {
                for (int n = 0; n < splited.length; n++) {
                    if (splited[n].length() >= 2) {
                        set = 3;
                        break;
                    } else {
                        set = 2;
                    }
                }
            }

            // e.g. "a b" becomes "a*b". Each single space is replaced, so double spaces give "**".
            if (set == 1) {
                searchNew = searchItem;
            } else {
                searchNew = searchItem.replaceAll(" ", "*");
            }
            Cursor c = null;
            switch (set) {
                case 1:

                    // A single word lists every returned row without further checks.
                    c = dbsearch.GurmukhiFLA_1(searchNew,subQuery);
                    if (c.moveToNext()) {
                        for (int i = 0; i < c.getCount(); i++) {
                            shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                            IDArray.add(c.getString(c.getColumnIndex("ID")));
                            arrayStrings.add(c.getString(c.getColumnIndex("gurmukhi")));
                            scrptArray.add(c.getString(c.getColumnIndex("scrpt")));
                            c.moveToNext();
                        }
                    }
                    break;
                case 2:
                    // Without the wildcard, two short words are searched through the one-word
                    // method with the starred query. Rows are kept only if their gamma value
                    // contains the joined initials.
                    if (!wildCardStatus) {
                        ArrayList<String> gammaArray = new ArrayList<String>();
                        c = dbsearch.GurmukhiFLA_1(searchNew,subQuery);

                        if (c.moveToNext()) {
                            for (int j = 0; j < c.getCount(); j++) {
                                SearchedDataGurmukhi data = new SearchedDataGurmukhi();
                                data.setSearchText(c.getString(c.getColumnIndex("gurmukhi")));
                                data.setID(c.getString(c.getColumnIndex("ID")));
                                data.setScrpt(c.getString(c.getColumnIndex("scrpt")));
                                data.setShabd(c.getString(c.getColumnIndex("shabd")));
                                // gammaArray grows in step with arrObjects, so index i in both
                                // refers to the same row in the check below.
                                gammaArray.add(c.getString(c.getColumnIndex("gamma")));
                                arrObjects.add(data);
                                c.moveToNext();

                            }

                        }

                        // Overwrites each element of splited with its first character, e.g.
                        // {"a","b"} stays {"a","b"} and word becomes "ab". The array is not read
                        // again afterwards.
                        String word = "";
                        for (int m = 0; m < splited.length; m++) {
                            splited[m] = (String) splited[m].subSequence(0, 1);
                            word += splited[m];
                        }

                        // A null gamma value would throw on contains, since there is no null check
                        // here.
                        for (int i = 0; i < gammaArray.size(); i++) {
                            if (gammaArray.get(i).contains(word)) {
                                arrObjectsNew.add(arrObjects.get(i));
                            }
                        }
                        // Clearing arrObjects ensures the final copy adds only the rows that
                        // passed, from arrObjectsNew.
                        arrObjects.clear();
                        gammaArray.clear();
                    } else {
                        // With the wildcard, the rows go straight into the shared lists, skipping
                        // the object stage.
                        c = dbsearch.GurmukhiFLA_2(searchNew,subQuery);

                        if (c.moveToNext()) {
                            for (int i = 0; i < c.getCount(); i++) {
                                shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                                IDArray.add(c.getString(c.getColumnIndex("ID")));
                                arrayStrings.add(c.getString(c.getColumnIndex("gurmukhi")));
                                scrptArray.add(c.getString(c.getColumnIndex("scrpt")));
                                c.moveToNext();
                            }
                        }
                    }

                    break;
                case 3:
                    // Every case-3 row is first held as an object so it can be kept or dropped by
                    // its gamma value.
                    ArrayList<String> gammaArray = new ArrayList<String>();
                    c = dbsearch.GurmukhiFLA_3(searchNew,subQuery);

                    if (c.moveToNext()) {
                        for (int j = 0; j < c.getCount(); j++) {
                            SearchedDataGurmukhi data = new SearchedDataGurmukhi();

                            data.setSearchText(c.getString(c.getColumnIndex("gurmukhi")));
                            data.setID(c.getString(c.getColumnIndex("ID")));
                            data.setScrpt(c.getString(c.getColumnIndex("scrpt")));
                            data.setShabd(c.getString(c.getColumnIndex("shabd")));
                            gammaArray.add(c.getString(c.getColumnIndex("gamma")));
                            arrObjects.add(data);
                            c.moveToNext();

                        }

                    }

                    // without wildcard keep only rows whose gamma holds the first letters
                    if (!wildCardStatus) {
                        String word = "";
                        for (int m = 0; m < splited.length; m++) {
                            // e.g. "sat nam" gives initials "s" and "n", so word is "sn".
                            splited[m] = (String) splited[m].subSequence(0, 1);
                            word += splited[m];
                        }

                        for (int i = 0; i < gammaArray.size(); i++) {
                            if (gammaArray.get(i).contains(word)) {
                                arrObjectsNew.add(arrObjects.get(i));
                            }
                        }
                        // When the wildcard is on, this block is skipped, arrObjects keeps every
                        // row, and the second copy loop below lists them all unfiltered.
                        arrObjects.clear();
                        gammaArray.clear();
                    }

                    break;
                default:
                    break;

            }

            dbsearch.close();

            GurmukhiFont = Typeface
                    .createFromAsset(activity.getAssets(), "gurbanilipi.ttf");
            // Kept rows are copied first, then any rows left in arrObjects. At most one of the two
            // loops adds rows for a single search, because a filter pass clears arrObjects.
            if (arrObjectsNew.size() != 0) {
                for (int i = 0; i < arrObjectsNew.size(); i++) {
                    arrayStrings.add(arrObjectsNew.get(i).getSearchText());
                    shabdArray.add(arrObjectsNew.get(i).getShabd());
                    IDArray.add(arrObjectsNew.get(i).getID());
                    scrptArray.add(arrObjectsNew.get(i).getScrpt());
                }
            }

            if (arrObjects.size() != 0) {
                for (int i = 0; i < arrObjects.size(); i++) {
                    arrayStrings.add(arrObjects.get(i).getSearchText());
                    shabdArray.add(arrObjects.get(i).getShabd());
                    IDArray.add(arrObjects.get(i).getID());
                    scrptArray.add(arrObjects.get(i).getScrpt());
                }
            }


            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {

            dialog.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(Void result) {

            try {
                dialog.dismiss();
                display();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the result count and binds the adapter to arrayStrings. It reads the lists the task
     * filled, so it has to run on the UI thread after doInBackground completes, as each
     * onPostExecute does.
     */
    public void display() {


        int listSize = arrayStrings.size();

        // With no results, a dialog that cannot be cancelled is shown. Its OK button pops the back
        // stack down to and including the entry named "searchList", then closes the dialog.
        if (listSize == 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Sorry");
            builder.setMessage("No Search Results")
                    .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    getActivity().getSupportFragmentManager().popBackStack("searchList",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    dialogInterface.cancel();

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

        // This still runs when the list is empty, so "0 Search Results" and an empty list sit
        // under the dialog.
        count.setText(listSize + " Search Results");
        myAdapterS = new MyAdapter(activity, arrayStrings);
        // Each display() call builds a fresh adapter over the current arrayStrings.
        searchListView.setAdapter(myAdapterS);

        // The list's own item listener does nothing. Taps are handled by the click listener that
        // getView sets on each row view.
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }


    /**
     * Replaces whatever is in fragmentcontainer1 with the given fragment. When addToStack is true,
     * it is added to the back stack under tag, so Back returns to this list.
     */
    public void addFragment(Fragment fragment, boolean addToStack, int transition, String tag) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // Passes this fragment's own argument bundle. The new fragment therefore sees the original
        // search options plus the shabd, ID and total_size that the tap just put in.
        fragment.setArguments(bundle);
        ft.replace(R.id.fragmentcontainer1, fragment);
        ft.setTransition(transition);
        if (addToStack) {
            ft.addToBackStack(tag);
        }
        ft.commit();
    }

    /**
     * Row adapter whose list is the same object as arrayStrings, so a row position maps directly
     * onto shabdArray and IDArray.
     */
    class MyAdapter extends ArrayAdapter<String> {
        Context context;
        ArrayList<String> roman_array = new ArrayList<String>();

        public MyAdapter(Context con,
                        ArrayList<String> roman) {
            super(con, R.layout.sggs_row, roman);
            this.context = con;

            // Keeps the reference rather than a copy, so later changes to arrayStrings show
            // through once the adapter is notified or rebuilt.
            this.roman_array = roman;


        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates a new sggs_row for every call and ignores convertView, so no row view is
            // reused while scrolling.
            View itemView = inflater.inflate(R.layout.sggs_row, parent, false);
            TextView roman = itemView.findViewById(R.id.sggs_roman);

            if (roman_array.size() != 0) {
                // Only Gurmukhi tasks set the font, so Roman text stays in the default typeface.
                if (GurmukhiFont != null) {
                    roman.setTypeface(GurmukhiFont);
                }
                roman.setVisibility(View.VISIBLE);
                Log.e(TAG, "Results.............." + roman_array.get(position));
                roman.setText(roman_array.get(position));
                // Both branches set black text, so bg_value does not change the text color.
                if(appPrefes_settings.getIntData("bg_value") == 1 || appPrefes_settings.getIntData("bg_value") == 3 ){
                    roman.setTextColor(Color.parseColor("#000000"));
                } else {
                    roman.setTextColor(Color.parseColor("#000000"));
                }


            }

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {


                    // Returning false leaves the long press unconsumed, so the normal click can
                    // still follow.
                    return false;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Copies the tapped row's shabd and ID and the total result count into the
                    // shared bundle before the detail pager is opened with it.
                    bundle.putString("shabd", shabdArray.get(position));
                    bundle.putString("ID", IDArray.get(position));
                    bundle.putInt("total_size", arrayStrings.size());
                    addFragment(new SearchDetailPager(), true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, "search_detail");

                }
            });

            return itemView;
        }
    }


    public void createGroup() {

    }



    /**
     * Returns true when, for every index j of query, word j of filter starts with the upper-cased
     * first character of query[j]. For example, {"Sat","Naam","Kartaa"} against {"sat","nam"}
     * matches "S" and "N", so counts reaches 2 and the result is true.
     */
    public boolean filterQuery_2(String[] filter,
                                        String[] query) {
        int counts = 0;

        for (int j = 0; j < query.length; j++) {

            // The comparison is case-sensitive on the row side: only the query letter is
            // upper-cased, so a row word starting in lower case never matches. An empty query word
            // makes substring(0, 1) throw.
            if (filter[j].startsWith(query[j].substring(0, 1).toUpperCase())) {
                counts++;
            }

        }

        // Extra row words beyond query.length are never checked, so a row longer than the query
        // can still pass.
        if (counts == query.length) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Keeps the rows whose alpha value contains query, ignoring case. It returns IDs, shabds and
     * roman text in that fixed order, and the caller reads them by index. alpha must be indexed
     * like the other three lists.
     */
    public ArrayList<ArrayList<String>> filterQuery_1(ArrayList<String> ID,
                                                      ArrayList<String> shabd, ArrayList<String> roman,
                                                      ArrayList<String> alpha, String query) {
        ArrayList<String> romanArrayIF = new ArrayList<String>();
        ArrayList<String> shabdArrayIF = new ArrayList<String>();
        ArrayList<String> IDArrayIF = new ArrayList<String>();

        ArrayList<ArrayList<String>> dataList = new ArrayList<ArrayList<String>>();

        for (int k = 0; k < alpha.size(); k++) {

            // Null or empty alpha values are skipped, so those rows are never kept.
            if (alpha.get(k) != null && !alpha.get(k).isEmpty()) {

                String spt = alpha.get(k);
                if (spt.toLowerCase().contains((query.toLowerCase()))) {
                    romanArrayIF.add(roman.get(k));
                    shabdArrayIF.add(shabd.get(k));
                    IDArrayIF.add(ID.get(k));
                }
            }

        }

        System.out.println("Filtered Count...............................0");

        // The order of these adds defines the index contract: 0 for IDs, 1 for shabds, 2 for roman
        // text.
        dataList.add(IDArrayIF);
        dataList.add(shabdArrayIF);
        dataList.add(romanArrayIF);
        return dataList;


    }


    /**
     * Like filterQuery_2, but the whole query[j] is upper-cased and used as the prefix. Callers
     * pass one-character strings, e.g. {"a","c"} checks that the first two words begin with "A"
     * and "C".
     */
    public boolean filterQuery_GurmukhiFLB(String[] filter,
                                           String[] query) {
        int counts = 0;

        for (int j = 0; j < query.length; j++) {

            {
                if (filter[j].startsWith(query[j].toUpperCase())) {
                    counts++;
                }
            }

        }

        // Every query element must match its word. filter needs at least query.length elements, or
        // filter[j] throws.
        return counts == query.length;

    }


    /**
     * Draws the view's background, or plain white if it has none, and then the view itself onto a
     * new ARGB_8888 bitmap of the view's current size. A view that has not been laid out has zero
     * width or height, and Bitmap.createBitmap rejects that with an IllegalArgumentException.
     */
    public static Bitmap getBitmapFromView(View view) {

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = view.getBackground();

        // Has background drawable, then draw it on the canvas
        if (drawable != null)
            drawable.draw(canvas);
        else
            // Does not have background drawable, then draw white
            // background on
            // the canvas
            canvas.drawColor(Color.WHITE);

        view.draw(canvas);

        return bitmap;
    }


    /**
     * Stores the bitmap in MediaStore with the title "Title" and returns the resulting content
     * path parsed as a Uri. The JPEG bytes written into the local stream are not used for that
     * insert.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }



    /**
     * Captures a view as a bitmap and writes it as PNG to sggs.PNG in the root of external
     * storage, also keeping the bytes in byteArray. Each run overwrites the same file.
     */
    public class GetBitmapImage extends AsyncTask<View, Void, Bitmap> {

        Bitmap bitmap = null;

        @Override
        public Bitmap doInBackground(View... params) {

            // The bitmap goes into the field, and the method returns null. onPostExecute therefore
            // reads the field, not its result parameter.
            bitmap = getBitmapFromView(params[0]);

            return null;
        }


        @Override
        public void onPostExecute(Bitmap result) {

            super.onPostExecute(result);

            Bundle data = new Bundle();
            data.putParcelable("image", bitmap);

            // A fixed file name, so every capture replaces the previous sggs.PNG.
            file = new File(
                    Environment.getExternalStorageDirectory().toString(),
                    "sggs.PNG");
            FileOutputStream out = null;

            try {

                out = new FileOutputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 is ignored; the encoded bytes go to
                // byteArray and into the file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                byteArray = bos.toByteArray();
                // The same bytes that were kept in byteArray are written to the file, then flushed
                // and closed inside the try.
                out.write(byteArray);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {

                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
    }

}
