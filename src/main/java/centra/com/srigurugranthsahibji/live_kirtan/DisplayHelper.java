package centra.com.srigurugranthsahibji.live_kirtan;

/**
 * A Katha recording: its name, thumbnail and audio URL (Firebase KathaSGGS/audio and the local
 * katha table).
 */
public class DisplayHelper {
    public String name;
    public String thumbnail;
    public String url;

    public DisplayHelper() {
    }

    public DisplayHelper(String name, String thumbnail, String url) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getThumbs() {
        return thumbnail == null ? "" : thumbnail;
    }

    public String getUrl() {
        return url;
    }
}
