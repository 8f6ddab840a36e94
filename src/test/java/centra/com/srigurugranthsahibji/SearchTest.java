/*
 * Drives the shabad search screen in three ways: letter keys on its GridView, backspace, and a
 * speech-recognition result. It then checks the result list and the shabad screen a result opens.
 * setUp starts the local services and settles, so the screen's Firebase lookup has stored kLink
 * before any search runs. type finds each letter's index in AppConstants' Gurmukhi list and clicks
 * that grid position. The startingCheck box switches between matching at the start of a line and
 * matching anywhere.
 */
package centra.com.srigurugranthsahibji;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import centra.com.srigurugranthsahibji.ss.SearchShabad;
import centra.com.srigurugranthsahibji.ss.SearchedShabadResultDisplayUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The screen under test, rebuilt for every test in setUp.
     */
    private SearchShabad search;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        search = Robolectric.buildActivity(SearchShabad.class).setup().get();
        TestSupport.settle(); // Firebase "Jugaad" gives kLink
    }

    /** Taps the grid keys of these GurbaniAkhar letters. */
    private void type(String letters) throws Exception {
        GridView grid = search.findViewById(R.id.gridView);
        for (char letter : letters.toCharArray()) {
            // Linear search for the key named by this letter. For a letter not in the list,
            // get(key) throws IndexOutOfBoundsException once key passes the end.
            int key = 0;
            while (!new AppConstants().getGurmukhi().get(key).getName().equals(String.valueOf(letter))) key++;
            // The key index is passed as both position and id, with no view.
            grid.performItemClick(null, key, key);
        }
        // One settle after the last key lets whatever search that key started finish.
        TestSupport.settle();
    }

    private RecyclerView results() {
        return search.findViewById(R.id.recyclerView);
    }

    @Test
    public void twoLettersListTheMatchesAndOpeningOneShowsItsShabad() throws Exception {
        ((android.widget.CompoundButton) search.findViewById(R.id.startingCheck)).setChecked(true);
        // At the start of a line, "hh" is expected to match two lines. The second result's shabad
        // opens with "3" in DATA_OBJECT.
        type("hh");
        assertEquals(2, results().getAdapter().getItemCount());
        TestSupport.row(results(), 1).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals("3", open.getStringExtra("DATA_OBJECT"));
        Activity shabad = Robolectric.buildActivity(SearchedShabadResultDisplayUp.class, open).setup().get();
        TestSupport.settle();
        // The shabad's two lines and their translations make four views. The matched line is child
        // 2 and has a colour background, while child 0 has none.
        LinearLayout lines = shabad.findViewById(R.id.lines);
        assertEquals("two lines, each with its translation", 4, lines.getChildCount());
        TextView matched = (TextView) lines.getChildAt(2);
        assertEquals("hukmI hovin jIA hukim imlY vifAweI ]", matched.getText().toString());
        assertTrue(matched.getBackground() instanceof ColorDrawable);
        assertNull(lines.getChildAt(0).getBackground());
    }

    @Test
    public void atTheStartAndAnywhereAskDifferentQuestions() throws Exception {
        type("Bs"); // anywhere is the default
        assertEquals(1, results().getAdapter().getItemCount());
        ((android.widget.CompoundButton) search.findViewById(R.id.startingCheck)).setChecked(true);
        type("s"); // "Bss" at the start of a line: none
        assertEquals(0, results().getAdapter().getItemCount());
    }

    @Test
    public void oneLetterDoesNotSearchAndBackspaceRemovesIt() throws Exception {
        type("h");
        // A single letter leaves the list without any adapter, not with an empty one. Backspace
        // then empties the field.
        assertNull(results().getAdapter());
        search.backspace(null);
        assertEquals("", ((TextView) search.findViewById(R.id.mainEditText)).getText().toString());
    }

    @Test
    public void spokenWordsBecomeLettersAndSearch() throws Exception {
        // speak starts a recognizer for a result. The test answers with "haha hukam", which the
        // screen is expected to turn into "hh" and search, giving two rows.
        search.speak(null);
        Intent asked = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("haha hukam")));
        shadowOf(search).receiveResult(asked, Activity.RESULT_OK, heard);
        TestSupport.settle();
        assertEquals("hh", ((TextView) search.findViewById(R.id.mainEditText)).getText().toString());
        assertEquals(2, results().getAdapter().getItemCount());

        // After kLink is removed, the same answer is expected to leave the typed text at "hh".
        PreferenceManager.getDefaultSharedPreferences(search).edit().remove("kLink").commit(); // not fetched yet
        shadowOf(search).receiveResult(asked, Activity.RESULT_OK, heard);
        assertEquals("hh", ((TextView) search.findViewById(R.id.mainEditText)).getText().toString());
    }
}
