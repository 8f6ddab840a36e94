/*
 * Opens the Gurbani search screen and, on a fresh start, fills fragmentcontainer1 with the
 * Searching form fragment.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.live_kirtan.exporting.SearchLatest.Searching;

/**
 * The Gurbani database search: its fragments take turns in fragmentcontainer1, starting with the
 * search form.
 */
public class SearchTab extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tab);
        setTitle("Search Gurbani Database");
        // Only a fresh start installs Searching; after recreation the restored fragment is kept
        // instead of being replaced by a new search form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentcontainer1, new Searching()).commit();
        }
    }
}
