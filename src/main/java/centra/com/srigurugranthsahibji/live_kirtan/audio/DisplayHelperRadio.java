package centra.com.srigurugranthsahibji.live_kirtan.audio;

/**
 * A kirtan radio: its name, stream URL and thumbnail (Firebase KirtanRadios/radio and the local
 * radio table).
 */
public class DisplayHelperRadio {
    public String name;
    public String url;
    public String thumbnail;

    public DisplayHelperRadio() {
    }

    public DisplayHelperRadio(String name, String url, String thumbnail) {
        this.name = name;
        this.url = url;
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail == null ? "" : thumbnail;
    }
}
