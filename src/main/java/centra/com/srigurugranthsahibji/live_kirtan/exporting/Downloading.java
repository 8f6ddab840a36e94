/*
 * Downloads a database file into the app's databases folder, then opens SearchTab. onCreate starts
 * MyAsyncTasks with the first entry of urls. Its onPreExecute shows a progress dialog,
 * doInBackground streams the response to a file named after the last URL segment and publishes
 * percentages, and onPostExecute writes default display settings on first run, records "Saved" and
 * moves on. A failed download shows a toast and finishes the activity. isUrlExists walks urls in
 * order with HEAD requests and starts a download for the first one that answers 200.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import centra.com.srigurugranthsahibji.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloading extends AppCompatActivity {

    Context context;
    private static final String TAG = "downloding";
    ProgressDialog dialog;
    /**
     * Candidate download sources, tried in order starting from currentIndex.
     */
    String[] urls = {"https://www.shabads.example/gurbani/sggs_app_search_db/gurbani.db"};
    /**
     * Index into urls of the source in use; isUrlExists advances it when a source fails.
     */
    int currentIndex = 0;
    String customURL;
    MyAsyncTasks task;
    /**
     * Both point at the default preferences, where onPostExecute records "Saved".
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        setContentView(R.layout.activity_downloading);
        context = this;

            // The first url is used directly, with no HEAD check.
            customURL = urls[currentIndex];
            task = new MyAsyncTasks();
            task.execute(customURL);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
        task.cancel(true);

    }

    /**
     * A HEAD request returns headers only, so the check transfers no body.
     */
    private class isUrlExists extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
        }

        protected Boolean doInBackground(String... arg) {

            try {

                // This static setter turns off redirect following for every HttpURLConnection in
                // the process, so a 301 or 302 counts as not existing instead of being followed.
                HttpURLConnection.setFollowRedirects(false);
                //Creating a HttpURLConnection
                HttpURLConnection con =
                        (HttpURLConnection) new URL(arg[0]).openConnection();
                con.setRequestMethod("HEAD");
                System.out.println(con.getResponseCode());
                // Only an exact 200 counts as reachable; any other code, or an exception, returns
                // false.
                if (con.getResponseCode() == 200) {
                    return true;
                } else {
                    return false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Runs on the UI thread. On success it downloads customURL; on failure it moves to the
         * next url and checks that one.
         */
        protected void onPostExecute(Boolean result) {
            try {
                if (result) {
                    new MyAsyncTasks().execute(customURL);
                } else {
                    currentIndex++;
                    Log.e(TAG, "onPostExecute: this link not working: " + customURL);
                    // running past the last url throws and ends up in the catch below
                        customURL = urls[currentIndex];
                        new isUrlExists().execute(customURL);

                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "onPostExecute: error due to : " + e.toString());
                Toast.makeText(context, "Server Error. Please try again.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Downloads one URL into the databases folder behind a blocking progress dialog. The result is
     * "ok" on success and null after an IOException.
     */
    class MyAsyncTasks extends AsyncTask<String, String, String> {
        File databaseDir;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is stored in the activity field so that onProgressUpdate and onDestroy
            // can reach it.
            dialog = new ProgressDialog(Downloading.this);
            dialog.setTitle("Downloading database...Please wait...");
            dialog.setIndeterminate(true);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Because the dialog is not cancelable, back presses and outside taps do nothing. Only
            // the Cancel button closes it, and it finishes the activity, whose onDestroy cancels
            // the task.
            dialog.setCancelable(false);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });
            dialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {

            try {

                URL url = new URL(urls[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // getContentLength gives -1 when the server sends no length; progress is then
                // never published and the dialog stays indeterminate.
                int fileLength = connection.getContentLength();

                Log.e(TAG, "doInBackground: file length is  " + fileLength);
                // The app's databases folder, where DbaqliMai opens gurbani.db.
                databaseDir = getDatabasePath("gurbani.db").getParentFile();
                // The folder may not exist yet if no database has been opened, so it is created
                // here.
                if (!databaseDir.exists()) {
                    databaseDir.mkdirs();
                }
                Log.e(TAG, "" + databaseDir.getAbsolutePath());

                // Keeps the text after the last '/', so a URL ending in "/gurbani.db" writes
                // "gurbani.db", the same file getDatabasePath resolves.
                String filename = urls[0].substring(urls[0].lastIndexOf('/') + 1, urls[0].length());
                Log.e(TAG, "" + filename);
                File file = new File(databaseDir, filename);
                if (!databaseDir.exists()) {
                    file.createNewFile();
                }
                // FileOutputStream truncates an existing file, so a new download replaces the old
                // database whole.
                FileOutputStream writer = new FileOutputStream(file);


                InputStream is = connection.getInputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                long total = 0;
                // read returns -1 at end of stream; each chunk is at most 1024 bytes.
                while ((len = is.read(buffer)) != -1) {
                    writer.write(buffer, 0, len);
                    Log.e(TAG, "doInBackground: write" + fileLength);
                    total = total + len;

                    // With fileLength 2,000,000 and total 500,000, the value published is
                    // 500,000*100/2,000,000 = 25. Because total is a long, total*100 does not
                    // overflow for files above about 21 MB.
                    if (fileLength > 0)
                        publishProgress("" + (int) ((total * 100) / fileLength));
                }

                writer.close();
                is.close();
                return "ok";


            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "" + e.toString());
            }

            return null;
        }


        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            Log.e(TAG, "onProgressUpdate: receiving: " + values[0]);
            dialog.setIndeterminate(false);
            dialog.setMax(100);
            dialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result means doInBackground failed.
            if (result != null) {
                Log.e(TAG, "checkvalue checkvalue" + result);

                PREFERENCES preferences = new PREFERENCES(getApplicationContext(), "settings_pref");
                // getIntData returns 0 for a missing key, so a zero gurmukhi_size marks first run
                // and the defaults below are written. On later runs the user's values are kept.
                if(preferences.getIntData("gurmukhi_size")==0){
                    Log.d("iSG","Setting preference Value");
                    PREFERENCES preferences1 = new PREFERENCES(getApplicationContext(), "languages");
                    preferences.SaveIntData("gurmukhi_size", 30);
                    preferences.SaveIntData("roman_size", 20);
                    preferences.SaveIntData("hindi_size", 30);
                    preferences.SaveIntData("english_size", 20);
                    preferences.SaveIntData("teeka_size", 30);
                    preferences.SaveIntData("attr_size", 20);
                    preferences.SaveIntData("bg_value", 2);
                    preferences1.SaveIntData("gurmukhi", 1);
                    preferences1.SaveIntData("roman", 1);
                    preferences1.SaveIntData("english", 1);
                    preferences1.SaveIntData("attributes", 1);
                }
                // apply writes asynchronously, unlike the commit used inside PREFERENCES.
                editor.putBoolean("Saved", true);
                editor.apply();

                startActivity(new Intent(Downloading.this, SearchTab.class));
                // Finishing removes this screen, so pressing back in SearchTab does not return to
                // the download.
                finish();

            } else {
                Toast.makeText(context, "Some Error occured. Please try again.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

}
