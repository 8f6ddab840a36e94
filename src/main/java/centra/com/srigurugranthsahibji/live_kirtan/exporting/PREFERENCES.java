/*
 * Thin wrapper over one named private SharedPreferences file, with typed getters and savers for
 * string, int and float values. Each save calls commit, which writes to disk synchronously before
 * returning.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting;

import android.content.Context;
import android.content.SharedPreferences;

public class PREFERENCES {
    private SharedPreferences appSharedPrefs;
    private SharedPreferences.Editor prefsEditor;
    public PREFERENCES(Context context,String name)
    {
        this.appSharedPrefs = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        // One editor is kept for the object's lifetime and reused by every save.
        this.prefsEditor = appSharedPrefs.edit();
    }

    public String getData(String key)
    {
        // Returns "" when the key is absent.
        return appSharedPrefs.getString(key, "");
    }

    public void SaveData(String key,String value){
        prefsEditor.putString(key,value);
        prefsEditor.commit();
    }

    public int getIntData(String key)
    {
        // Returns 0 when the key is absent; Downloading relies on this to detect settings that
        // were never set.
        return appSharedPrefs.getInt(key, 0);
    }

    public void SaveIntData(String key,Integer value){
        prefsEditor.putInt(key,value);
        prefsEditor.commit();
    }

    public void SaveFloatData(String key,Float value){
        prefsEditor.putFloat(key,value);
        prefsEditor.commit();
    }

    public float getFloatData(String key)
    {
        // Returns 1000 when the key is absent.
        return appSharedPrefs.getFloat(key, 1000.f);
    }

    public boolean isContain(String key){
        return appSharedPrefs.contains(key);
    }
}
