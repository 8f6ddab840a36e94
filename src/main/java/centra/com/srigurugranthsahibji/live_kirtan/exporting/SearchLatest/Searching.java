/*
 * Runs a search form as a Fragment, with a text field, criteria and language spinners, a wildcard
 * toggle and an advanced toggle that unlocks scripture, raag and writer filters. Each time the
 * fragment resumes, it records whether an enabled input method mentions "keyboardId". It then
 * starts LoadForm, which reads raag and writer names from DbaqliMai off the main thread, installs
 * the criteria and language adapters, and restores the last saved form values from PREFERENCES.
 * The search click turns the chosen filters into a subQuery string and adds the search to
 * SearchHistoryDB unless an identical row already exists. It then saves the form and replaces the
 * container with a SearchListLatest fragment that carries the same values. The fields criteria,
 * langSpinner, wildCheck and isAdvance are written by listeners and by LoadForm, and are read by
 * the search click.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting.SearchLatest;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.DbaqliMai;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.ModHis;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.PREFERENCES;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.SearchHistoryDB;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Searching extends Fragment {
    private static final String TAG = "Searching";
    /**
     * The same literal is searched for in checkKeyboard(), so both must change together.
     */
    public    String GURMUKHI_KEYBOARD_ID = "keyboardId";
    static CustomKeyboardView mKeyboardView;
    boolean guru;
    String subQuery;

    /**
     * Index 0 is the placeholder that HintSpinnerAdapter disables. The label text, not its index,
     * is what gets saved, restored with indexOf and passed on, so a label saved before a rename
     * would no longer be found on restore.
     */
    ArrayList<String> category = new ArrayList<String>() {{
        add(0, "--select--");
        add(1, "First Letter Begining");
        add(2, "First Letter Anywhere");
        add(3, "Phrase Search");
    }};
    static Keyboard mKeyboard, mKeyboard_caps;
    DbaqliMai mdb;

    public String criteria = "";
    /**
     * Starts true even though findViews disables the filter spinners; the search click decides on
     * filters from the tick image's visibility, not from this flag.
     */
    public boolean isAdvance=true;
    public ModHis historydata;
    public boolean isAlreadyAdded;

    /**
     * LoadForm treats index 2 as the case that switches the edit text to the typeface loaded in
     * findViews, so the order of this list matters.
     */
    ArrayList<String> lang = new ArrayList<String>() {{
        add(0, "--select--");
        add(1, "Roman");
        add(2, "Gurmukhi");
    }};

    public String langSpinner = "";

    /**
     * LoadForm.doInBackground replaces this list with a new instance. The advanced toggle wraps
     * whichever instance is current at the moment it is switched on.
     */
    ArrayList<String> raagaList = new ArrayList<>();
    /**
     * The search click puts the selected position, not the label, into subQuery as the scrpt
     * value; for example "Bhai Gurdas Vaaran" gives scrpt= '2'. The placeholder text, trailing
     * space included, must match the comparisons in the search click.
     */
    ArrayList<String> script = new ArrayList<String>() {{
        add(0, "select script ");
        add(1, "Sri Guru Granth Sahib");
        add(2, "Bhai Gurdas Vaaran");
        add(3, "Kabit Bhai Gurdas");
        add(4, "Sri Dasam Granth Sahib");
        add(5, "Baani Bhai Nand Lal");
        add(6,"Unknown");
    }};

    public String searchItem = "";
    String scriptText, writerText, raagText;

    Activity activity;
    Typeface typeface = null;
    SearchHistoryDB databaseHistory;
    /**
     * Position of the selected scripture entry, written by the search click just before it builds
     * subQuery.
     */
    int position;
    Spinner spinnerLang, spinnerCriteria, spinnerRaag, spinnerScripture, spinnerWriter;
    /**
     * Kept in step with which wildcard image is showing; it is saved to preferences and sent to
     * the results fragment as a boolean argument.
     */
    public boolean wildCheck = false;
    EditText searchEditText;
    ImageView wildCardCheck, advancedCheckTick, wildCardChecktick, advancedCheck;
    Button searchButton, clear;
    HintSpinnerAdapter ad1;
    RelativeLayout wildCardLayout, advancedLayout;
    HintSpinnerAdapter languageAdapter;
    HintSpinnerAdapter scriptAdapter;
    HintSpinnerAdapter criteriaAdapter;
    HintSpinnerAdapter raagAdapter;
    HintSpinnerAdapter writerAdapter;
    ProgressDialog progress;
    ArrayList<String> writerList = new ArrayList<>();
    PREFERENCES preference;
    public ModHis currentItem;
    Bundle bundle;
    String historyText;
    TextView historyTextView;
    String check;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.search_new, container, false);
        activity = getActivity();
        findViews(view);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every click, and set back to true only if the history scan below finds
                // a row equal in all five fields.
                isAlreadyAdded=false;
                // Hides the soft keyboard from the search field before the results fragment
                // replaces this form.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                        // The criteria come from their spinner's listener, the language from its
                        // spinner. They are also what gets saved and restored.
                        langSpinner = spinnerLang.getSelectedItem().toString();
                        historyText = searchEditText.getText().toString().trim();



                        // The visible tick stands for the advanced option being on; when it is
                        // hidden, the filter spinners are not read at all.
                        if (advancedCheckTick.getVisibility() == View.VISIBLE) {
                            scriptText = spinnerScripture.getSelectedItem().toString();
                            position = spinnerScripture.getSelectedItemPosition();
                            raagText = spinnerRaag.getSelectedItem().toString();
                            writerText = spinnerWriter.getSelectedItem().toString();

                            // This chain covers all seven combinations with at least one filter
                            // chosen; each filter left on its placeholder drops out of the clause.
                            // For example, script "Sri Guru Granth Sahib" (position 1), raag R and
                            // the writer placeholder give "AND scrpt= '1' AND raagID= 'R'". Every
                            // fragment starts with "AND".
                            if (!scriptText.equals("select script ") && !raagText.equals("select Raag") && !writerText.equals("select Writer")) {
                                subQuery = "AND scrpt" + "= '" + position + "'" + " AND raagID" + "= '" + raagText + "'" + " AND authorID" + "= '" + writerText + "'";
                            } else if (!scriptText.equals("select script ") && !raagText.equals("select Raag") && writerText.equals("select Writer")) {
                                subQuery = "AND " + "scrpt= '" + position + "'" + " AND raagID" + "=" + " '" + raagText + "'";


                            } else if (!scriptText.equals("select script ") && raagText.equals("select Raag") && !writerText.equals("select Writer")) {
                                subQuery = "AND " + "scrpt= '" + position + "'" + " AND " + "authorID= '" + writerText + "'";


                            } else if (scriptText.equals("select script ") && !raagText.equals("select Raag") && !writerText.equals("select Writer")) {
                                subQuery = "AND " + "raagID= '" + raagText + "'" + " AND " + "authorID= '" + writerText + "'";
                            } else if (!scriptText.equals("select script ") && raagText.equals("select Raag") && writerText.equals("select Writer")) {
                                subQuery = "AND " + "scrpt= '" + position + "'";
                            } else if (scriptText.equals("select script ") && !raagText.equals("select Raag") && writerText.equals("select Writer")) {

                                subQuery = "AND " + "raagID= '" + raagText + "'";


                            } else if (scriptText.equals("select script ") && raagText.equals("select Raag") && !writerText.equals("select Writer")) {

                                subQuery = "AND " + "authorID= '" + writerText + "'";


                            }else {
                                // When all three filters sit on their placeholders, the value is
                                // the marker "nill", the same one used when advanced is off. The
                                // marker is stored in history and preferences and passed on like
                                // any other value.
                                subQuery="nill";

                            }
                        }else {
                            subQuery="nill";

                        }




                        // search item
                        searchItem = searchEditText.getText().toString().trim();
                        // Built from exactly the values about to be written to history, so the
                        // scan below can test them field by field against stored rows.
                        currentItem=new ModHis();
                        currentItem.name=historyText;
                        currentItem.criteria=criteria;
                        currentItem.language=langSpinner;
                        currentItem.subQuery=subQuery;
                        currentItem.wildCheck=String.valueOf(wildCheck);
                        databaseHistory.open();
                        // The cursor columns historyName, criteria, language, subQuery and
                        // wildCard mirror the argument order of addSearchHistory below.
                        Cursor cursor=databaseHistory.getSearchHistory();

                        if (cursor != null) {
                            // The first moveToNext places the cursor on row one. The loop then
                            // runs getCount times and advances after each row, so every stored
                            // entry is compared once.
                            if (cursor.moveToNext()) {

                                for (int i = 0; i < cursor.getCount(); i++) {

                                    historydata=new ModHis();
                                    historydata.name=cursor.getString(cursor.getColumnIndex("historyName"));
                                    historydata.criteria=cursor.getString(cursor.getColumnIndex("criteria"));
                                    historydata.language=cursor.getString(cursor.getColumnIndex("language"));
                                    historydata.subQuery=cursor.getString(cursor.getColumnIndex("subQuery"));
                                    historydata.wildCheck=cursor.getString(cursor.getColumnIndex("wildCard"));
                                    if(currentItem.name.equals(historydata.name) && currentItem.criteria.equals(historydata.criteria) && currentItem.language.equals(historydata.language) && currentItem.subQuery.equals(historydata.subQuery) && currentItem.wildCheck.equals(historydata.wildCheck)){
                                        isAlreadyAdded=true;
                                    }
                                    cursor.moveToNext();

                                }
                            }
                        }
                        // A search equal to a stored entry in name, criteria, language, subQuery
                        // and wildcard is not inserted again; any difference in one field gives a
                        // new row.
                        if(isAlreadyAdded==false) {
                            databaseHistory.addSearchHistory(historyText, criteria, langSpinner, subQuery,String.valueOf(wildCheck));
                            databaseHistory.close();
                        }
                        // This test comes after the history step, so it only decides whether the
                        // results fragment opens or a toast asks for input.
                        if (!searchItem.isEmpty()&&searchItem!=null) {

                            //Start Normal Search
                            bundle = new Bundle();
                            // These keys must match the ones read back in LoadForm.onPostExecute,
                            // which restores the form on the next resume.
                            preference.SaveData("criteriaSpinner", criteria);
                            preference.SaveData("languageSpinner", langSpinner);
                            preference.SaveData("searchItem", searchItem);
                            preference.SaveData("wildCheck", wildCheck + "");
                            preference.SaveData("advanceCheck", isAdvance + "");
                            preference.SaveData("subQuery", subQuery);
                            // The argument keys differ from the preference keys ("creteria"
                            // against "criteriaSpinner", "wildCardStatus" against "wildCheck"), so
                            // the two sets cannot be swapped.
                            bundle.putString("creteria", criteria);
                            bundle.putString("langSpinner", langSpinner);
                            bundle.putString("searchItem", searchItem);
                            bundle.putBoolean("wildCardStatus", wildCheck);
                            bundle.putBoolean("advanceCheck", isAdvance);
                            bundle.putString("subQuery", subQuery);
                            SearchListLatest searchList = new SearchListLatest();
                            searchList.setArguments(bundle);

                            // The fragment goes onto the back stack, so Back returns to this form,
                            // and its onResume then reloads the spinners and restores the saved
                            // values.
                            addFragment(searchList, true, FragmentTransaction.TRANSIT_FRAGMENT_OPEN, "searchList");
                        }else {

                            Toast.makeText(activity, "Enter letters please", Toast.LENGTH_SHORT).show();

                        }
            }
        });


            spinnerCriteria.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The position is stored under "criteria" and the label under
                    // "criteriaSpinner"; LoadForm only reads the label back.
                    preference.SaveIntData("criteria", position);
                    // The spinner position indexes category directly, because criteriaAdapter is built
                    // over the same list. Position 0 is the placeholder, which HintSpinnerAdapter disables.
                    criteria = category.get(position);
                    preference.SaveData("criteriaSpinner", criteria);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });




        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The check only runs when guru is set. The setting is read fresh on each touch,
                // so a keyboard switched while the form is open is noticed.
                if (guru) {
                    //Checking Default Input method
                    String Id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

                    if (!Id.equals(GURMUKHI_KEYBOARD_ID)) {
                        Toast.makeText(getActivity(), "Please select Gurumukhi keyboard " , Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false leaves the touch unconsumed, so the edit text still takes focus
                // and places the cursor as usual.
                return false;
            }
        });

        wildCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tick and the empty box act as one checkbox, with exactly one of them shown.
                if (wildCardChecktick.getVisibility() == View.INVISIBLE) {
                    wildCardChecktick.setVisibility(View.VISIBLE);
                    wildCardCheck.setVisibility(View.INVISIBLE);
                    preference.SaveData("wildCheck",wildCheck+"");
                    wildCheck = true;
                } else if(wildCardChecktick.getVisibility() == View.VISIBLE){

                    wildCardChecktick.setVisibility(View.INVISIBLE);
                    wildCardCheck.setVisibility(View.VISIBLE);
                    wildCheck = false;
                    preference.SaveData("wildCheck", wildCheck + "");
                }
            }
        });

        advancedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the option on gives the filter spinners their adapters; turning it off
                // removes them. While it is off, the search click never reads these spinners, so
                // their empty adapters are never queried.
                if (advancedCheckTick.getVisibility() == View.INVISIBLE) {
                    advancedCheckTick.setVisibility(View.VISIBLE);
                    advancedCheck.setVisibility(View.INVISIBLE);
                    isAdvance=true;
                    preference.SaveData("advanceCheck",isAdvance+"");
                    //advance Query
                    spinnerScripture.setEnabled(true);
                    spinnerRaag.setEnabled(true);
                    spinnerWriter.setEnabled(true);

                    // scriptAdapter is created in LoadForm.onPostExecute, and the raag and writer
                    // adapters wrap the lists filled in doInBackground. The filters therefore need
                    // that task to have finished.
                    spinnerScripture.setAdapter(scriptAdapter);
                    // A new adapter is made on each switch-on, so it wraps the lists from the
                    // latest LoadForm run rather than an earlier instance.
                    raagAdapter = new HintSpinnerAdapter(getActivity(), android.R.layout.simple_list_item_1, raagaList);
                    spinnerRaag.setAdapter(raagAdapter);
                    writerAdapter = new HintSpinnerAdapter(getActivity(), android.R.layout.simple_list_item_1, writerList);
                    spinnerWriter.setAdapter(writerAdapter);


                } else if(advancedCheckTick.getVisibility() == View.VISIBLE){

                    advancedCheckTick.setVisibility(View.INVISIBLE);
                    advancedCheck.setVisibility(View.VISIBLE);
                    //disable spinner
                    spinnerScripture.setEnabled(false);
                    spinnerRaag.setEnabled(false);
                    spinnerWriter.setEnabled(false);
                    //spinner Null
                    spinnerScripture.setAdapter(null);
                    spinnerRaag.setAdapter(null);
                    spinnerWriter.setAdapter(null);




                    isAdvance=false;
                    preference.SaveData("advanceCheck", isAdvance + "");
                }


            }
        });

        return view;

    }


    /**
     * Must run before onCreateView attaches listeners, because those listeners use the views and
     * helpers assigned here, the preferences and history database included.
     */
    public void findViews(View view) {
        searchEditText = view.findViewById(R.id.search_edit);
        searchButton = view.findViewById(R.id.search_btn);
        clear = view.findViewById(R.id.clear);

        databaseHistory = new SearchHistoryDB(getContext());

        spinnerCriteria = view.findViewById(R.id.spinner_criteria);
        spinnerLang = view.findViewById(R.id.spinner_choose_lang);
        spinnerScripture = view.findViewById(R.id.spinner_scripture);
        spinnerRaag = view.findViewById(R.id.spinner_raag);
        spinnerWriter = view.findViewById(R.id.spinner_writer);
        //spinner disable
        spinnerScripture.setEnabled(false);
        spinnerRaag.setEnabled(false);
        spinnerWriter.setEnabled(false);

        wildCardCheck = view.findViewById(R.id.wildCheck);
        advancedCheck = view.findViewById(R.id.advancedCheck);
        wildCardChecktick = view.findViewById(R.id.wildChecktick);
        advancedCheckTick = view.findViewById(R.id.advancedChecktick);
        mdb = new DbaqliMai(getActivity());

        // Every saved form value and the keyboard flag share this one preferences store named
        // "searchCredentials".
        preference = new PREFERENCES(getActivity(), "searchCredentials");

        // Loaded once per view creation; LoadForm applies it only when the restored language is at
        // index 2.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "gurbanilipi.ttf");

        wildCardLayout = view.findViewById(R.id.wildcard);
        advancedLayout = view.findViewById(R.id.advancedchecking);


        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the text field. The saved "searchItem" preference stays, so the old
                // text comes back on the next resume.
                searchEditText.setText("");
            }
        });
    }

        @Override
        public void onResume () {
            super.onResume();
            checkKeyboard();
            new LoadForm().execute();

        }

        /**
         * Turns the whole enabled input method list into one string and searches it for the
         * substring. It stores "Enable" when found and an empty string otherwise under the "Check"
         * key.
         */
        private void checkKeyboard () {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            List<InputMethodInfo> imes = imm.getEnabledInputMethodList();

            if(imes.toString().contains("keyboardId")) {
                preference.SaveData("Check", "Enable");
            } else {
                preference.SaveData("Check", "");
            }
        }



    /**
     * Copies the bundled help.pdf into the app's private files directory and then asks the system
     * to open it with a PDF viewer through an ACTION_VIEW intent with a file URI.
     */
    public void CopyReadAssets() {
        AssetManager assetManager = getActivity().getAssets();

        File outFile = new File(getActivity().getFilesDir(), "help.pdf");

        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open("help.pdf");
            out = getActivity().openFileOutput(outFile.getName(), Context.MODE_PRIVATE);
            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }


        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + getActivity().getFilesDir() + "/help.pdf"), "application/pdf");
        startActivity(intent);

    }

    /**
     * Streams in 1024-byte chunks until read returns -1 and writes only the bytes actually read. A
     * 2500-byte file goes out as 1024, 1024 and 452 bytes. Neither stream is closed here; the
     * caller does that.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;

        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }

    }

    /**
     * Replaces whatever fragment is in fragmentcontainer1. When addTobackstack is true, the tag
     * becomes the back stack entry name so Back restores the previous fragment. commit() schedules
     * the change rather than running it at once.
     */
    public void addFragment(Fragment frag, boolean addTobackstack, int transitionStyle, String tag) {

        FragmentTransaction fr = getActivity().getSupportFragmentManager().beginTransaction();
        fr.replace(R.id.fragmentcontainer1, frag);
        fr.setTransition(transitionStyle);
        if (addTobackstack) {
            fr.addToBackStack(tag);

        }
        fr.commit();
    }

    /**
     * Spinner adapter whose first entry is a placeholder. It keeps the same list object it passes
     * to ArrayAdapter, so counts and items follow that list directly.
     */
    public class HintSpinnerAdapter extends ArrayAdapter<String> {
        ArrayList<String> items = new ArrayList<>();

        public HintSpinnerAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
            super(context, textViewResourceId, objects);
            items = objects;

        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position == 0) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and the recycled convertView is ignored. Both
            // views write into the view with id gotext.
            convertView = getActivity().getLayoutInflater().inflate(R.layout.row, parent, false);

            ((TextView) convertView.findViewById(R.id.gotext)).setText(items.get(position));

            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            convertView = getActivity().getLayoutInflater().inflate(R.layout.dropdown, parent, false);
            TextView tv = convertView.findViewById(R.id.gotext);
            tv.setText((items.get(position)));


            // the placeholder entry is shown greyed out
            if (position == 0) {

                tv.setTextColor(Color.GRAY);
            }

            return convertView;
        }

    }

    /**
     * Fills the raag and writer lists in the background, then on the UI thread installs the
     * adapters and restores the saved form. onResume starts a new instance each time.
     */
    public class LoadForm extends AsyncTask<Object, Integer, Void> {
        private ProgressDialog dialog;

        Context context;

        @Override
        public void onPreExecute() {
            try {

                dialog = new ProgressDialog(getActivity());
                dialog.setMessage("Loading...");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setIndeterminate(false);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setProgress(0);
                dialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Void doInBackground(Object... params) {

            mdb.open();
            Cursor cursorRag = mdb.getRaagas();
            Cursor cursorWriter = mdb.getWriters();

            // Index 0 receives the placeholder that the search click compares against. Database
            // rows follow from index 1. The lists are rebuilt anew on every return to the form, so
            // a spinner still showing the last ones is not changed under it.
            raagaList = new ArrayList<>();
            writerList = new ArrayList<>();
            // moveToNext places the cursor on row one, then getCount values are copied from index
            // 1 on. Three rows give [placeholder, r1, r2, r3]. An empty cursor leaves the list
            // empty with no placeholder.
            if (cursorRag.moveToNext()) {
                raagaList.add(0, "select Raag");
                for (int i = 1; i <= cursorRag.getCount(); i++) {
                    raagaList.add(i, cursorRag.getString(cursorRag.getColumnIndex("raagID")).toString());
                    Log.d("raagId", cursorRag.getString(cursorRag.getColumnIndex("raagID")).toString());

                    cursorRag.moveToNext();

                }
            }
            try {
                // The writer loop sits inside a try, so a failure is logged and the writer list is
                // left with whatever was added before it.
                if (cursorWriter.moveToNext()) {
                    writerList.add(0, "select Writer");
                    for (int i = 1; i <= cursorWriter.getCount(); i++) {
                        writerList.add(i, cursorWriter.getString(cursorWriter.getColumnIndex("authorID")).toString());
                        Log.d("authorID", cursorWriter.getString(cursorWriter.getColumnIndex("authorID")).toString());

                        cursorWriter.moveToNext();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "doInBackground: error due to : " + e.toString());
            }
            return null;
        }


        @Override
        public void onProgressUpdate(Integer... a) {
            dialog.setProgress(a[0]);
        }

        @Override
        public void onPostExecute(Void result) {

            // Runs on the UI thread after doInBackground. The dialog closes first, and then the
            // criteria and language spinners get their adapters, while the scripture adapter is
            // only kept for the advanced toggle.
            dialog.dismiss();
            languageAdapter = new HintSpinnerAdapter(getActivity(), android.R.layout.simple_list_item_1, lang);
            scriptAdapter = new HintSpinnerAdapter(getActivity(), android.R.layout.simple_list_item_1, script);
            criteriaAdapter = new HintSpinnerAdapter(getActivity(), android.R.layout.simple_list_item_1, category);
            spinnerCriteria.setAdapter(criteriaAdapter);
            spinnerLang.setAdapter(languageAdapter);


            //previous Data Set
            if (preference.isContain("criteriaSpinner")) {
                String prevcategory = preference.getData("criteriaSpinner");
                // The saved label is turned back into a position in category; for example "Phrase
                // Search" gives 3.
                int criteriaIndex = category.indexOf(prevcategory);

                spinnerCriteria.setSelection(criteriaIndex);
                try {
                    Toast.makeText(context, "prevcategory: " + prevcategory, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // criteria is set here as well, so a search started before any new selection uses
                // the restored label.
                criteria = prevcategory;
            }
            if (preference.isContain("languageSpinner")) {
                String prevLanguage = preference.getData("languageSpinner");
                int langIndex = lang.indexOf(prevLanguage);


                spinnerLang.setSelection(langIndex);
                langSpinner = prevLanguage;
                // Index 2 is "Gurmukhi" in lang, which gets the asset typeface; every other index
                // falls back to the default typeface.
                if (langIndex == 2) {
                    searchEditText.setTypeface(typeface);
                } else {
                    searchEditText.setTypeface(Typeface.DEFAULT);
                }
            }
            if (preference.isContain("searchItem")) {
                String prevSearchItem = preference.getData("searchItem");
                // The saved text is restored only when it is non-empty, so a blank saved value
                // leaves the field as it is.
                if (!prevSearchItem.isEmpty() && prevSearchItem != null) {
                    searchEditText.setText(prevSearchItem);
                    searchItem = prevSearchItem;
                }
            }

            //set wild card
            if (preference.isContain("wildCheck")) {
                // parseBoolean gives true only for "true" (any case), so any other stored value
                // restores the wildcard unticked.
                boolean savedWildCheck = Boolean.parseBoolean(preference.getData("wildCheck"));
                if (savedWildCheck) {
                    wildCardChecktick.setVisibility(View.VISIBLE);
                    wildCardCheck.setVisibility(View.INVISIBLE);
                    wildCheck = true;
                } else {
                    wildCardChecktick.setVisibility(View.INVISIBLE);
                    wildCardCheck.setVisibility(View.VISIBLE);
                    wildCheck = false;
                }

            }


            //for advance option
            preference.isContain("advanceCheck");
            preference.isContain("subQuery");

        }


    }

}
