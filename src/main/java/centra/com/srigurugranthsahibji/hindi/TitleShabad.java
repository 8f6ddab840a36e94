package centra.com.srigurugranthsahibji.hindi;

/**
 * A shabad title of the Amrit Kirtan list.
 */
public class TitleShabad {
    private String title;

    public TitleShabad(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
