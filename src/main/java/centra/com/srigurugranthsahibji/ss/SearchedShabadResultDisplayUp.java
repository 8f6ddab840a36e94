/*
 * Fetches one shabad by id over HTTP and lays out its lines as pairs of text views: the Gurmukhi
 * line in the GurbaniAkhar font, followed by its English translation. onCreate builds the URL from
 * the saved kLink preference, then v2/shabad/, then the DATA_OBJECT extra, and queues the call on
 * OkHttp. The response body is read on OkHttp's thread and handed to show on the UI thread. show
 * hides the progress bar first and highlights any line whose text equals the contentMatch extra.
 */
package centra.com.srigurugranthsahibji.ss;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import centra.com.srigurugranthsahibji.R;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The shabad of a search result (extra DATA_OBJECT), read from the search API's v2/shabad/{id},
 * each line with its English translation; the matched line (extra contentMatch) is marked.
 */
public class SearchedShabadResultDisplayUp extends AppCompatActivity {
    private static final String TAG = "SearchedShabad";
    /**
     * The container that line views are appended to, in response order.
     */
    private LinearLayout lines;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_searched_shabad_result_display_up);
        setTitle("Shabad");
        lines = findViewById(R.id.lines);
        progress = findViewById(R.id.progress);
        // If the saved kLink does not start the string with a valid http or https base,
        // Request.Builder throws IllegalArgumentException, which is caught below, and the screen
        // keeps its progress bar.
        String link = PreferenceManager.getDefaultSharedPreferences(this).getString("kLink", "")
                + "v2/shabad/" + getIntent().getStringExtra("DATA_OBJECT");
        try {
            new OkHttpClient().newCall(new Request.Builder().url(link).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure is only logged; the progress bar stays visible and no
                    // lines appear.
                    Log.e(TAG, "onFailure: " + e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body here, off the main thread, and a response body
                    // can be consumed only once.
                    final String body = response.body().string();
                    // Views may only change on the main thread, so the rendering is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            show(body);
                        }
                    });
                }
            });
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "onCreate: no search link yet: " + e);
        }
    }

    private void show(String body) {
        progress.setVisibility(ProgressBar.GONE);
        String match = getIntent().getStringExtra("contentMatch");
        // The font is loaded from assets once per response and shared by every Gurmukhi line.
        Typeface gurmukhi = Typeface.createFromAsset(getAssets(), "fonts/GurbaniAkharThick.ttf");
        try {
            // Expects an object with a shabad array whose entries each carry line.gurmukhi.akhar
            // and line.translation.english.default. A missing key throws JSONException, which ends
            // the loop and keeps the lines already added.
            JSONArray shabad = new JSONObject(body).getJSONArray("shabad");
            for (int i = 0; i < shabad.length(); i++) {
                JSONObject line = shabad.getJSONObject(i).getJSONObject("line");
                String akhar = line.getJSONObject("gurmukhi").getString("akhar");
                TextView text = new TextView(this);
                text.setTypeface(gurmukhi);
                // 22 is in scaled pixels, the unit setTextSize uses by default.
                text.setTextSize(22);
                text.setTextColor(Color.BLACK);
                text.setText(akhar);
                // This is an exact match on the whole line, so every line equal to contentMatch is
                // tinted; with no contentMatch extra, equals(null) is false and nothing is tinted.
                if (akhar.equals(match)) text.setBackgroundColor(Color.parseColor("#FFE0B2"));
                lines.addView(text);
                TextView english = new TextView(this);
                english.setText(line.getJSONObject("translation").getJSONObject("english").getString("default"));
                lines.addView(english);
            }
        } catch (JSONException e) {
            Log.e(TAG, "show: " + e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
