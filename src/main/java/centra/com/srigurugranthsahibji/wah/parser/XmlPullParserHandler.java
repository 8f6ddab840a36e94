/*
 * Wraps the cyberhukam parser for the Waheguru card: each line it parses from the stream is copied
 * by its text into this package's Gurmukhi, in order, and the list is returned.
 */
package centra.com.srigurugranthsahibji.wah.parser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the lines of one hukamnama section with the Mukhwak parser.
 */
public class XmlPullParserHandler {

    public List<Gurmukhi> parse(InputStream is) {
        List<Gurmukhi> lines = new ArrayList<>();
        for (centra.com.srigurugranthsahibji.cyberhukam.parser.Gurmukhi line
                : new centra.com.srigurugranthsahibji.cyberhukam.parser.XmlPullParserHandler().parse(is)) {
            lines.add(new Gurmukhi(line.line));
        }
        return lines;
    }
}
