package centra.com.srigurugranthsahibji.helpers;

/**
 * One key of the first-letter grid: the letter in the GurbaniAkhar font and the same letter in
 * Devanagari.
 */
public class GridItemObject {
    public String name;
    public String hindiName;

    public GridItemObject(String name, String hindiName) {
        this.name = name;
        this.hindiName = hindiName;
    }

    public String getName() {
        return name;
    }

    public String getHindiName() {
        return hindiName;
    }
}
