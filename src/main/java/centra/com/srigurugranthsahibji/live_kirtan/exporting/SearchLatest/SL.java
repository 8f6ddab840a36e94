/*
 * Runs a Gurbani line search inside a fragment and lists the matching lines. The criteria,
 * language, sub-query, search text and wildcard flag come from the fragment's arguments, and
 * onCreateView uses them to start one of seven AsyncTasks. Each task opens a DbaqliMai in
 * doInBackground and runs one or two queries. It copies each row into four parallel lists (ID,
 * shabd, display text, scrpt), sometimes narrows them with the filterQuery helpers, and closes the
 * database. onPostExecute then dismisses the progress dialog and calls display(), which binds the
 * text list to MyAdapter. The lists and the set field are fragment state written by the background
 * thread, and onDestroyView clears the lists.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting.SearchLatest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import centra.com.srigurugranthsahibji.live_kirtan.exporting.SearchedDataGurmukhi;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SL extends Fragment {
    /**
     * Shared by every instance because it is static. Each Roman task sets it to true at the start
     * of its background work, and onDestroyView sets it back to false.
     */
    public static Boolean isRomanStatus = false;

    String bookmark_text;
    ArrayList<String> FilterSearchText = new ArrayList<String>();
    /**
     * Shows the result count that display() writes as "<n> Search Results".
     */
    TextView count;
    Bundle bundle;
    String languageSpinnerResult;
    String criteriaSpinnerResult;
    Typeface GurmukhiFont = null;
    /**
     * IDArray, SearchText, scrptArray and shabdArray are parallel lists, so index i in each
     * describes the same row. SearchText holds the gurmukhi or roman column, depending on the
     * task. It is also the list handed to MyAdapter, and its size is the count that display()
     * reports.
     */
    ArrayList<String> IDArray = new ArrayList<String>();
    ArrayList<String> SearchText = new ArrayList<String>();

    /**
     * Filled only in case 2 of RomanFLASearch_WithOutWildCard, from the "alpha" column, in step
     * with the first query's rows, so that filterQuery_1 can test row i.
     */
    ArrayList<String> alphaRoman = new ArrayList<String>();
    /**
     * Used by case 3 of SearchGurmukhiFLA. arrObjects holds every row returned, and arrObjectsNew
     * holds the rows that pass the non-wildcard filter. Both are copied into the parallel lists
     * after the switch and cleared only in onDestroyView.
     */
    ArrayList<SearchedDataGurmukhi> arrObjects = new ArrayList<SearchedDataGurmukhi>();
    ArrayList<SearchedDataGurmukhi> arrObjectsNew = new ArrayList<SearchedDataGurmukhi>();
    ArrayList<String> scrptArray = new ArrayList<String>();
    ListView searchListView;
    /**
     * Shape code that each task computes from the search words. 1 means a single word. 2 means
     * several words that are all one character long, and RomanFLASearch_WithOutWildCard also uses
     * it for any multi-word input. 3 means several words with at least one of two or more
     * characters. Because it is a field, each task overwrites the value left by the last one.
     */
    int set = 0;
    ArrayList<String> shabdArray = new ArrayList<String>();
    /**
     * Passed unchanged as the second argument of every DbaqliMai query.
     */
    String subQuery = "";
    MyAdapter myAdapterS;
    DbaqliMai dbsearch;
    DatabaseSample1 databaseSample;
    PREFERENCES appPrefes_settings;
    /**
     * Read by every task. Case 3 of SearchGurmukhiFLB overwrites this field with a starred form,
     * so any code that reads it afterwards sees that form instead of the original text.
     */
    String searchItem;
    Activity activity;
    Boolean wildCardStatus;
    ImageView searchLayout;
    private int wordLen = 0;

    /**
     * Needs non-null arguments, because bundle.getString on a null bundle throws. If a key is
     * absent, getString returns null and the equals calls in onCreateView throw.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bundle = getArguments();

        // The keys must match exactly, including the spelling "creteria". Any other spelling
        // leaves the field null.
        criteriaSpinnerResult = bundle.getString("creteria");
        languageSpinnerResult = bundle.getString("langSpinner");
        subQuery = bundle.getString("subQuery");
        searchItem = bundle.getString("searchItem");
        // getBoolean gives false when the key is missing, which routes a Roman
        // first-letter-anywhere search to RomanFLASearch_WithOutWildCard.
        wildCardStatus = bundle.getBoolean("wildCardStatus");

    }

    /**
     * Inflates the list layout and sets up the fields that the tasks and display() rely on
     * (activity, the preferences, count, searchListView). Only then does it start the search, so
     * these fields are ready before any onPostExecute runs.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View tempView = inflater.inflate(R.layout.search_list1,
                container, false);

        activity = getActivity();
        databaseSample = new DatabaseSample1(activity);
        // Read again in onResume and in every MyAdapter.getView call, for the "bg_value" setting.
        appPrefes_settings = new PREFERENCES(getActivity(), "settings_pref");
        count = tempView.findViewById(R.id.count);
        searchListView = tempView.findViewById(R.id.search_list);
        searchLayout = tempView.findViewById(R.id.searchLayout);

        // Dispatch compares exact strings, including the spelling "First Letter Begining". Only
        // the Roman first-letter-anywhere search is split on wildCardStatus here; the Gurmukhi
        // tasks read the flag themselves. Any other combination shows a long toast.
        if (criteriaSpinnerResult.equals("Phrase Search") && languageSpinnerResult.equals("Roman")) {
            new RomanPhraseSearch().execute();
        }
        else if (criteriaSpinnerResult.equals("First Letter Anywhere") && languageSpinnerResult.equals("Roman") && wildCardStatus == true) {
            new RomanFLASearch().execute();

        }
        else if (criteriaSpinnerResult.equals("First Letter Anywhere") && languageSpinnerResult.equals("Roman") && wildCardStatus == false) {
            new RomanFLASearch_WithOutWildCard().execute();

        }
        else if (criteriaSpinnerResult.equals("First Letter Begining") && languageSpinnerResult.equals("Roman")) {
            new RomanFLB_Search().execute();
        }
        else if (criteriaSpinnerResult.equals("Phrase Search") && languageSpinnerResult.equals("Gurmukhi")) {
            new SearchGurmukhiPhrase().execute();

        }
        else if (criteriaSpinnerResult.equals("First Letter Begining") && languageSpinnerResult.equals("Gurmukhi")) {
            new SearchGurmukhiFLB().execute();
        }
        else if (criteriaSpinnerResult.equals("First Letter Anywhere") && languageSpinnerResult.equals("Gurmukhi")) {
            new SearchGurmukhiFLA().execute();
        } else {
            Toast.makeText(getActivity(), "Wrong Search", Toast.LENGTH_LONG).show();
        }

        // Returns at once. The list fills later, when the started task reaches display().
        return tempView;
    }


    /**
     * Clears every result list so that, if this instance builds its view again and restarts a
     * task, the rows are not appended to the rows of the earlier run. It also resets the static
     * Roman flag.
     */
    public void onDestroyView() {
        super.onDestroyView();

        System.out.println("All arrays cleared");

        arrObjects.clear();
        arrObjectsNew.clear();
        SearchText.clear();
        shabdArray.clear();
        IDArray.clear();
        alphaRoman.clear();
        scrptArray.clear();
        isRomanStatus = false;

    }

    public void onResume() {
        super.onResume();

        // bg_value values 1, 3, 4 and any value not listed load light_pattern into searchLayout
        // through Picasso. Values 2 and 5 load nothing, so the image keeps whatever it already
        // shows.
        int bg_value = appPrefes_settings.getIntData("bg_value");

        switch (bg_value) {
            case 1:

                Picasso.with(getContext()).load(R.drawable.light_pattern).into(searchLayout);

                break;
            case 2:

                break;
            case 3:

                Picasso.with(getContext()).load(R.drawable.light_pattern).into(searchLayout);


                break;
            case 4:

                Picasso.with(getContext()).load(R.drawable.light_pattern).into(searchLayout);


                break;
            case 5:

                String customtheme = appPrefes_settings.getData("customtheme");

                break;
            default:

                Picasso.with(getContext()).load(R.drawable.light_pattern).into(searchLayout);

                break;
        }

    }

    /**
     * Replaces the content of fragmentcontainer1 with the given fragment. It is added to the back
     * stack under tag only when addToBackstack is true.
     */
    public void addFragment(Fragment fragment, boolean addToBackstack, int transitionStyle, String tag) {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Passes this fragment's own argument bundle on, so the new fragment reads the same
        // criteria, language, sub-query and search text.
        fragment.setArguments(bundle);

        transaction.replace(R.id.fragmentcontainer1, fragment);
        transaction.setTransition(transitionStyle);

        if (addToBackstack) transaction.addToBackStack(tag);
        transaction.commit();
    }


    // array 1 IDQuery[], array2 shabdQuery[], array3 romanQuery[], array4 alphaRoman[]
    public ArrayList<ArrayList<String>> filterQuery_1(ArrayList<String> arrID,
                                                      ArrayList<String> arrshabd, ArrayList<String> arrRoman,
                                                      ArrayList<String> alphaRoman_arr, String searchTxt) {

        ArrayList<String> shabdQuery_2 = new ArrayList<String>();
        ArrayList<String> romanQuery_2 = new ArrayList<String>();
        ArrayList<String> IDQuery_2 = new ArrayList<String>();

        ArrayList<ArrayList<String>> Array_2D = new ArrayList<ArrayList<String>>();

        // Keeps row i when alphaRoman_arr[i] contains searchTxt anywhere, and takes the ID, shabd
        // and roman values at the same index. For example, searchTxt "sn" keeps a row whose alpha
        // value is "xsnk". The other three lists must be at least as long as alphaRoman_arr, or
        // get(i) throws. scrpt values are not carried into the result.
        for (int i = 0; i < alphaRoman_arr.size(); i++) {

            if (alphaRoman_arr.get(i).contains(searchTxt)) {

                romanQuery_2.add(arrRoman.get(i));
                shabdQuery_2.add(arrshabd.get(i));
                IDQuery_2.add(arrID.get(i));
            }

        }

        // Callers index the result by this order: 0 is IDs, 1 is shabd, 2 is roman.
        Array_2D.add(IDQuery_2);
        Array_2D.add(shabdQuery_2);
        Array_2D.add(romanQuery_2);

        return Array_2D;
    }


    // array1 romanQuery[], array2 romansplit[];
    public boolean filterQuery_2(String[] queryArray, String[] splitArray) {

        // Word i of the roman line must start with term i in upper case, e.g. terms "s" and "n"
        // against "SATI NAMU". A line with fewer words than terms returns false. The method
        // returns false at the first word that does not match, and true at the position of the
        // last term, so words after it are never looked at.
        for (int i = 0; i <= queryArray.length - 1; i++) {
            if (queryArray[i].startsWith(splitArray[i].toUpperCase())) {

                if (i == splitArray.length - 1) {

                    return true;

                }
            } else {

                return false;

            }


        }

        // Also reached when queryArray is empty, because the loop body never runs.
        return false;

    }

    // array1 romanQuery[], array2 romansplit[];
    public boolean filterQuery_2_new(String[] queryArray, String[] splitArray) {

        // Counts every pair of word and term where the word starts with the upper-cased term,
        // without regard to position, and is true only when the count equals the number of terms.
        // For terms "s","n" against "SATI NAMU" the count is 2, so true. For terms "s","s" against
        // "SATI SACHU" each word matches both terms, giving 4 against 2, so false.
        int trueCount = 0;
        for (int i = 0; i < queryArray.length; i++) {

            for (String s : splitArray) {

                if (queryArray[i].startsWith(s.toUpperCase())) {
                    trueCount++;
                }
            }

        }

        if (trueCount == splitArray.length) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Word i of the line is compared with term i as a prefix, and every one must match. Unlike
     * filterQuery_2, the term is not upper-cased. A line with fewer words than terms returns false.
     */
    public boolean filterQuery_GurmukhiFLB(String[] queryArray, String[] splitArray) {

        for (int i = 0; i <= queryArray.length - 1; i++) {
            if (queryArray[i].startsWith(splitArray[i])) {

                if (i == splitArray.length - 1) {

                    return true;

                }
            } else {

                return false;

            }


        }


        return false;

    }


    /**
     * Phrase search in Gurmukhi. It sends the raw search text and subQuery to GurmukhiPhrase,
     * fills the four lists from the "gurmukhi" column, and loads the Gurmukhi font used by
     * MyAdapter.
     */
    public class SearchGurmukhiPhrase extends AsyncTask<Object, Integer, Void> {
        private ProgressDialog dialog;

        @Override
        public void onPreExecute() {
            // Built on the activity captured in onCreateView. Touches outside do not cancel it, so
            // it stays until onPostExecute dismisses it.
            dialog = new ProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Searching Gurmukhi ...");
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();
        }

        @Override
        public Void doInBackground(Object... params) {

            dbsearch = new DbaqliMai(activity);
            dbsearch.open();

            Cursor c = dbsearch.GurmukhiPhrase(searchItem, subQuery);

            // The first moveToNext moves onto row 0. An empty cursor fails it and adds nothing.
            // After that, the loop runs getCount times: it reads the current row and then
            // advances. The same pattern reads every cursor in this class.
            if (c.moveToNext()) {
                for (int i = 0; i < c.getCount(); i++) {
                    // getColumnIndex returns -1 for a column the cursor lacks, and reading index
                    // -1 throws. So each query must return the shabd, ID, gurmukhi and scrpt
                    // columns.
                    shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                    IDArray.add(c.getString(c.getColumnIndex("ID")));
                    SearchText.add(c.getString(c.getColumnIndex("gurmukhi")));
                    scrptArray.add(c.getString(c.getColumnIndex("scrpt")));
                    c.moveToNext();


                }
            }

            dbsearch.close();

            // Loaded in the background so the asset read stays off the UI thread, and assigned
            // before onPostExecute, so getView finds it. The Roman tasks never assign this field.
            GurmukhiFont = Typeface.createFromAsset(activity.getAssets(), "gurbanilipi.ttf");

            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            dialog.setProgress(values[0]);
        }

        @Override
        public void onPostExecute(Void result) {

            // Any exception from dismissing the dialog or from display() is dropped without
            // logging. In that case no results and no count are shown.
            try {
                dialog.dismiss();
                display();
            } catch (Exception e) {
            }


        }


    }

    /**
     * First-letter-beginning search in Gurmukhi. It chooses one of three queries by the shape of
     * the input. For inputs with a multi-character word and no wildcard, it then narrows the rows
     * in Java by each word's first letter.
     */
    public class SearchGurmukhiFLB extends AsyncTask<Object, Integer, Void> {
        private ProgressDialog dialog;
        /**
         * Spaceless form of the input, used only by case 2.
         */
        String searchItem1;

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

        @Override
        public Void doInBackground(Object... params) {
            dbsearch = new DbaqliMai(activity);
            dbsearch.open();

            // Splits on runs of whitespace. Input with leading whitespace yields an empty first
            // element, which counts as a short word. Examples: "abc" gives set 1, "a b c" gives
            // set 2, and "a bc" passes through set 2 and stops at set 3 on the second word.
            String splits[] = searchItem.split("\\s+");


            if (splits.length == 1) {
                set = 1;

            } else {

                for (int i = 0; i < splits.length; i++) {

                    if (splits[i].length() >= 2) {
                        set = 3;
                        break;
                    }else{
                        set = 2;
                    }

                }

            }

            if (set == 1) {

            } else if (set == 2) {
                // "a b c" becomes "abc". Only plain spaces are removed, not tabs.
                searchItem1 = searchItem.replaceAll(" ", "");

            } else if (set == 3) {
                // Case 3 rewrites the field itself by appending "* " to each word. "ab c" becomes
                // "ab* c* ", and the substring below drops the final space to give "ab* c*".
                searchItem = "";
                for (int i = 0; i < splits.length; i++) {

                    searchItem = searchItem + splits[i] + "* ";
                }
                searchItem = searchItem.substring(0, searchItem.length() - 1);

            }

            Cursor c;
            switch (set) {
                case 1:

                    // Single word: the text goes to GurmukhiFLB unchanged.
                    c = dbsearch.GurmukhiFLB(searchItem, subQuery);

                    System.out.println("cursor count" + c.getCount());

                    if (c.moveToNext()) {
                        for (int i = 0; i < c.getCount(); i++) {

                            shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                            IDArray.add(c.getString(c.getColumnIndex("ID")));
                            SearchText.add(c.getString(c.getColumnIndex("gurmukhi")));
                            scrptArray.add(c.getString(c.getColumnIndex("scrpt")));
                            c.moveToNext();
                        }
                    }

                    break;

                case 2:

                    // Multiple one-letter words: the joined letters go to GurmukhiFLBCase2.
                    c = dbsearch.GurmukhiFLBCase2(searchItem1, subQuery);

                    if (c.moveToNext()) {
                        for (int i = 0; i < c.getCount(); i++) {

                            shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                            IDArray.add(c.getString(c.getColumnIndex("ID")));
                            SearchText.add(c.getString(c.getColumnIndex("gurmukhi")));
                            scrptArray.add(c.getString(c.getColumnIndex("scrpt")));
                            c.moveToNext();
                        }
                    }


                    break;

                case 3:


                    // The starred text goes to GurmukhiFLBCase3. The rows land in the lists first,
                    // so the filter below can work on them.
                    c = dbsearch.GurmukhiFLBCase3(searchItem, subQuery);
                    if (c.moveToNext()) {
                        for (int i = 0; i < c.getCount(); i++) {

                            shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                            IDArray.add(c.getString(c.getColumnIndex("ID")));
                            SearchText.add(c.getString(c.getColumnIndex("gurmukhi")));
                            scrptArray.add(c.getString(c.getColumnIndex("scrpt")));
                            c.moveToNext();
                        }
                    }


                    // Without the wildcard, the query rows are moved into local copies and the
                    // fields are emptied. Only rows that pass the positional check are then added
                    // back, in their original order.
                    if (wildCardStatus == false) {

                        ArrayList<String> PostSearchText = new ArrayList<>();
                        ArrayList<String> PostSearchshabd = new ArrayList<>();
                        ArrayList<String> PostSearchID = new ArrayList<>();
                        ArrayList<String> PostSearchscrpt = new ArrayList<>();


                        //adding data into post arrays
                        PostSearchText.addAll(SearchText);
                        PostSearchshabd.addAll(shabdArray);
                        PostSearchID.addAll(IDArray);
                        PostSearchscrpt.addAll(scrptArray);

                        //clearing data from arrays
                        IDArray.clear();
                        shabdArray.clear();
                        SearchText.clear();
                        scrptArray.clear();

                        // Splits the starred form on single spaces and keeps each word's first
                        // character. "ab* c*" gives before = {"a","c"}.
                        String splits1voice[] = searchItem.split(" ");
                        String before[] = new String[splits1voice.length];


                        for (int i = 0; i < splits1voice.length; i++) {
                            before[i] = Character.toString(splits1voice[i].charAt(0));

                        }


                        for (int j = 0; j < PostSearchText.size(); j++) {

                            // A row passes when word 0 of its gurmukhi line starts with "a" and
                            // word 1 starts with "c", in the example above. Lines with fewer words
                            // than letters are dropped.
                            Boolean forTrueFalse = filterQuery_GurmukhiFLB(PostSearchText.get(j).split("\\s+"), before);
                            if (forTrueFalse) {

                                IDArray.add(PostSearchID.get(j));
                                shabdArray.add(PostSearchshabd.get(j));
                                SearchText.add(PostSearchText.get(j));
                                scrptArray.add(PostSearchscrpt.get(j));

                            }
                        }

                    }

                    break;

            }


            dbsearch.close();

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

    /**
     * First-letter-anywhere search in Gurmukhi. Single words and runs of one-letter words go
     * straight to a query. Inputs with a longer word are read into SearchedDataGurmukhi objects
     * and, without the wildcard, filtered on the "gamma" column.
     */
    public class SearchGurmukhiFLA extends AsyncTask<Object, Integer, Void> {
        private ProgressDialog dialog;
        String searchNew = "";
        ArrayList<ArrayList<String>> filteredArrays = new ArrayList<>();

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

        @Override
        public Void doInBackground(Object... params) {

            dbsearch = new DbaqliMai(activity);
            dbsearch.open();

            // Same shape test as SearchGurmukhiFLB: 1 for one word, 2 for all one-letter words, 3
            // as soon as any word has two or more characters.
            String splits[] = searchItem.split("\\s+");

            if (splits.length == 1) {
                set = 1;

            } else {

                for (int i = 0; i < splits.length; i++) {

                    if (splits[i].length() >= 2) {
                        set = 3;
                        break;
                    }else{
                        set = 2;
                    }

                }

            }


            if (set == 1) {

                searchNew = searchItem;

            } else {

                // Each single space becomes "*". "a b c" gives "a*b*c", and "ab c" gives "ab*c".
                searchNew = searchItem.replaceAll(" ", "*");

            }

            Cursor c;
            switch (set) {
                case 1:

                    c = dbsearch.GurmukhiFLA_1(searchNew, subQuery);

                    if (c.moveToNext()) {
                        for (int i = 0; i < c.getCount(); i++) {

                            shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                            IDArray.add(c.getString(c.getColumnIndex("ID")));
                            SearchText.add(c.getString(c.getColumnIndex("gurmukhi")));
                            scrptArray.add(c.getString(c.getColumnIndex("scrpt")));
                            c.moveToNext();
                        }
                    }

                    break;

                case 2:


                    // Without the wildcard, the starred letters go to the same query as a single
                    // word. With it, they go to GurmukhiFLA_2.
                    if (wildCardStatus == false) {
                        c = dbsearch.GurmukhiFLA_1(searchNew, subQuery);

                        if (c.moveToNext()) {
                            for (int i = 0; i < c.getCount(); i++) {

                                shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                                IDArray.add(c.getString(c.getColumnIndex("ID")));
                                SearchText.add(c.getString(c.getColumnIndex("gurmukhi")));
                                scrptArray.add(c.getString(c.getColumnIndex("scrpt")));
                                c.moveToNext();
                            }
                        }
                    } else {

                        c = dbsearch.GurmukhiFLA_2(searchNew, subQuery);

                        if (c.moveToNext()) {
                            for (int i = 0; i < c.getCount(); i++) {

                                shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                                IDArray.add(c.getString(c.getColumnIndex("ID")));
                                SearchText.add(c.getString(c.getColumnIndex("gurmukhi")));
                                scrptArray.add(c.getString(c.getColumnIndex("scrpt")));
                                c.moveToNext();
                            }
                        }

                    }


                    break;

                case 3:

                    // Holds the "gamma" value of row j at index j, matching arrObjects, so the
                    // filter below can map a match back to its row by index.
                    ArrayList<String> forFiltering = new ArrayList<>();

                    c = dbsearch.GurmukhiFLA_3(searchNew, subQuery);
                    if (c.moveToNext()) {
                        for (int i = 0; i < c.getCount(); i++) {

                            SearchedDataGurmukhi sggsDatabase = new SearchedDataGurmukhi();

                            sggsDatabase.setSearchText(c.getString(c.getColumnIndex("gurmukhi")));
                            sggsDatabase.setID(c.getString(c.getColumnIndex("ID")));
                            sggsDatabase.setScrpt(c.getString(c.getColumnIndex("scrpt")));
                            sggsDatabase.setShabd(c.getString(c.getColumnIndex("shabd")));
                            forFiltering.add(c.getString(c.getColumnIndex("gamma")));


                            arrObjects.add(sggsDatabase);

                            c.moveToNext();
                        }
                    }

                    // Joins the first character of each search word. "ab c" gives "ac", and only
                    // rows whose gamma value contains "ac" move to arrObjectsNew. arrObjects is
                    // then emptied, so only the filtered rows are copied out below. With the
                    // wildcard, arrObjects keeps every row.
                    if (wildCardStatus == false) {
                        String addedQuery = "";

                        for (int i = 0; i < splits.length; i++) {

                            // Overwrites splits in place. An empty element, from leading
                            // whitespace, would make subSequence(0, 1) throw.
                            splits[i] = (String) splits[i].subSequence(0, 1);

                            addedQuery = addedQuery + splits[i];
                        }

                        for (int j = 0; j < forFiltering.size(); j++) {

                            if (forFiltering.get(j).contains(addedQuery)) {

                                arrObjectsNew.add(arrObjects.get(j));
                            }

                        }

                        arrObjects.clear();
                        forFiltering.clear();
                    }
                    break;

            }


            dbsearch.close();

            GurmukhiFont = Typeface.createFromAsset(activity.getAssets(), "gurbanilipi.ttf");

            // Copies the object rows into the parallel lists, first arrObjectsNew and then
            // arrObjects. In cases 1 and 2 neither list receives rows in this run, so the lists
            // filled by the cursor loops stand as they are.
            if (arrObjectsNew.size() != 0) {
                for (int i = 0; i < arrObjectsNew.size(); i++) {
                    SearchText.add(arrObjectsNew.get(i).getSearchText());
                    shabdArray.add(arrObjectsNew.get(i).getShabd());
                    IDArray.add(arrObjectsNew.get(i).getID());
                    scrptArray.add(arrObjectsNew.get(i).getScrpt());
                }
            }

            if (arrObjects.size() != 0) {
                for (int i = 0; i < arrObjects.size(); i++) {

                    SearchText.add(arrObjects.get(i).getSearchText());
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
     * First-letter-anywhere search in Roman with the wildcard on. It builds a %-delimited pattern
     * from the words, runs the query that matches the shape code, and fills SearchText from the
     * "roman" column.
     */
    public class RomanFLASearch extends AsyncTask<Object, Integer, Void> {

        private ProgressDialog dialog;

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

        @Override
        public Void doInBackground(Object... params) {

            // Written from the background thread, before any query runs.
            isRomanStatus = true;

            dbsearch = new DbaqliMai(activity);

            dbsearch.open();


            String splits[] = searchItem.split("\\s+");

            String valForQueryRoman = "";

            if (splits.length == 1) {
                set = 1;

            } else {

                for (int i = 0; i < splits.length; i++) {

                    if (splits[i].length() >= 2) {
                        set = 3;
                        break;
                    }else{
                        set = 2;
                    }

                }

            }


            // For one word, "sat" becomes "sat%" in the loop and then "%sat%" with the prefix.
            if (set == 1) {

                for (int i = 0; i < splits.length; i++) {

                    valForQueryRoman = valForQueryRoman + splits[i] + "%";
                }
                valForQueryRoman = "%" + valForQueryRoman;



            } else {

                // For several words, each is preceded by "% " and a final "%" is added, so "s n"
                // gives "% s% n%".
                for (int i = 0; i < splits.length; i++) {

                    valForQueryRoman = valForQueryRoman + "% " + splits[i];

                }
                valForQueryRoman = valForQueryRoman + "%";

            }


            Cursor cursorRomanQuery;

            switch (set) {
                case 1:

                    cursorRomanQuery = dbsearch.getSearchListRomanFLACase1(valForQueryRoman, subQuery);

                    if (cursorRomanQuery.moveToNext()) {
                        for (int i = 0; i < cursorRomanQuery.getCount(); i++) {
                            shabdArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("shabd")));
                            IDArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("ID")));
                            SearchText.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("roman")));
                            scrptArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("scrpt")));
                            cursorRomanQuery.moveToNext();
                        }

                    }
                    break;

                case 2:

                    cursorRomanQuery = dbsearch.getSearchListRomanFLACase2(valForQueryRoman, subQuery);

                    if (cursorRomanQuery.moveToNext()) {
                        for (int i = 0; i < cursorRomanQuery.getCount(); i++) {
                            shabdArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("shabd")));
                            IDArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("ID")));
                            SearchText.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("roman")));
                            scrptArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("scrpt")));
                            cursorRomanQuery.moveToNext();
                        }

                    }
                    break;

                case 3:

                    cursorRomanQuery = dbsearch.getSearchListRomanFLACase3(valForQueryRoman, subQuery);

                    if (cursorRomanQuery.moveToNext()) {
                        for (int i = 0; i < cursorRomanQuery.getCount(); i++) {
                            shabdArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("shabd")));
                            IDArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("ID")));
                            SearchText.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("roman")));
                            scrptArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("scrpt")));
                            cursorRomanQuery.moveToNext();
                        }

                    }
                    break;

            }

            // No font is loaded here, so rows use GurmukhiFont only if a Gurmukhi task set it
            // earlier on this instance.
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


    // Roman first letter anywhere search without wild card
    public class RomanFLASearch_WithOutWildCard extends AsyncTask<Object, Integer, Void> {

        /**
         * Without the wildcard, case 2 runs two queries. The first is kept only for rows whose
         * alpha value contains the joined letters. The second is kept only for rows whose words
         * start with the search words in order. The results are merged, second-query rows first.
         */
        private ProgressDialog dialog;
        ArrayList<ArrayList<String>> filteredArrays = new ArrayList<ArrayList<String>>();

        /**
         * These hold the second query's rows apart from the fragment lists, so they can be
         * filtered by position before being added.
         */
        ArrayList<String> shabdQuery2 = new ArrayList<String>();
        ArrayList<String> romanQuery2 = new ArrayList<String>();
        ArrayList<String> IDQuery2 = new ArrayList<String>();
        ArrayList<String> scrptArray2 = new ArrayList<String>();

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


        @Override
        public Void doInBackground(Object... params) {


            isRomanStatus = true;


            dbsearch = new DbaqliMai(activity);

            dbsearch.open();


            String splits[] = searchItem.split("\\s+");

            String valForQueryRoman = "";

            // Both branches of the loop assign 2, so any multi-word input takes case 2 and only
            // cases 1 and 2 can run.
            if (splits.length == 1) {
                set = 1;

            } else {

                for (int i = 0; i < splits.length; i++) {

                    if (splits[i].length() >= 2) {
                        set = 2;
                        break;
                    }else{
                        set = 2;
                    }

                }

            }


            if (set == 1) {

                for (int i = 0; i < splits.length; i++) {

                    // "sat" becomes "sat% ", and the trim at the call below turns it into "sat%".
                    valForQueryRoman = valForQueryRoman + splits[i] + "% ";
                }



            } else if(set == 2){

                // "s n" gives "% s% n%".
                for (int i = 0; i < splits.length; i++) {

                    valForQueryRoman = valForQueryRoman + "% " + splits[i];

                }
                valForQueryRoman = valForQueryRoman + "%";

            }


            Cursor cursorRomanQuery;

            switch (set) {
                case 1:

                    cursorRomanQuery = dbsearch.getSearchRomanFLA_NOWILD_Case1AND2(valForQueryRoman.trim(), subQuery);

                    if (cursorRomanQuery.moveToNext()) {
                        for (int i = 0; i < cursorRomanQuery.getCount(); i++) {
                            shabdArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("shabd")));
                            IDArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("ID")));
                            SearchText.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("roman")));
                            scrptArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("scrpt")));
                            cursorRomanQuery.moveToNext();
                        }

                    }
                    break;

                case 2:

                    String valForQueryRomanFiltering = "";
                    String valSpaceWise = "";

                    // Splits on single spaces, unlike splits above. For "s n", the joined form is
                    // "sn", and the terms {"s","n"} later go to filterQuery_2.
                    String splits1FLA[] = searchItem.split(" ");

                    for (int i = 0; i < splits1FLA.length; i++) {


                        valForQueryRomanFiltering = valForQueryRomanFiltering + splits1FLA[i];
                        valSpaceWise = valSpaceWise + splits1FLA[i] + " ";
                    }

                    // The first query uses the full pattern and also collects the "alpha" column,
                    // in step with the other lists, for filterQuery_1.
                    cursorRomanQuery = dbsearch.getSearchListRomanFLACase3(valForQueryRoman, subQuery);
                    if (cursorRomanQuery.moveToNext()) {
                        for (int i = 0; i < cursorRomanQuery.getCount(); i++) {

                            shabdArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("shabd")));
                            IDArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("ID")));
                            SearchText.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("roman")));
                            alphaRoman.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("alpha")));
                            scrptArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("scrpt")));
                            cursorRomanQuery.moveToNext();
                        }
                    }


                    // substring(2) drops the leading "% ", so "% s% n%" becomes "s% n%" for the
                    // second query.
                    cursorRomanQuery = dbsearch.getSearchListRomanFLACase3(valForQueryRoman.substring(2), subQuery);
                    if (cursorRomanQuery.moveToNext()) {
                        for (int i = 0; i < cursorRomanQuery.getCount(); i++) {
                            shabdQuery2.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("shabd")));
                            IDQuery2.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("ID")));
                            romanQuery2.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("roman")));
                            scrptArray2.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("scrpt")));
                            cursorRomanQuery.moveToNext();
                        }
                    }

                    // Takes the first query's matches before the lists are cleared. With "sn",
                    // only rows whose alpha value contains "sn" are kept, as lists of ID, shabd
                    // and roman.
                    filteredArrays.addAll(filterQuery_1(IDArray, shabdArray, SearchText, alphaRoman, valForQueryRomanFiltering));
                    IDArray.clear();
                    shabdArray.clear();
                    SearchText.clear();
                    scrptArray.clear();

                    // Null or empty roman lines are skipped before splitting. A line like "SATI
                    // NAMU" passes for terms "s","n" because each word starts with its upper-cased
                    // term in order.
                    for (int i = 0; i < romanQuery2.size(); i++) {

                        if (romanQuery2.get(i) != null && !romanQuery2.get(i).isEmpty()) {

                            String[] romanQuery2splits = romanQuery2.get(i).split("\\s+");
                            boolean forfiltering = filterQuery_2(romanQuery2splits, splits1FLA);
                            if (forfiltering == true) {

                                IDArray.add(IDQuery2.get(i));
                                shabdArray.add(shabdQuery2.get(i));
                                SearchText.add(romanQuery2.get(i));
                                scrptArray.add(scrptArray2.get(i));
                            }
                        }
                    }


                    // Appends the alpha-filtered first-query rows after the positional matches.
                    // The three inner lists are in ID, shabd, roman order, and no scrpt values are
                    // added for these rows.
                    try {
                        IDArray.addAll(filteredArrays.get(0));
                        shabdArray.addAll(filteredArrays.get(1));
                        SearchText.addAll(filteredArrays.get(2));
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
     * Phrase search in Roman. The raw search text and subQuery go to getSearchListRoman, and each
     * row's "roman" column fills SearchText.
     */
    public class RomanPhraseSearch extends AsyncTask<Object, Integer, Void> {

        private ProgressDialog dialog;

        @Override
        public void onPreExecute() {
            // Uses getActivity() where the other tasks use the activity field captured in
            // onCreateView.
            dialog = new ProgressDialog(getActivity());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Searching ...\nPlease wait");

            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();

        }

        @Override
        public Void doInBackground(Object... params) {

            isRomanStatus = true;

            dbsearch = new DbaqliMai(activity);

            dbsearch.open();

            Cursor c = dbsearch.getSearchListRoman(searchItem, subQuery);

            if (c.moveToNext()) {
                for (int i = 0; i < c.getCount(); i++) {
                    shabdArray.add(c.getString(c.getColumnIndex("shabd")));
                    IDArray.add(c.getString(c.getColumnIndex("ID")));
                    SearchText.add(c.getString(c.getColumnIndex("roman")));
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

    // Roman first letter beginning search
    public class RomanFLB_Search extends AsyncTask<Object, Integer, Void> {

        /**
         * First-letter-beginning search in Roman. It turns the words into a pattern by the shape
         * code, and cases 1 and 3 share one query method.
         */
        private ProgressDialog dialog;
        /**
         * Starts empty for each task instance, because each case appends to it.
         */
        String corrected = "";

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

        @Override
        public Void doInBackground(Object... params) {

            isRomanStatus = true;

            String splits1FLBoth[] = searchItem.split("\\s+");

            System.out.println("splited : " + splits1FLBoth[0]);

            if (splits1FLBoth.length == 1) {
                set = 1;
            } else {

                for (int i = 0; i < splits1FLBoth.length; i++) {

                    if (splits1FLBoth[i].length() >= 2) {
                        set = 3;
                        break;
                    }else{
                        set = 2;
                    }

                }

            }


            dbsearch = new DbaqliMai(activity);

            dbsearch.open();

            Cursor cursorRomanQuery;

            switch (set) {
                case 1:

                    // "sat" becomes "sat%".
                    corrected = corrected + splits1FLBoth[0] + "%";

                    cursorRomanQuery = dbsearch.getRomanFLBCase_1_AND_3(corrected, subQuery);

                    if (cursorRomanQuery.moveToNext()) {
                        for (int i = 0; i < cursorRomanQuery.getCount(); i++) {
                            shabdArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("shabd")));
                            IDArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("ID")));
                            SearchText.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("roman")));
                            scrptArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("scrpt")));
                            cursorRomanQuery.moveToNext();
                        }

                    }
                    break;

                case 2:

                    // One-letter words are joined and then ended with "%", so "s n" becomes "sn%"
                    // for getRomanFLBCase2.
                    for (int i = 0; i < splits1FLBoth.length; i++) {

                        corrected = corrected + splits1FLBoth[i];

                    }
                    corrected = corrected + "%";

                    cursorRomanQuery = dbsearch.getRomanFLBCase2(corrected, subQuery);

                    if (cursorRomanQuery.moveToNext()) {
                        for (int i = 0; i < cursorRomanQuery.getCount(); i++) {
                            shabdArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("shabd")));
                            IDArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("ID")));
                            SearchText.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("roman")));
                            scrptArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("scrpt")));
                            cursorRomanQuery.moveToNext();
                        }


                    }
                    break;

                case 3:

                    // Each single space becomes "% ", so "sa n" gives "sa% n%". A double space
                    // gives an extra "% " segment, as in "sa% % n%".
                    corrected = searchItem.replaceAll(" ", "% ") + "%";

                    cursorRomanQuery = dbsearch.getRomanFLBCase_1_AND_3(corrected, subQuery);

                    if (cursorRomanQuery.moveToNext()) {
                        for (int i = 0; i < cursorRomanQuery.getCount(); i++) {
                            shabdArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("shabd")));
                            IDArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("ID")));
                            SearchText.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("roman")));
                            scrptArray.add(cursorRomanQuery.getString(cursorRomanQuery.getColumnIndex("scrpt")));
                            cursorRomanQuery.moveToNext();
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
     * Runs on the UI thread from each task's onPostExecute. It reports how many entries SearchText
     * holds and shows them through MyAdapter.
     */
    public void display() {

        int resultCount = SearchText.size();

        if (resultCount == 0) {

            // Shown only when nothing matched. It cannot be cancelled, so the user must press OK.
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle("Sorry");
            alert.setMessage("No Search Results").setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Pops the back stack through the entry named "searchList", inclusive,
                            // which leaves this result screen.
                            getActivity().getSupportFragmentManager().popBackStack("searchList", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                            arg0.cancel();
                        }
                    });
            AlertDialog dialog = alert.create();
            dialog.show();

        }

        // Also reached after the empty-result dialog, so with no matches the count reads "0 Search
        // Results" and the list is empty.
        count.setText(resultCount + " Search Results");

        // The adapter is built over the SearchText list itself, so clearing that list in
        // onDestroyView also empties the adapter's data.
        myAdapterS = new MyAdapter(activity, SearchText);

        searchListView.setAdapter(myAdapterS);


    }


    /**
     * Renders each search result as one sggs_row line, in the Gurmukhi font when it is loaded.
     */
    class MyAdapter extends ArrayAdapter<String> {

        Context context;
        ArrayList<String> roman_array = new ArrayList<String>();

        public MyAdapter(Context context, ArrayList<String> roman_array) {
            super(context, R.layout.sggs_row, roman_array);
            this.context = context;
            this.roman_array = roman_array;

        }

        /**
         * Inflates a new row on every call and does not reuse convertView.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowview = inflater.inflate(R.layout.sggs_row, parent, false);

            TextView gurmukhi = rowview
                    .findViewById(R.id.sggs_roman);

            if (roman_array.size() != 0) {

                // GurmukhiFont is null unless a Gurmukhi task loaded it, and then the TextView
                // keeps its default typeface.
                if (GurmukhiFont != null) {
                    gurmukhi.setTypeface(GurmukhiFont);

                }

                gurmukhi.setVisibility(View.VISIBLE);
                gurmukhi.setText(roman_array.get(position));

                int bg_value = appPrefes_settings.getIntData("bg_value");

                // Both branches set black, so bg_value does not change the text colour.
                if (bg_value == 1 || bg_value == 3) {
                    gurmukhi.setTextColor(Color.parseColor("#000000"));
                } else {
                    gurmukhi.setTextColor(Color.parseColor("#000000"));
                }

            }

            // A row tap only shows a short toast and does not open the line.
            rowview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Toast.makeText(context, "workig", Toast.LENGTH_SHORT).show();

                }
            });

            return rowview;
        }

    }

}
