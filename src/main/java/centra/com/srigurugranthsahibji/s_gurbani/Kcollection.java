package centra.com.srigurugranthsahibji.s_gurbani;

import java.util.List;

/**
 * All the katha artists of the audio library.
 */
public class Kcollection extends collection {
    @Override
    protected String heading() {
        return "Katha";
    }

    @Override
    protected List<DisplayHelperGlide> load() {
        return database.getArtists("katha");
    }
}
