/*
 * Screen that offers the download. On creation it reads the "Saved" flag from the default shared
 * preferences. If the flag is true, it goes straight to the search screen and closes. Otherwise
 * the user chooses between starting the download and leaving.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import centra.com.srigurugranthsahibji.R;

public class YesDownload extends AppCompatActivity {

    public static String APPLICATION_ID_ = "centra.com.srigurugranthsahibji";
    public static String HEADER = "data/data/";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yes_download);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        // A missing "Saved" key counts as false, so on a first run this screen stays open.
        if(sharedPreferences.getBoolean("Saved",false)){

            startActivity(new Intent(YesDownload.this,SearchTab.class));
            // Finishing removes this screen from the back stack, so pressing back from the next
            // screen does not return here.
            finish();
        }

    }


    public void go(View view) {

      // The download screen replaces this one rather than stacking on top of it.
      startActivity(new Intent(YesDownload.this, Downloading.class));
      finish();

    }



    public void later(View view) {
        finish();
    }


}
