/*
 * Hosts the reading-view settings screen: onCreate opens a speech engine, loads the default shared
 * preferences and their editor into static fields, and then swaps MainPreferenceFragment into the
 * content area. The fragment builds its preference tree from XML. Two entries launch the text and
 * background colour screens, and each switch listener writes its new boolean back through the
 * shared editor with a synchronous commit. The static fields are the only state the activity and
 * the fragment share, so they must be set before any listener fires. The speech engine is shut
 * down in onDestroy.
 */
package centra.com.srigurugranthsahibji.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;

import centra.com.srigurugranthsahibji.R;

import java.util.Locale;

public class PanktiViewSettings extends ACompactPreference {
    private static final String TAG = PanktiViewSettings.class.getSimpleName();
    /**
     * These four fields are static so that the static nested fragment and the static listener
     * below can reach them without an activity instance. Each onCreate reassigns all four, so they
     * always refer to the most recently created screen.
     */
    static SharedPreferences sharedPreferences;
    static SharedPreferences.Editor editor;
    static TextToSpeech textToSpeech;
    static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept because the fragment builds its intents from it rather
        // than from the fragment's own activity.
        context=getApplicationContext();

        // The callback reads the static field rather than a local variable, so it acts on
        // whichever engine that field holds at the moment the callback runs.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The UK locale is applied for any status except ERROR; on ERROR the engine keeps
                // its default language.
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The preferences and editor are set up before the fragment transaction, because every
        // switch listener in the fragment writes through this one shared editor.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();

        // Replacing android.R.id.content puts the preference fragment in place of any view already
        // in the window's content area, so the activity needs no layout of its own.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new MainPreferenceFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key, and the item is still passed to the
        // superclass, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Each visit binds its own speech engine; it is released with the screen.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * The fragment is declared static so that the framework can recreate it without an outer
     * activity instance. This is also why it reaches shared state only through the static fields.
     */
    public static class MainPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The preference tree must be inflated before any findPreference call. Before that
            // point, every lookup below would find nothing.
            addPreferencesFromResource(R.xml.pref_main_pankti);

            // This key and "backgroundColorSettings" are dereferenced without a null check, so
            // pref_main_pankti must define both of them or onCreate throws.
            Preference textColorSettings=findPreference("textColorSettings");
            textColorSettings.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent=new Intent(context,TextColorSettings.class);
                    startActivity(intent);
                    // Returning false leaves the click unconsumed, so the preference's own default
                    // click handling still runs after the activity is started.
                    return false;
                }
            });

            Preference backgroundColorSettings=findPreference("backgroundColorSettings");
            backgroundColorSettings.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent=new Intent(context,BackgroundColorSettings.class);
                    startActivity(intent);
                    return false;
                }
            });

            // Unlike the two entries above, each switch is null-checked, so a switch missing from
            // the XML simply gets no listener.
            SwitchPreference doubletap = (SwitchPreference) findPreference(getString(R.string.double_tap_key));
            if(doubletap!=null){
                doubletap.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        // A SwitchPreference delivers its new state as a Boolean, which makes this
                        // cast hold. A listener attached to any other preference type would throw
                        // here.
                        if((Boolean)newValue){
                            Log.e(TAG, "onPreferenceChange: ON");
                            // Switching on gives a 400 ms vibration as feedback. The state is also
                            // mirrored under the separate key "DoubleToExit2", alongside the
                            // switch's own key, which the framework persists once this listener
                            // returns true.
                            Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(400);
                            editor.putBoolean("DoubleToExit2",true).commit();
                        }else{
                            Log.e(TAG, "onPreferenceChange: off");
                            editor.putBoolean("DoubleToExit2",false).commit();
                        }
                        return true;
                    }
                });
            }

            // This switch and the ones after it all follow one pattern. Each commits its new state
            // under its own preference key and returns true, so the framework also accepts and
            // stores the value. Because commit writes synchronously, the value is on disk before
            // the listener returns.
            SwitchPreference ppgText=(SwitchPreference)findPreference("ppgText");
            if(ppgText!=null){
                ppgText.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if((Boolean)newValue){
                            Log.e(TAG, "onPreferenceChange: ON");
                            editor.putBoolean("ppgText",true).commit();
                        }else{
                            Log.e(TAG, "onPreferenceChange: off");
                            editor.putBoolean("ppgText",false).commit();
                        }
                        return true;
                    }
                });
            }

            SwitchPreference pplText=(SwitchPreference)findPreference("pplText");
            if(pplText!=null){
                pplText.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if((Boolean)newValue){
                            Log.e(TAG, "onPreferenceChange: ON");
                            editor.putBoolean("pplText",true).commit();
                        }else{
                            Log.e(TAG, "onPreferenceChange: off");
                            editor.putBoolean("pplText",false).commit();
                        }
                        return true;
                    }
                });
            }

            SwitchPreference ppeText=(SwitchPreference)findPreference("ppeText");
            if(ppeText!=null){
                ppeText.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if((Boolean)newValue){
                            Log.e(TAG, "onPreferenceChange: ON");
                            editor.putBoolean("ppeText",true).commit();
                        }else{
                            Log.e(TAG, "onPreferenceChange: off");
                            editor.putBoolean("ppeText",false).commit();
                        }
                        return true;
                    }
                });
            }

            SwitchPreference pphText=(SwitchPreference)findPreference("pphText");
            if(pphText!=null){
                pphText.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if((Boolean)newValue){
                            Log.e(TAG, "onPreferenceChange: ON");
                            editor.putBoolean("pphText",true).commit();
                        }else{
                            Log.e(TAG, "onPreferenceChange: off");
                            editor.putBoolean("pphText",false).commit();
                        }
                        return true;
                    }
                });
            }

            SwitchPreference ptText=(SwitchPreference)findPreference("ptText");
            if(ptText!=null){
                ptText.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if((Boolean)newValue){
                            Log.e(TAG, "onPreferenceChange: ON");
                            editor.putBoolean("ptText",true).commit();
                        }else{
                            Log.e(TAG, "onPreferenceChange: off");
                            editor.putBoolean("ptText",false).commit();
                        }
                        return true;
                    }
                });
            }

            SwitchPreference etText=(SwitchPreference)findPreference("etText");
            if(etText!=null){
                etText.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if((Boolean)newValue){
                            Log.e(TAG, "onPreferenceChange: ON");
                            editor.putBoolean("etText",true).commit();
                        }else{
                            Log.e(TAG, "onPreferenceChange: off");
                            editor.putBoolean("etText",false).commit();
                        }
                        return true;
                    }
                });
            }

            SwitchPreference stText=(SwitchPreference)findPreference("stText");
            if(stText!=null){
                stText.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if((Boolean)newValue){
                            Log.e(TAG, "onPreferenceChange: ON");
                            editor.putBoolean("stText",true).commit();
                        }else{
                            Log.e(TAG, "onPreferenceChange: off");
                            editor.putBoolean("stText",false).commit();
                        }
                        return true;
                    }
                });
            }

            SwitchPreference otherInformation=(SwitchPreference)findPreference("otherInformation");
            if(otherInformation!=null){
                otherInformation.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if((Boolean)newValue){
                            Log.e(TAG, "onPreferenceChange: ON");
                            editor.putBoolean("otherInformation",true).commit();
                        }else{
                            Log.e(TAG, "onPreferenceChange: off");
                            editor.putBoolean("otherInformation",false).commit();
                        }
                        return true;
                    }
                });
            }



        }
    }

    /**
     * This listener turns a value into a displayed summary. For a list it shows the label of the
     * chosen entry; for the "UserName" text field it shows the text itself. It returns true, so
     * the change is always accepted.
     */
    private static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {

        /**
         *
         * @param preference preference
         * @param newValue   value
         * @return boolean
         */
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // The value is converted with toString, so a null newValue would throw here.
            String stringValue = newValue.toString();

            if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;
                // findIndexOfValue returns -1 when the value is not among the entry values. For
                // example, the value "b" with entry values ["a","b"] gives index 1 and shows the
                // label at entries[1], while "z" gives -1 and clears the summary.
                int index = listPreference.findIndexOfValue(stringValue);
                preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);
            } else if (preference instanceof EditTextPreference) {
                // Only the text preference keyed "UserName" is handled; the summaries of other
                // text preferences are left unchanged.
                if (preference.getKey().equals("UserName")) {
                    preference.setSummary(stringValue);
                    // The text is also committed under "UserName" through the shared static
                    // editor, so this listener depends on the activity having run onCreate first.
                    editor.putString("UserName",stringValue).commit();
                    Log.e(TAG, "onPreferenceChange: value commited:"+stringValue );
                }
            } else if (preference instanceof PreferenceCategory) {
                // For preference categories, there is no value
            }
            return true;
        }
    };
}
