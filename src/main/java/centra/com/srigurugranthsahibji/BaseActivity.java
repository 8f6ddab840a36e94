/*
 * Gives subclasses the default preferences and a single editor in public fields, both filled in
 * onCreate, plus noNetAlert, which shows a centred dark dialog with only an OK button. Subclasses
 * must call super.onCreate before touching the fields, which stay null until then.
 */
package centra.com.srigurugranthsahibji;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import uk.me.lewisdeane.ldialogs.BaseDialog;
import uk.me.lewisdeane.ldialogs.CustomDialog;

/**
 * Base of the list screens: the default preferences and their editor, and the "connect to the
 * internet" dialog.
 */
public class BaseActivity extends AppCompatActivity {
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Changes made through this editor are saved only after apply or commit.
        editor = sharedPreferences.edit();
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public void noNetAlert() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this, "Please connect to the internet", "OK");
        builder.darkTheme(true);
        builder.titleTextSize(20);
        builder.contentTextSize(15);
        builder.titleColor("#000000");
        builder.positiveColor("#000000");
        builder.titleAlignment(BaseDialog.Alignment.CENTER);
        builder.build().show();
    }
}
