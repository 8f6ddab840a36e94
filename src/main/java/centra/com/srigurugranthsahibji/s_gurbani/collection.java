/*
 * Lists library entries from AppDatabase and opens a detail screen for the tapped one. It has
 * three hooks a subclass can replace: heading for the title, load for the entries and open for the
 * tap. onCreate opens the database before calling heading and load, so those hooks and open may
 * use the database field. Entries are drawn by LastArtistsAdapter in day mode with an empty
 * no-image list, and taps reach open only while a connection is available. As written, it shows
 * the "ragi" artists and opens LoadRagi.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import centra.com.srigurugranthsahibji.AppConstants;
import centra.com.srigurugranthsahibji.AppDatabase;
import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.RecyclerItemClickListener;

/**
 * All the ragis of the audio library; a tap opens the artist's page, as the hub does.
 */
public class collection extends AppCompatActivity {
    /**
     * Set in onCreate before any hook runs; subclasses read it in their overrides.
     */
    protected AppDatabase database;
    /**
     * Kept so that a tap's position indexes the same list the adapter was given.
     */
    protected List<DisplayHelperGlide> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.sg_list);
        database = new AppDatabase(this, "ApplicationNew.db", null, 11);
        setTitle(heading());
        items = load();
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new LastArtistsAdapter(this, items, new ArrayList<String>(), false, database, "collection", list));
        list.addOnItemTouchListener(new RecyclerItemClickListener(this, list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An offline tap only shows a toast, and open is not reached.
                if (new AppConstants().checkConnection(collection.this)) {
                    open(items.get(position), position);
                } else {
                    new AppConstants().centralToast(collection.this, "Please connect to the internet.");
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    protected String heading() {
        return "Ragis";
    }

    protected List<DisplayHelperGlide> load() {
        return database.getArtists("ragi");
    }

    /** Opens the artist's page at its place among all artists, so swipes move to its neighbours. */
    protected void open(DisplayHelperGlide artist, int position) {
        Intent intent = new Intent(this, LoadRagi.class);
        // The place sent is looked up by nid through database.artistPlace rather than taken from
        // the tapped position.
        intent.putExtra("currentPostionofArtistinLIst", database.artistPlace(artist.nid));
        intent.putExtra("nid", artist.nid);
        intent.putExtra("nameRagi", artist.title);
        intent.putExtra("imageRagiSikhnet", artist.getImage_filename());
        intent.putExtra("isArtistLiked", artist.isLiked());
        startActivity(intent);
        // The open time is recorded by nid once the intent has been sent.
        database.updateTimeArtistOpened(artist.nid);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
