/*
 * Lists the curated shabads stored in AppDatabase and, on a tap, hands the whole list to the audio
 * player, starting at the tapped entry. onCreate reads the shabads once, shows them through
 * UltimateAdapter and keeps that same list for the click handler, so list positions and player
 * queue indexes match. A tap copies every shabad into a Samples.Sample, stores the queue through
 * Samples.INSTANCE.setAudio, then starts AudioPlayerActivity_sg with the tapped index and link.
 * With no connection it only shows a toast.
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
import centra.com.srigurugranthsahibji.live_kirtan.Samples;
import centra.com.srigurugranthsahibji.s_gurbani.ultimatum.UltimateAudioObject;

/**
 * All the curated shabads; a tap plays them from the tapped one, as the hub does.
 */
public class ViewAllUltimate extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.sg_list);
        setTitle("Shabads");
        // Opens the local file ApplicationNew.db at version 11, the same name and version that
        // collection and santhyaSnapshot open.
        AppDatabase database = new AppDatabase(this, "ApplicationNew.db", null, 11);
        // final so the anonymous listener can read it; it is the list the adapter shows, so a
        // tapped position maps straight to an entry.
        final List<UltimateAudioObject> shabads = database.getUltimateShabads();
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new UltimateAdapter(this, shabads, database, false, list));
        list.addOnItemTouchListener(new RecyclerItemClickListener(this, list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Checked before anything is built, so an offline tap leaves the Samples queue as
                // it was.
                if (!new AppConstants().checkConnection(ViewAllUltimate.this)) {
                    new AppConstants().centralToast(ViewAllUltimate.this, "Please connect to the internet.");
                    return;
                }
                ArrayList<Samples.Sample> samples = new ArrayList<>();
                // Sample ids are the list indexes 0 to size-1, each typed "AUDIO". For example,
                // tapping the third of five shabads queues all five and sends EXTRA_INDEX 2.
                for (int i = 0; i < shabads.size(); i++) {
                    UltimateAudioObject shabad = shabads.get(i);
                    samples.add(new Samples.Sample(i, shabad.getUL_TITLE(), shabad.getUL_LINK(), "AUDIO", shabad.getUL_PHOTO()));
                }
                // The queue travels through the shared Samples.INSTANCE rather than the intent, so
                // it has to be set before the player is started.
                Samples.INSTANCE.setAudio(samples);
                Intent intent = new Intent(ViewAllUltimate.this, AudioPlayerActivity_sg.class);
                intent.putExtra("EXTRA_INDEX", position);
                // The tapped shabad's link is sent in the intent as well as its index.
                intent.putExtra("AUDIO_URL", shabads.get(position).getUL_LINK());
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen; the call still falls through to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
