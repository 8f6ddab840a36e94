package centra.com.srigurugranthsahibji.s_gurbani;

/**
 * A curated shabad as kept in Firebase (SvaLakhItems/UltimateShabads/audios).
 */
public class Ultimate {
    public String title;
    public String photo;
    public String link;

    public Ultimate() {
    }
}
