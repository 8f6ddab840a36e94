/*
 * Shows two lists. A grid of screen titles starts the activity at the same index when tapped. A
 * RecyclerView of angs gets its taps and long presses from RecyclerItemClickListener, and either
 * gesture passes the row position to a reader as the AngInt extra.
 */
package centra.com.srigurugranthsahibji;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.aten.AttendanceForm;
import centra.com.srigurugranthsahibji.cyberhukam.ListingActivity;
import centra.com.srigurugranthsahibji.hindi.GetAmrit;
import centra.com.srigurugranthsahibji.katha.Katha_GJB_Folders;
import centra.com.srigurugranthsahibji.live_kirtan.audio.RadioList;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.YesDownload;
import centra.com.srigurugranthsahibji.manjiSahib.KathaSelect;
import centra.com.srigurugranthsahibji.recordedKirtan.KirtanSelect;
import centra.com.srigurugranthsahibji.s_gurbani.Historycollection;
import centra.com.srigurugranthsahibji.santhya.SanthyaAudios;
import centra.com.srigurugranthsahibji.ss.SearchShabad;
import centra.com.srigurugranthsahibji.wah.Waheguru;

/**
 * Home: one entry per screen, and the list of angs. Tapping an ang opens the online reader at it,
 * holding it opens the offline-first reader.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * TITLES and SCREENS are parallel, and the grid position indexes both: entry 6, "Katha by
     * Ang", opens KathaJsoup. A title without a class at the same index opens the wrong screen or
     * throws ArrayIndexOutOfBoundsException.
     */
    static final String[] TITLES = {"First-letter Search", "Gurbani Database Search", "Hukamnama", "Mukhwak", "Gurbani Audio Library", "Kirtan Radios", "Katha by Ang", "Katha: Giani Jang Bir Singh", "Santhya",
            "Hukamnama Katha (Manji Sahib)", "Recorded and Live Kirtan", "PDFs", "Amrit Kirtan", "Nitnem Log"};
    static final Class<?>[] SCREENS = {SearchShabad.class, YesDownload.class, Waheguru.class, ListingActivity.class, Historycollection.class, RadioList.class, KathaJsoup.class, Katha_GJB_Folders.class, SanthyaAudios.class,
            KathaSelect.class, KirtanSelect.class, Pdfs.class, GetAmrit.class, AttendanceForm.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        GridView screens = findViewById(R.id.screens);
        // simple_list_item_1 shows each title as one line of text.
        screens.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, TITLES));
        screens.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MainActivity.this, SCREENS[position]));
            }
        });

        final RecyclerView angs = findViewById(R.id.angs);
        angs.setLayoutManager(new LinearLayoutManager(this));
        angs.setAdapter(new CountriesAdapter(this));
        // Both readers take the ang as a 0-based AngInt: position 0 is ang 1.
        angs.addOnItemTouchListener(new RecyclerItemClickListener(this, angs, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is passed unchanged, so a long press on the same row sends the same
                // value to SGGSUp2.
                startActivity(new Intent(MainActivity.this, SGGSUp.class).putExtra("AngInt", position));
            }

            @Override
            public void onLongItemClick(View view, int position) {
                startActivity(new Intent(MainActivity.this, SGGSUp2.class).putExtra("AngInt", position));
            }
        }));
    }
}
