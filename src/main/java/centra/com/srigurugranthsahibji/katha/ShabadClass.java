package centra.com.srigurugranthsahibji.katha;

/**
 * A Katha recording of Giani Jang Bir Singh: its name, folder (type) and audio URL.
 */
public class ShabadClass {
    public String name;
    public String type;
    public String url;

    public ShabadClass() {
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
