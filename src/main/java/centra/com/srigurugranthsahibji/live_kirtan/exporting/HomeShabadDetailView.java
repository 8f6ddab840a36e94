/*
 * Shows the lines of one shabad in a list, one row per database row, with a text layer for each
 * language that is switched on in preferences. onCreateView reads the "shabd" number and "ID" from
 * the arguments and starts DetailSearch1. That task fills the fragment's list fields off the UI
 * thread and then hands them to MyAdapter, whose getView styles each row from the font, size and
 * color fields that the preference methods set. A local "broad" broadcast re-reads those
 * preferences and runs the task again. Helpers also render a view into a bitmap and save a bitmap
 * to storage or the media store.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import centra.com.srigurugranthsahibji.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment's fields are the shared state between the lifecycle methods, the background task
 * and the adapter. getView reads the font, size and color fields each time it builds a row, so a
 * change to them shows only in rows built after the change.
 */
public class HomeShabadDetailView extends Fragment {

    /**
     * Set in onCreateView from getActivity() and used for preferences, assets, the database and
     * the adapter's context.
     */
    Activity activity;
    Activity mActivity;
    Typeface mFont = null;
    Typeface mFontHindi = null;
    Typeface fontDefaultGurmukhi = null;
    TextView count;
    Bundle bundle;
    /**
     * Text sizes read from settings by setFontSizeValuesBasedOnPreference; a value of 0 makes
     * getView keep the size the row layout gives.
     */
    public int roman_size_resume = 0;
    public int gurmukhi_size_resume = 0;
    public int hindi_size_resume = 0;
    public int english_size_resume = 0;
    public int teeka_size_resume = 0;
    public int attr_size_resume = 0;
    /**
     * Holds the text of the last row view that was long-pressed, set just before the list's click
     * is fired.
     */
    public String textToCopy = "";
    public ArrayList<String> groupNames;
    public ListView list;
    /**
     * Color override for the English layer. A nonzero value wins in getView; zero falls back to
     * the color picked from the "bg_value" setting. The next five fields work the same way for
     * their layers.
     */
    public int englishFontColor;
    public int gurmukhiFontColor;
    public int hindiFontColor;
    public int romanFontColor;
    public int teekaFontColor;
    public int attrFontColor;
    public boolean singlePopup = true;
    byte[] byteArray;
    /**
     * Shabad number from the "shabd" argument, passed to every getSearchDetails query.
     */
    int shabd_int;
    /**
     * From the "ID" argument; the row whose ID column equals it gets bold roman and
     * transliteration text in getView.
     */
    String shabadId;
    ListView searchListView;
    PREFERENCES appPref_lang, appPrefes_settings;
    PREFERENCES apfs;
    ImageView searchLayout;
    File file;
    String groupName;
    ArrayAdapter<String> adapter;
    private java.util.Observable mObservable;
    MyAdapter myAdapterS;
    public Uri uri;
    private boolean acessAccepted;
    private ClipboardManager clipboard;
    /**
     * Row lists for the current task run; onPreExecute replaces each one with a new list, so an
     * adapter already on screen keeps the lists of its own run.
     */
    ArrayList<String> IDArray = new ArrayList<>();
    ArrayList<String> angNumbers = new ArrayList<>();
    ArrayList<String> attrSearchRoman = new ArrayList<>();
    ArrayList<String> puncSearchRoman = new ArrayList<>();
    ArrayList<String> hindiSearchRoman = new ArrayList<>();
    ArrayList<String> englishSearchRoman = new ArrayList<>();
    ArrayList<String> transSearchRoman = new ArrayList<>();
    ArrayList<String> gurmukhiSearchRoman = new ArrayList<>();
    ArrayList<String> romanSearchRoman = new ArrayList<>();
    ArrayList<String> teekaSearchRoman = new ArrayList<>();
    ArrayList<String> scrptArray = new ArrayList<>();
    DbaqliMai dbsearch;
    private List<DetailData> dataList;
    private WifiManager mWifiManager;
    DatabaseSample1 databaseSample;
    private static final int ID_COPY = 1;
    private static final int ID_CANCEL = 2;
    String bookmark_text;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.mActivity = activity;

    }

    /**
     * Requires arguments to be set: bundle.getInt would throw NullPointerException on a null
     * bundle. A missing "shabd" key gives 0 and a missing "ID" gives null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.search_list1, container, false);
        singlePopup = true;
        activity = getActivity();
        bundle = getArguments();
        shabd_int = bundle.getInt("shabd");
        shabadId = bundle.getString("ID");

        // While the view is shown, any local broadcast with action "broad" makes this fragment
        // re-read its preferences and run the query again.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broad, new IntentFilter("broad"));

        // "languages" decides which layers the task loads, "settings_pref" holds style, sizes and
        // "bg_value", and both must exist before the task starts at the lines below, since
        // doInBackground and getView read them.
        appPref_lang = new PREFERENCES(activity, "languages");
        appPrefes_settings = new PREFERENCES(activity, "settings_pref");
        apfs = new PREFERENCES(activity, "queryString");

        // These views must be found before the task runs, because onPostExecute sets the adapter
        // on searchListView and writes to count.
        searchListView = view.findViewById(R.id.search_list);
        count = view.findViewById(R.id.count);

        DetailSearch1 singel = new DetailSearch1(this);
        singel.execute();
        databaseSample = new DatabaseSample1(activity );


        return view;
    }

    /**
     * Re-reads the font style and sizes, then starts a new DetailSearch1, which builds a new
     * adapter from fresh lists. Any exception is printed and dropped, so a failed refresh leaves
     * the old rows on screen.
     */
    private BroadcastReceiver broad = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                setValuesBasedOnPreference();
                setFontSizeValuesBasedOnPreference();
                setFontColorBasedOnPreference();
                HomeShabadDetailView.DetailSearch1 singel = new HomeShabadDetailView.DetailSearch1(HomeShabadDetailView.this);
                singel.execute();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void setFontColorBasedOnPreference() {

        new PREFERENCES(activity, "fontColorPreference");
        activity.getResources();
    }

    /**
     * Loads the fixed fonts and re-reads style and sizes on every resume, so settings changed on
     * another screen apply to rows built afterwards.
     */
    @Override
    public void onResume() {
        singlePopup = true;
        setStaticFontValues();
        setValuesBasedOnPreference();
        setFontSizeValuesBasedOnPreference();
        setFontColorBasedOnPreference();

        super.onResume();
    }

    /**
     * Pairs with the registration in onCreateView; each new view registers the receiver again, so
     * it is removed here with the view.
     */
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(broad);
        super.onDestroyView();
    }

    /**
     * Fonts that do not depend on settings: the Hindi layer uses mFontHindi, and the teeka and
     * attributes layers use fontDefaultGurmukhi.
     */
    private void setStaticFontValues() {

        mFontHindi = Typeface.createFromAsset(activity.getAssets(), "Gurbanihindi.ttf");
        fontDefaultGurmukhi = Typeface.createFromAsset(activity.getAssets(), "gurbanilipi.ttf");
    }

    /**
     * Maps the "style" setting to the Gurmukhi font used by the gurmukhi and punctuation layers.
     * Values 1 to 4 pick an asset each; any other value, including 0, falls back to
     * gurbanilipi.ttf, the same font as 2. For example, style 3 loads raajaa.ttf and style 7 loads
     * gurbanilipi.ttf.
     */
    public void setValuesBasedOnPreference() {

        int style_value = appPrefes_settings.getIntData("style");
        System.out.println("style_value : " + style_value);
        switch (style_value) {

            case 1:
                mFont = Typeface.createFromAsset(activity.getAssets(), "raaj.ttf");
                break;

            case 2:
                System.out.println("style_value : entered");
                mFont = Typeface.createFromAsset(activity.getAssets(), "gurbanilipi.ttf");
                break;

            case 3:
                mFont = Typeface.createFromAsset(activity.getAssets(), "raajaa.ttf");
                break;

            case 4:
                mFont = Typeface.createFromAsset(activity.getAssets(), "prabhki.ttf");
                break;

            default:
                mFont = Typeface.createFromAsset(activity.getAssets(), "gurbanilipi.ttf");
                break;
        }

    }

    /**
     * Each size is read as stored; getView skips the setTextSize call for any that are 0.
     */
    public void setFontSizeValuesBasedOnPreference() {

        gurmukhi_size_resume = appPrefes_settings.getIntData("gurmukhi_size");
        roman_size_resume = appPrefes_settings.getIntData("roman_size");
        hindi_size_resume = appPrefes_settings.getIntData("hindi_size");
        english_size_resume = appPrefes_settings.getIntData("english_size");
        teeka_size_resume = appPrefes_settings.getIntData("teeka_size");
        attr_size_resume = appPrefes_settings.getIntData("attr_size");

    }

    /**
     * Builds one row per position from parallel lists held by reference. The position i indexes
     * every non-empty list, so each such list must have at least size entries, or get(i) throws.
     */
    class MyAdapter extends BaseAdapter {

        Context context;
        int size;
        ArrayList<String> angNumbers = new ArrayList<>();
        ArrayList<String> attr_array = new ArrayList<>();
        ArrayList<String> punct_array = new ArrayList<>();
        ArrayList<String> gurmukhi_array = new ArrayList<>();
        ArrayList<String> trans_array = new ArrayList<>();
        ArrayList<String> roman_array = new ArrayList<>();
        ArrayList<String> hindi_array = new ArrayList<>();
        ArrayList<String> english_array = new ArrayList<>();
        ArrayList<String> teeka_array = new ArrayList<>();
        ArrayList<String> ID_array = new ArrayList<>();
        ArrayList<String> scrptArray = new ArrayList<>();

        public MyAdapter(Context context, int size, ArrayList<String> gurmukhi_array, ArrayList<String> punct_array, ArrayList<String> trans_array, ArrayList<String> roman_array, ArrayList<String> hindi_array, ArrayList<String> english_array, ArrayList<String> teeka_array, ArrayList<String> attr_array, ArrayList<String> ID_array, ArrayList<String> scrptArray, ArrayList<String> angNumbers) {
            this.context = context;
            this.size = size;
            this.gurmukhi_array = gurmukhi_array;
            this.punct_array = punct_array;
            this.trans_array = trans_array;
            this.roman_array = roman_array;
            this.hindi_array = hindi_array;
            this.english_array = english_array;
            this.teeka_array = teeka_array;
            this.attr_array = attr_array;
            this.ID_array = ID_array;
            this.scrptArray = scrptArray;
            this.angNumbers = angNumbers;
        }

        @Override
        public int getCount() {
            // size comes from the task: the gurmukhi list count, or the punctuation count when the
            // gurmukhi list is empty.
            return size;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call and the recycled view is ignored, so each row
            // gets fresh listeners and styles with no leftovers from another position.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.sggs_row, viewGroup, false);

            final TextView sggs_gurmukhi =  view.findViewById(R.id.sggs_gurmukhi);
            final TextView sggs_punc =  view.findViewById(R.id.sggs_punct);
            final TextView sggs_trans = view.findViewById(R.id.sggs_trans);
            final TextView sggs_roman =  view.findViewById(R.id.sggs_roman);
            final TextView sggs_hindi =  view.findViewById(R.id.sggs_hindi);
            final TextView sggs_english =  view.findViewById(R.id.sggs_english);
            final TextView sggs_teeka =  view.findViewById(R.id.sggs_teeka);
            final TextView sggs_attr =  view.findViewById(R.id.sggs_attributes);


            // The punctuation view shares the gurmukhi size. TextView.setTextSize(float) takes the
            // value in scaled pixels.
            if (gurmukhi_size_resume != 0) {
                sggs_gurmukhi.setTextSize(gurmukhi_size_resume);
                sggs_punc.setTextSize(gurmukhi_size_resume);
            }

            if (roman_size_resume != 0) {
                sggs_roman.setTextSize(roman_size_resume);
            }

            if (hindi_size_resume != 0) {
                sggs_hindi.setTextSize(hindi_size_resume);
            }

            if (english_size_resume != 0) {
                sggs_english.setTextSize(english_size_resume);
            }

            if (teeka_size_resume != 0) {
                sggs_teeka.setTextSize(teeka_size_resume);
            }

            if (attr_size_resume != 0) {
                sggs_attr.setTextSize(attr_size_resume);
            }

            // Each layer block runs only when its list is non-empty; an empty list means that
            // layer is off, and its view keeps the visibility the layout gives it.
            if (gurmukhi_array.size() != 0) {
                sggs_gurmukhi.setVisibility(View.VISIBLE);
                sggs_gurmukhi.setTypeface(mFont);

                // When the lareevar setting is 1, spaces are stripped, so "ab cd" shows as "abcd".
                // The task loads the gurmukhi column in that case even when the gurmukhi setting
                // is off.
                if (appPref_lang.getIntData("lareevar") == 1) {
                    sggs_gurmukhi.setText(gurmukhi_array.get(i).replace(" ", ""));
                } else {
                    sggs_gurmukhi.setText(gurmukhi_array.get(i));
                }

                // A nonzero gurmukhiFontColor wins. Otherwise "bg_value" picks among the branches,
                // and each branch here sets the same color.
                if (gurmukhiFontColor != 0) {
                    sggs_gurmukhi.setTextColor(gurmukhiFontColor);
                } else {
                    if (appPrefes_settings.getIntData("bg_value") == 1 || appPrefes_settings.getIntData("bg_value") == 3) {
                        sggs_gurmukhi.setTextColor(Color.parseColor("#401649"));
                    } else if (appPrefes_settings.getIntData("bg_value") == 5) {
                        sggs_gurmukhi.setTextColor(Color.parseColor("#401649"));
                    } else {
                        sggs_gurmukhi.setTextColor(Color.parseColor("#401649"));
                    }
                }

            }

            // The Hindi list holds the same text as the gurmukhi or punctuation list, drawn with
            // the Hindi font. With no override, "bg_value" 1 or 3 gives green, 5 gives a fixed
            // blue and anything else gives black.
            if (hindi_array.size() != 0) {
                sggs_hindi.setVisibility(View.VISIBLE);
                sggs_hindi.setTypeface(mFontHindi);
                sggs_hindi.setText(hindi_array.get(i));

                if (hindiFontColor != 0) {
                    sggs_hindi.setTextColor(hindiFontColor);
                } else {
                    if (appPrefes_settings.getIntData("bg_value") == 1 || appPrefes_settings.getIntData("bg_value") == 3) {
                        sggs_hindi.setTextColor(Color.GREEN);
                    } else if (appPrefes_settings.getIntData("bg_value") == 5) {
                        sggs_hindi.setTextColor(Color.parseColor("#101feb"));
                    } else {
                        sggs_hindi.setTextColor(Color.BLACK);
                    }
                }
            }


            // Punctuation text uses the style font and takes the gurmukhi color override, not a
            // color of its own.
            if (punct_array.size() != 0) {
                sggs_punc.setVisibility(View.VISIBLE);
                sggs_punc.setTypeface(mFont);
                sggs_punc.setText(punct_array.get(i));

                if (gurmukhiFontColor != 0) {
                    sggs_punc.setTextColor(gurmukhiFontColor);
                } else {
                    if (appPrefes_settings.getIntData("bg_value") == 1 || appPrefes_settings.getIntData("bg_value") == 3) {
                        sggs_punc.setTextColor(Color.parseColor("#101feb"));
                    } else if (appPrefes_settings.getIntData("bg_value") == 5) {
                        sggs_punc.setTextColor(Color.parseColor("#101feb"));
                    } else {
                        sggs_punc.setTextColor(Color.parseColor("#101feb"));
                    }
                }


            }


            // Transliteration takes the roman color override, so both layers change color
            // together.
            if (trans_array.size() != 0) {
                sggs_trans.setVisibility(View.VISIBLE);
                sggs_trans.setText(trans_array.get(i));

                if (romanFontColor != 0) {
                    sggs_trans.setTextColor(romanFontColor);
                } else {
                    if (appPrefes_settings.getIntData("bg_value") == 1 || appPrefes_settings.getIntData("bg_value") == 3) {
                        sggs_trans.setTextColor(Color.parseColor("#101feb"));
                    } else if (appPrefes_settings.getIntData("bg_value") == 5) {
                        sggs_trans.setTextColor(Color.parseColor("#101feb"));
                    } else {
                        sggs_trans.setTextColor(Color.parseColor("#101feb"));
                    }
                }


            }

            if (roman_array.size() != 0) {
                sggs_roman.setVisibility(View.VISIBLE);
                sggs_roman.setText(roman_array.get(i));

                if (romanFontColor != 0) {
                    sggs_roman.setTextColor(romanFontColor);
                } else {
                    if (appPrefes_settings.getIntData("bg_value") == 1 || appPrefes_settings.getIntData("bg_value") == 3) {
                        sggs_roman.setTextColor(Color.parseColor("#101feb"));
                    } else if (appPrefes_settings.getIntData("bg_value") == 5) {
                        sggs_roman.setTextColor(Color.parseColor("#101feb"));
                    } else {
                        sggs_roman.setTextColor(Color.parseColor("#101feb"));
                    }
                }
            }


            if (english_array.size() != 0) {
                sggs_english.setVisibility(View.VISIBLE);
                sggs_english.setText(english_array.get(i));

                if (englishFontColor != 0) {
                    sggs_english.setTextColor(englishFontColor);
                } else {
                    if (appPrefes_settings.getIntData("bg_value") == 1 || appPrefes_settings.getIntData("bg_value") == 3) {
                        sggs_english.setTextColor(Color.parseColor("#053690"));
                    } else if (appPrefes_settings.getIntData("bg_value") == 5) {
                        sggs_english.setTextColor(Color.parseColor("#053690"));
                    } else {
                        sggs_english.setTextColor(Color.parseColor("#053690"));
                    }
                }
            }


            // Teeka uses the fixed Gurmukhi font, not the style font, so the "style" setting does
            // not affect this layer.
            if (teeka_array.size() != 0) {
                sggs_teeka.setVisibility(View.VISIBLE);
                sggs_teeka.setTypeface(fontDefaultGurmukhi);
                sggs_teeka.setText(teeka_array.get(i));

                if (teekaFontColor != 0) {
                    sggs_teeka.setTextColor(teekaFontColor);
                } else {
                    if (appPrefes_settings.getIntData("bg_value") == 1 || appPrefes_settings.getIntData("bg_value") == 3) {
                        sggs_teeka.setTextColor(Color.parseColor("#053690"));
                    } else if (appPrefes_settings.getIntData("bg_value") == 5) {
                        sggs_teeka.setTextColor(Color.parseColor("#053690"));
                    } else {
                        sggs_teeka.setTextColor(Color.parseColor("#053690"));
                    }
                }

            }

            // With no override, attributes are white when "bg_value" is 1 or 3 and a fixed blue
            // otherwise.
            if (attr_array.size() != 0) {
                sggs_attr.setVisibility(View.VISIBLE);
                sggs_attr.setTypeface(fontDefaultGurmukhi);
                sggs_attr.setText(attr_array.get(i));

                if (attrFontColor != 0) {
                    sggs_attr.setTextColor(attrFontColor);
                } else {
                    if (appPrefes_settings.getIntData("bg_value") == 1 || appPrefes_settings.getIntData("bg_value") == 3) {
                        sggs_attr.setTextColor(Color.WHITE);
                    } else if (appPrefes_settings.getIntData("bg_value") == 5) {
                        sggs_attr.setTextColor(Color.parseColor("#053690"));
                    } else {
                        sggs_attr.setTextColor(Color.parseColor("#053690"));
                    }
                }
            }

            // This runs after the layer colors, so for the requested shabad it replaces any roman
            // or transliteration override color. If shabadId is null, equals returns false and no
            // row is marked.
            if(ID_array.get(i).equals(shabadId)){
                sggs_roman.setTextColor( Color.parseColor("#101feb"));
                sggs_trans.setTextColor(Color.parseColor("#101feb"));
                sggs_roman.setTypeface(null,Typeface.BOLD);
                sggs_trans.setTypeface(null,Typeface.BOLD);
            }

            if(scrptArray.get(i).equals("sggs") || scrptArray.get(i).equals("bgv") || scrptArray.get(i).equals("kbg") || scrptArray.get(i).equals("bnl") || scrptArray.get(i).equals("dgs")){

            }

            // The header shows the page of the row built last. Since rows are built as the list
            // scrolls, the label follows the most recently built row rather than the first one on
            // screen.
            count.setText("ਪਾਵਨ ਅੰਗ: "+angNumbers.get(i));

            // Each long-press listener stores that view's text in textToCopy and then fires the
            // list's click listener, which can read it. Returning false leaves the long-press
            // unconsumed, so other long-press handling can still run.
            sggs_gurmukhi.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    textToCopy = sggs_gurmukhi.getText().toString();
                    searchListView.callOnClick();
                    return false;
                }
            });

            sggs_attr.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    textToCopy = sggs_attr.getText().toString();
                    searchListView.callOnClick();
                    return false;
                }
            });

            sggs_english.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    textToCopy = sggs_english.getText().toString();
                    searchListView.callOnClick();
                    return false;
                }
            });
            sggs_hindi.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    textToCopy = sggs_hindi.getText().toString();
                    searchListView.callOnClick();
                    return false;
                }
            });
            sggs_punc.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    textToCopy = sggs_punc.getText().toString();
                    searchListView.callOnClick();
                    return false;
                }
            });

            sggs_roman.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    textToCopy = sggs_roman.getText().toString();
                    searchListView.callOnClick();
                    return false;
                }
            });
            sggs_teeka.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    textToCopy = sggs_teeka.getText().toString();
                    searchListView.callOnClick();
                    return false;
                }
            });
            sggs_trans.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    textToCopy = sggs_trans.getText().toString();
                    searchListView.callOnClick();
                    return false;
                }
            });

            return view;
        }
    }

    /**
     * Fills fresh list fields from the database off the UI thread, then builds the adapter from
     * those lists in onPostExecute. The adapter holds references to these lists, not copies, so a
     * shown adapter keeps the lists of its own run.
     */
    public class DetailSearch1 extends AsyncTask<Object, Integer, Void> {
        private ProgressDialog dialog;
        /**
         * Row count worked out at the end of doInBackground and passed to the adapter in
         * onPostExecute.
         */
        int size;

        /**
         * The argument is ignored; the task reads and writes the enclosing fragment's fields
         * directly.
         */
        public DetailSearch1(HomeShabadDetailView fragment) {
        }

        /**
         * Runs on the UI thread before the background work. The dialog stays up until
         * onPostExecute dismisses it.
         */
        @Override
        public void onPreExecute() {
            IDArray = new ArrayList<>(); angNumbers = new ArrayList<>(); scrptArray = new ArrayList<>();
            gurmukhiSearchRoman = new ArrayList<>(); puncSearchRoman = new ArrayList<>(); transSearchRoman = new ArrayList<>();
            romanSearchRoman = new ArrayList<>(); englishSearchRoman = new ArrayList<>(); teekaSearchRoman = new ArrayList<>();
            hindiSearchRoman = new ArrayList<>(); attrSearchRoman = new ArrayList<>();
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Please Wait ...");
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setProgress(0);
            dialog.show();
        }

        @Override
        public Void doInBackground(Object... params) {
            // The database is opened once per run and closed after every layer is read. Each layer
            // runs the same query again and reads one column from it.
            dbsearch = new DbaqliMai(activity);
            dbsearch.open();

            Cursor cursor = dbsearch.getSearchDetails(shabd_int);
            int i;
            // moveToNext moves to the first row, and the loop reads and then advances getCount
            // times. For a 3-row cursor it reads rows 0, 1 and 2. An empty cursor skips the loop
            // and leaves the lists empty.
            if (cursor.moveToNext()) {
                for (i = 0; i < cursor.getCount(); i++) {
                    IDArray.add(cursor.getString(cursor.getColumnIndex("ID")));
                    angNumbers.add(cursor.getString(cursor.getColumnIndex("page")));
                    scrptArray.add(cursor.getString(cursor.getColumnIndex("scrpt")));
                    cursor.moveToNext();
                }
            }

            // A gurmukhi setting of 1 loads the gurmukhi column; any other value leaves that list
            // empty. The blocks that follow may still clear or refill it.
            if (appPref_lang.getIntData("gurmukhi") == 1) {
                puncSearchRoman.clear();
                Cursor gurmukhicursor = dbsearch.getSearchDetails(shabd_int);
                int j;
                if (gurmukhicursor.moveToNext()) {
                    for (j = 0; j < gurmukhicursor.getCount(); j++) {
                        gurmukhiSearchRoman.add(gurmukhicursor.getString(gurmukhicursor.getColumnIndex("gurmukhi")));
                        gurmukhicursor.moveToNext();
                    }
                }
            } else {
                gurmukhiSearchRoman.clear();
            }

            // Order matters among these three blocks. A punctuation setting of 1 empties the
            // gurmukhi list, so punctuation wins when both are on. A lareevar setting of 1 then
            // empties both lists and loads the gurmukhi column once, so lareevar wins over both.
            if (appPref_lang.getIntData("punctuation") == 1) {
                // Clearing here is what makes punctuation take the place of gurmukhi rather than
                // show beside it.
                gurmukhiSearchRoman.clear();
                Cursor puncursor = dbsearch.getSearchDetails(shabd_int);
                int j;
                if (puncursor.moveToNext()) {
                    for (j = 0; j < puncursor.getCount(); j++) {
                        puncSearchRoman.add(puncursor.getString(puncursor.getColumnIndex("punctuation")));
                        puncursor.moveToNext();
                    }
                }
            } else {
                puncSearchRoman.clear();
            }

            if (appPref_lang.getIntData("lareevar") == 1) {
                puncSearchRoman.clear();
                gurmukhiSearchRoman.clear();
                Cursor laCursor = dbsearch.getSearchDetails(shabd_int);
                int j;
                if (laCursor.moveToNext()) {
                    for (j = 0; j < laCursor.getCount(); j++) {
                        gurmukhiSearchRoman.add(laCursor.getString(laCursor.getColumnIndex("gurmukhi")));
                        laCursor.moveToNext();
                    }
                }
            }

            // The key is read as spelled, "transiliteration"; a 1 loads the translit column.
            if (appPref_lang.getIntData("transiliteration") == 1) {
                Cursor tltr = dbsearch.getSearchDetails(shabd_int);
                int j;
                if (tltr.moveToNext()) {
                    for (j = 0; j < tltr.getCount(); j++) {
                        transSearchRoman.add(tltr.getString(tltr.getColumnIndex("translit")));
                        tltr.moveToNext();
                    }
                }
            } else {
                transSearchRoman.clear();
            }


            if (appPref_lang.getIntData("roman") == 1) {

                Cursor romanCursor = dbsearch.getSearchDetails(shabd_int);
                int j;
                if (romanCursor.moveToNext()) {
                    for (j = 0; j < romanCursor.getCount(); j++) {
                        romanSearchRoman.add(romanCursor.getString(romanCursor.getColumnIndex("roman")));
                        romanCursor.moveToNext();
                    }
                }
            } else {
                romanSearchRoman.clear();
            }

            // Hindi has no query of its own: it copies whichever of the gurmukhi or punctuation
            // lists is filled. It must come after the gurmukhi, punctuation and lareevar blocks,
            // and the copy is a new list, so clearing the source later does not empty it.
            if (appPref_lang.getIntData("hindi") == 1) {
                if (gurmukhiSearchRoman.size() != 0) {
                    hindiSearchRoman = new ArrayList<String>(gurmukhiSearchRoman);
                } else {
                    hindiSearchRoman = new ArrayList<String>(puncSearchRoman);
                }

            } else {
                hindiSearchRoman.clear();
            }

            if (appPref_lang.getIntData("english") == 1) {
                Cursor engCursor = dbsearch.getSearchDetails(shabd_int);
                int j;
                if (engCursor.moveToNext()) {
                    for (j = 0; j < engCursor.getCount(); j++) {
                        englishSearchRoman.add(engCursor.getString(engCursor.getColumnIndex("english")));
                        engCursor.moveToNext();
                    }
                }
            } else {
                englishSearchRoman.clear();
            }

            if (appPref_lang.getIntData("teeka") == 1) {
                Cursor tkCursor = dbsearch.getSearchDetails(shabd_int);
                int j;
                if (tkCursor.moveToNext()) {
                    for (j = 0; j < tkCursor.getCount(); j++) {
                        teekaSearchRoman.add(tkCursor.getString(tkCursor.getColumnIndex("teeka")));
                        tkCursor.moveToNext();
                    }
                }
            } else {
                teekaSearchRoman.clear();
            }

            if (appPref_lang.getIntData("attributes") == 1) {
                Cursor attrCursor = dbsearch.getSearchDetails(shabd_int);
                int j;
                if (attrCursor.moveToNext()) {
                    for (j = 0; j < attrCursor.getCount(); j++) {
                        attrSearchRoman.add(attrCursor.getString(attrCursor.getColumnIndex("attributes")));
                        attrCursor.moveToNext();
                    }
                }
            } else {
                attrSearchRoman.clear();
            }

            dbsearch.close();

            // The row count follows the Gurmukhi text layer only. With gurmukhi 0, punctuation 1
            // and 12 punctuation rows, size is 12. With both off and lareevar not 1, size is 0 and
            // the list shows no rows even when English is on.
            if (gurmukhiSearchRoman.size() != 0) {
                size = gurmukhiSearchRoman.size();
            } else {
                size = puncSearchRoman.size();
            }

            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            dialog.setProgress(values[0]);
        }

        /**
         * Runs on the UI thread: it dismisses the dialog, then builds and sets the adapter from
         * this run's lists. The first row's "scrpt" value picks a group name, which is only
         * written to the header in the catch branch. Otherwise the header shows the first row's
         * page until getView overwrites it.
         */
        @Override
        public void onPostExecute(Void result) {
            try {
                String groupName = "Sri Guru Granth Sahib";
                try {
                    dialog.dismiss();
                    myAdapterS = new MyAdapter(activity, size, gurmukhiSearchRoman, puncSearchRoman, transSearchRoman, romanSearchRoman,
                            hindiSearchRoman, englishSearchRoman, teekaSearchRoman, attrSearchRoman, IDArray, scrptArray, angNumbers);
                    searchListView.setAdapter(myAdapterS);

                    if (scrptArray.get(0).equals("sggs")) {
                        groupName = "Sri Guru Granth Sahib";
                    } else if (scrptArray.get(0).equals("bgv")) {
                        groupName = "Bhai Gurdas Vaaran";
                    } else if (scrptArray.get(0).equals("kbg")) {
                        groupName = "Kabit Bhai Gurdas";
                    } else if (scrptArray.get(0).equals("bnl")) {
                        groupName = "Baani Bhai Nand Lal";
                    } else if (scrptArray.get(0).equals("dgs")) {
                        groupName = "Sri Dasam Granth Sahib";
                    }
                    count.setText("ਪਾਵਨ ਅੰਗ: "+angNumbers.get(0));
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    count.setText(groupName);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the content of fragmentcontainer1 with the given fragment and hands it this
     * fragment's own arguments bundle, so it sees the same "shabd" and "ID". setArguments throws
     * IllegalStateException if the fragment is already added, so pass a fragment that is not yet
     * attached.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack, int transition, String fragmentName) {
        FragmentManager fv = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fv.beginTransaction();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fragmentcontainer1, fragment);
        fragmentTransaction.setTransition(transition);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(fragmentName);
        }
        fragmentTransaction.commit();
    }

    public void updateObserverProgress(int value)
    {

    }

    /**
     * doInBackground keeps the rendered view in the bitmap field and returns null, so
     * onPostExecute works from this.bitmap and not from its parameter.
     */
    public class GetBitmapImage extends AsyncTask<View,Void,Bitmap> {

        Bitmap bitmap = null;
        @Override
        public Bitmap doInBackground(View... views) {

            bitmap = getBitmapFromView(views[0]);
            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            Bundle arg = new Bundle();
            arg.putParcelable("image", this.bitmap);
            // The output file is named "sggs.PNG" in the root of external storage, and the path is
            // kept in the fragment's file field.
            String str= Environment.getExternalStorageDirectory().toString();
            file = new File(str, "sggs.PNG");

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The PNG bytes end up in the fragment's byteArray field. PNG is lossless, so the
                // quality value 100 has no effect on the result.
                this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byteArray = byteArrayOutputStream.toByteArray();
                fileOutputStream.flush();
                fileOutputStream.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The view must already be laid out: createBitmap throws IllegalArgumentException when the
     * width or height is 0. The background, or white when there is none, is painted first, so the
     * view's own drawing lands on top of it.
     */
    public static Bitmap getBitmapFromView(View view) {

        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        }
        else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }

        // draw the view on the canvas
        view.draw(canvas);

        //return the bitmap
        return returnedBitmap;
    }

    /**
     * insertImage stores the bitmap in the shared image collection under the title "Title" and
     * returns its content URI as a string. On failure it returns null, and Uri.parse then throws.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

}
