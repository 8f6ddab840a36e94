package centra.com.srigurugranthsahibji.santhya;

/**
 * A Santhya recording: its name and audio link.
 */
public class SanthyaObject {
    public String name;
    public String link;

    public SanthyaObject() {
    }

    public SanthyaObject(String name, String link) {
        this.name = name;
        this.link = link;
    }
}
