package centra.com.srigurugranthsahibji.wah.parser;

/**
 * One line of the hukamnama shown on the Waheguru card.
 */
public class Gurmukhi {
    public String line;

    public Gurmukhi(String line) {
        this.line = line;
    }

    @Override
    public String toString() {
        return line;
    }
}
