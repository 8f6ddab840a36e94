/*
 * Reuses collection's screen and tap handling for tags: the title becomes "Tags", the entries come
 * from database.getNids(true), and a tap starts LoadTag2 with the tag's nid as TIDIS.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

import android.content.Intent;

import java.util.List;

/**
 * All the tags of the audio library; a tap opens the tag's page.
 */
public class collectionTag2 extends collection {
    @Override
    protected String heading() {
        return "Tags";
    }

    @Override
    protected List<DisplayHelperGlide> load() {
        return database.getNids(true);
    }

    @Override
    protected void open(DisplayHelperGlide tag, int position) {
        Intent intent = new Intent(this, LoadTag2.class);
        // Unlike collection, this sends the tapped list position itself as the place.
        intent.putExtra("currentPostionofArtistinLIst", position);
        intent.putExtra("TIDIS", tag.nid);
        intent.putExtra("nameRagi", tag.title);
        startActivity(intent);
        database.updateTimeArtistOpened(tag.nid);
    }
}
