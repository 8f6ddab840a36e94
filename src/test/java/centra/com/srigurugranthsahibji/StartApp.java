/*
 * Runs as one Robolectric test that opens a chosen activity with a paused looper and native
 * graphics, then reports what it shows. start finds the class, builds the intent from system
 * properties, and settles once so posted and background work can run. It then walks the view tree
 * with collect and draws the decor view into a bitmap written as PNG.
 */
package centra.com.srigurugranthsahibji;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): opens MainActivity, or the activity named by -Dactivity with
 * the extras of -Dextras ("key=value,..."; i:5 an int, b:true a boolean), lets the main looper
 * and background work settle, prints the text the screen shows and writes a PNG screenshot to
 * -Dshot (target/screen.png), as on a 411 x 891 dp phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.startServers();
        // A short name is tried in the app package first. A fully qualified name falls through to
        // the second lookup, and an unknown name throws ClassNotFoundException from it.
        String name = System.getProperty("activity", "MainActivity");
        Class<?> cls;
        try {
            cls = Class.forName("centra.com.srigurugranthsahibji." + name);
        } catch (ClassNotFoundException e) {
            cls = Class.forName(name);
        }
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        // Example: "AngInt=i:5,night=b:true,title=Ang 1" gives an int 5, a boolean true and a
        // string. Pairs without '=' are skipped, including the empty string from the default. Only
        // the first '=' splits a pair. Text after i: that is not a number throws
        // NumberFormatException, and b: gives false for anything but "true".
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (!pair.contains("=")) continue;
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            if (value.startsWith("i:")) intent.putExtra(key, Integer.parseInt(value.substring(2)));
            else if (value.startsWith("b:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(2)));
            else intent.putExtra(key, value);
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup().get();
        TestSupport.settle();
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("=== " + cls.getSimpleName() + " shows:\n" + text);
        // Each side is at least 1 because createBitmap rejects a zero width or height, which a
        // view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String shot = System.getProperty("shot", "target/screen.png");
        // try-with-resources closes the stream. If the shot path's folder does not exist,
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + shot);
    }

    /**
     * Depth-first walk that appends each visible TextView's non-empty text on its own line. A view
     * that is not VISIBLE returns before its children, so its whole subtree is skipped. Buttons
     * and edit fields are TextViews, so their text is included as well.
     */
    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), text);
        }
    }
}
