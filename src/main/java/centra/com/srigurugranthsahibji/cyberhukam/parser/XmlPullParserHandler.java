package centra.com.srigurugranthsahibji.cyberhukam.parser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the lines of one hukamnama section, the run of &lt;line&gt; elements between its tags.
 */
public class XmlPullParserHandler {

    public List<Gurmukhi> parse(InputStream is) {
        List<Gurmukhi> lines = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // The section holds several <line> elements, so they are read under one root.
            parser.setInput(new SequenceInputStream(new SequenceInputStream(
                    new ByteArrayInputStream("<section>".getBytes("UTF-8")), is),
                    new ByteArrayInputStream("</section>".getBytes("UTF-8"))), "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("line")) {
                    lines.add(new Gurmukhi(parser.nextText()));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return lines;
    }
}
