/*
 * Supplies CardAdapter with each UltimateAudioObject's stored title and photo, read straight from
 * its getters with no database lookup.
 */
package centra.com.srigurugranthsahibji.s_gurbani;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import centra.com.srigurugranthsahibji.AppDatabase;
import centra.com.srigurugranthsahibji.s_gurbani.ultimatum.UltimateAudioObject;

/**
 * The curated shabads as cards: title and photo.
 */
public class UltimateAdapter extends CardAdapter<UltimateAudioObject> {
    public UltimateAdapter(Context context, List<UltimateAudioObject> shabads, AppDatabase database, boolean isNight, RecyclerView recyclerView) {
        super(shabads, isNight);
    }

    @Override
    String title(UltimateAudioObject shabad) {
        return shabad.getUL_TITLE();
    }

    @Override
    String image(UltimateAudioObject shabad) {
        // The photo value is passed on as it is, so a shabad whose photo was never set yields null
        // here.
        return shabad.getUL_PHOTO();
    }
}
