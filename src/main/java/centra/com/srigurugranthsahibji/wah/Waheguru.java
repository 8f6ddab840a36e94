/*
 * Shows the opening lines of the day's hukamnama on a card. When connected, HukumnamaTask posts
 * today's date off the main thread. A response containing a gurmukhi section is cached in
 * SharedPreferences and GGSJ_DB, then rendered; when offline, the GGSJ_DB copy is rendered
 * instead. Rendering cuts out the gurmukhi section, parses it with XmlPullParserHandler, appends
 * up to three lines and fades the card in. A launch with the NOTIFIED extra opens
 * HukamnamaActivity right after rendering, and back then leads to MainActivity.
 */
package centra.com.srigurugranthsahibji.wah;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import centra.com.srigurugranthsahibji.AppConstants;
import centra.com.srigurugranthsahibji.MainActivity;
import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.wah.parser.Gurmukhi;
import centra.com.srigurugranthsahibji.wah.parser.XmlPullParserHandler;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import java.nio.charset.StandardCharsets;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Waheguru extends AppCompatActivity {
    private static final String TAG = "Waheguru";
    Intent intent;
    /**
     * Set from the NOTIFIED extra; when true, rendering opens HukamnamaActivity at once and back
     * goes to MainActivity.
     */
    boolean isNotified = false;
    Context context;
    GGSJ_DB database;
    Typeface typefacePunjabi;
    TextView textView;
    Button textViewd;
    CardView card_view;
    ProgressBar progressBar;
    List<Gurmukhi> lines;
    LinearLayout linearlayout_hukamnama;
    AnimationBuilder animationBuilder;
    private static final String LOADED_PICTURE_OF_THE_DAY = "https://images.unsplash.com/photo-1517427677506-ade074eb1432?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&w=1000&q=80";
    private static String IMAGE_PATH = "";

    SharedPreferences sharedPreferences;
    /**
     * The response put into this editor is saved only when onPostExecute commits it.
     */
    SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waheguru);


        intent = getIntent();
        if (intent.getBooleanExtra("NOTIFIED", false)) {
            isNotified = true;
        }

        context = this;

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        database = new GGSJ_DB(context);
        // Loaded before setHukamana runs, because that method applies this font to textView.
        typefacePunjabi = Typeface.createFromAsset(getAssets(), "fonts/GurbaniAkharThick.ttf");

        try {
            // Online the hukamnama is fetched; offline setHukamana shows the cached one.
            setHukamana();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "onCreate:  error due to : " + e.toString());
        }

    }


    /**
     * Binds the views that both the task and the renderer use, so it must run before either
     * touches them. AsyncTask.execute runs onPreExecute before it returns, so the later VISIBLE
     * call overrides the GONE that onPreExecute sets on the card.
     */
    private void setHukamana() {
        card_view = findViewById(R.id.card_view);
        textView = findViewById(R.id.textView);
        textView.setTypeface(typefacePunjabi);
        textViewd = findViewById(R.id.textViewd);
        progressBar = findViewById(R.id.progressBar);
        linearlayout_hukamnama = findViewById(R.id.linearlayout_hukamnama);

        if (new AppConstants().checkConnection(context)) {
            // The stored preference is passed only as params[0], which doInBackground logs but
            // does not send; the value is null if the key is missing.
            new HukumnamaTask().execute(sharedPreferences.getString("Hukamnama_harmandir_sahib", null));
        } else {

            // An empty cache yields an empty string, and the renderer then returns without
            // drawing.
            fetchHukamanamaFromSqlite(database.getHukamnamaString());
        }
        card_view.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the first three parsed lines of the gurmukhi section. Blank input is ignored; input
     * without a gurmukhi tag throws ArrayIndexOutOfBoundsException.
     */
    public void fetchHukamanamaFromSqlite(String sent) {
        if (sent.trim().length() == 0) {
            return;
        }
        // Splitting on the opening tag and then the closing tag keeps the text of the first pair:
        // for "a<gurmukhi>X</gurmukhi>b", gurmukhi[1] is "X</gurmukhi>b" and gurmukhis[0] is "X".
        String[] gurmukhi = sent.split("<gurmukhi>");
        String[] gurmukhis = gurmukhi[1].split("</gurmukhi>");
        InputStream is = new ByteArrayInputStream(gurmukhis[0].getBytes(StandardCharsets.UTF_8));


        lines = new XmlPullParserHandler().parse(is);
        // show the first three lines of the hukamnama, or all of a shorter one
        for (int i = 0; i < 3 && i < lines.size(); i++) {
            // append adds to the text already in the view, so a second render adds its lines below
            // the first.
            textView.append(lines.get(i).toString() + "\n");
        }

        animationBuilder = ViewAnimator.animate(card_view).fadeIn().interpolator(new LinearInterpolator())
                .duration(200);
        animationBuilder.onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
            }
        })
                .start();

        // Runs after the lines are shown, so this screen sits beneath the detail screen.
        if (isNotified) {
            Intent in = new Intent(context, HukamnamaActivity.class);
            startActivity(in);
        }


        // The row and the button open the same screen; setOnClickListener replaces any listener
        // set by an earlier render.
        linearlayout_hukamnama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, HukamnamaActivity.class);
                startActivity(in);
            }
        });

        textViewd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, HukamnamaActivity.class);
                startActivity(in);
            }
        });
    }

    /**
     * Only doInBackground runs off the main thread; the other callbacks touch the activity's views
     * on the main thread.
     */
    class HukumnamaTask extends AsyncTask<String, Integer, String> {
        ArrayList<NameValuePair> nameValuePairs;
        boolean status = true;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            textViewd.setVisibility(View.GONE);
            // The form body holds a single pair, the date from returnTodayDate.
            nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("date", returnTodayDate()));
            card_view.setVisibility(View.GONE);
        }


        @Override
        protected String doInBackground(String... params) {

            try {
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost("https://www.sikhnet.com/webapps/gmcws/hukam.php");
                Log.e(TAG, "doInBackground: LINK LINK" + params[0]);
                // The POST body is the date pair from onPreExecute. Any exception yields null.
                post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = client.execute(post);
                org.apache.http.HttpEntity entity = response.getEntity();
                String result = EntityUtils.toString(entity);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            // On null or a body without the section, the text views stay hidden and nothing is
            // cached.
            progressBar.setVisibility(View.GONE);
            // A body without the gurmukhi section, such as an error page, is handled as a failure.
            if (s != null && s.contains("<gurmukhi>")) {
                card_view.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                textViewd.setVisibility(View.VISIBLE);

                // Cached twice: in SharedPreferences under hukamnamaString and as the single
                // GGSJ_DB row; clearing before inserting keeps that row current.
                editor.putString("hukamnamaString", s);

                database.clearPreviousHukamnamaContents();
                database.addHukamnamaString(s);

                // commit writes synchronously. The contains check above guarantees the split in
                // the renderer finds the gurmukhi tag.
                editor.commit();
                fetchHukamanamaFromSqlite(s);

            }
        }
    }

    /**
     * Formats now as yyyy-MM-dd and parses it back to get midnight, then reads the fields from a
     * Calendar. MONTH is zero-based, hence the +1, and nothing is zero-padded, so day 5 of the
     * third month gives "5/3/" followed by the year. Returns "error" if the parse fails.
     */
    private String returnTodayDate() {
        String date = "";
        try {
            Date todayDate = new Date();
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            String dformat = format1.format(todayDate);
            Date dt1 = format1.parse(dformat);
            System.out.println(dt1);

            Calendar cal = Calendar.getInstance();
            cal.setTime(dt1);

            int day = cal.get(Calendar.DATE);
            int month = cal.get(Calendar.MONTH);
            int year = cal.get(Calendar.YEAR);
            date = day + "/" + (month + 1) + "/" + year;
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "error";
    }

    // opens the ragi duty list PDF in a viewer
    public void ragiDuties(View view) {
        // startActivity throws ActivityNotFoundException if no app handles ACTION_VIEW for this
        // link.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://old.sgpc.net/Ragi%20List_pun.pdf"));
        startActivity(browserIntent);
    }

    /**
     * Every 500 ms a new thread sleeps and then posts a visibility toggle of textViewd through
     * this Handler, and the posted code calls blink again. The no-argument Handler binds to the
     * calling thread's looper, so blink must be called on the main thread.
     */
    private void blink() {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500); // You can manage the blinking time with this parameter
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (textViewd.getVisibility() == View.VISIBLE) {
                            textViewd.setVisibility(View.INVISIBLE);
                        } else {
                            textViewd.setVisibility(View.VISIBLE);
                        }
                        blink();
                    }
                });
            }
        }).start();
    }


    @Override
    public void onBackPressed() {
        // After a notification launch, back opens MainActivity and finishes this activity instead
        // of taking the default back behaviour.
        if (isNotified) {
            Intent intent = new Intent(context, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
