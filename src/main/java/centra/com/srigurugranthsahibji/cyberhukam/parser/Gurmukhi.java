package centra.com.srigurugranthsahibji.cyberhukam.parser;

/**
 * One line of a hukamnama section (gurmukhi, english, transliteration, ...).
 */
public class Gurmukhi {
    public String line;

    public Gurmukhi(String line) {
        this.line = line;
    }
}
