package centra.com.srigurugranthsahibji.s_gurbani;

/**
 * A setting of the audio library from Firebase (svaLakh), saved into the preferences.
 */
public class Datas {
    private String key;
    private String value;

    public Datas() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
