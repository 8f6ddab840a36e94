/*
 * Reads the hukamnama string kept by GGSJ_DB and shows its gurmukhi and english sections in two
 * text views, the first in the GurbaniAkhar font. section cuts out the text between a section's
 * opening and closing tags, parses it with XmlPullParserHandler, and joins each returned Gurmukhi
 * item's string form with a newline after it.
 */
package centra.com.srigurugranthsahibji.wah;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.wah.parser.Gurmukhi;
import centra.com.srigurugranthsahibji.wah.parser.XmlPullParserHandler;

/**
 * Today's hukamnama in full, as Waheguru stored it: every Gurmukhi line, then the English.
 */
public class HukamnamaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hukamnama);
        setTitle("Hukamnama");
        String stored = new GGSJ_DB(this).getHukamnamaString();
        TextView gurmukhi = findViewById(R.id.gurmukhi);
        gurmukhi.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/GurbaniAkharThick.ttf"));
        gurmukhi.setText(section(stored, "gurmukhi"));
        ((TextView) findViewById(R.id.english)).setText(section(stored, "english"));
    }

    /** The lines of one section, one per line; empty when nothing is stored. */
    private static String section(String stored, String tag) {
        String[] parts = stored.split("<" + tag + ">");
        // Without the opening tag, split yields a single part and the section is empty. With
        // several opening tags, only the text after the first one is read.
        if (parts.length < 2) return "";
        StringBuilder text = new StringBuilder();
        for (Gurmukhi line : new XmlPullParserHandler().parse(new ByteArrayInputStream(
                parts[1].split("</" + tag + ">")[0].getBytes(StandardCharsets.UTF_8)))) {
            text.append(line).append('\n');
        }
        return text.toString();
    }
}
