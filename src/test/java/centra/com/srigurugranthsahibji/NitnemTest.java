/*
 * Drives the attendance form and its Excel report screen through Robolectric, then checks what
 * reaches the app database. save answers one form and taps save: present or absent, the Japji
 * checkbox and, for present, a time from the dialog. It then waits until the activity finishes.
 * The first test saves the same day twice and expects one row with the second answers, then
 * reopens the form to see it loaded. The second test checks that the report closes when there are
 * no rows, lists a saved day under a heading row, and shares its screenshot as a content Uri.
 */
package centra.com.srigurugranthsahibji;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

import centra.com.srigurugranthsahibji.aten.AttendanceForm;
import centra.com.srigurugranthsahibji.aten.AttendanceObject;
import centra.com.srigurugranthsahibji.aten.Excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NitnemTest {
    /**
     * Opens "ApplicationNew.db" at version 11, the same name and version ReaderTest opens, so rows
     * written through the activities can be read back here. Each call builds a new helper object.
     */
    private AppDatabase db() {
        return new AppDatabase(RuntimeEnvironment.getApplication(), "ApplicationNew.db", null, 11);
    }

    /**
     * Builds a new AttendanceForm through create, start and resume, answers it, and saves. amrit
     * chooses present over absent, and only then opens the time picker and confirms 06:05. japji
     * sets the checkbox. Returns the form so callers can inspect it after saving.
     */
    private AttendanceForm save(boolean amrit, boolean japji) throws InterruptedException {
        AttendanceForm form = Robolectric.buildActivity(AttendanceForm.class).setup().get();
        ((RadioButton) form.findViewById(amrit ? R.id.present : R.id.absent)).performClick();
        ((CheckBox) form.findViewById(R.id.japjiSahib)).setChecked(japji);
        if (amrit) { // and a simran sadhna time picked
            form.findViewById(R.id.selectTime).performClick();
            TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // Sets 6:05 on the dialog and confirms it with the positive button, so the form gets a
            // chosen time before saving.
            clock.updateTime(6, 5);
            clock.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        }
        form.findViewById(R.id.saveAttendance).performClick();
        // The save may finish off the main thread. Up to 30 settle rounds run until the form
        // finishes, each about 1.5 s of sleep plus looper time. Without this wait the row count
        // below could be read before the write lands.
        for (int i = 0; i < 30 && !form.isFinishing(); i++) TestSupport.settle();
        return form;
    }

    @Test
    public void savingTodayTwiceKeepsOneRowWithTheLatestAnswers() throws Exception {
        // The first save is absent with Japji ticked and the second flips both answers. The
        // surviving row must therefore show Japji "no", and simran "yes" from the picked time.
        save(false, true);
        AttendanceForm again = save(true, false);
        List<AttendanceObject> rows = db().getAllAtendReport();
        assertEquals(1, rows.size());
        assertEquals("no", rows.get(0).getJapjiSahib());
        assertEquals("yes", rows.get(0).getSimranSadhna());
        assertEquals(new AppConstants().getTodayDate(), rows.get(0).getDate_());

        // A new form on the same day is expected to load the stored row: the save button reads as
        // an update and the present radio is checked again.
        AttendanceForm reopened = Robolectric.buildActivity(AttendanceForm.class).setup().get();
        assertEquals("Update Today's Report", ((TextView) reopened.findViewById(R.id.saveAttendance)).getText().toString());
        assertTrue("the day reopens with its answer", ((RadioButton) reopened.findViewById(R.id.present)).isChecked());
    }

    @Test
    public void reportListsSavedDaysAndClosesWhenEmpty() throws Exception {
        // With no rows saved, the report is expected to finish during its own setup.
        Excel empty = Robolectric.buildActivity(Excel.class).setup().get();
        assertTrue(empty.isFinishing());

        AttendanceObject day = new AttendanceObject();
        day.setDate_("01-01-2026");
        day.setAttendanceStatus("yes");
        db().insertAttendanceReport(day);
        Excel report = Robolectric.buildActivity(Excel.class).setup().get();
        RecyclerView table = report.findViewById(R.id.rvClub);
        assertEquals(2, table.getAdapter().getItemCount()); // heading and the saved day

        // Before the screenshot, the storage permission is granted and external storage is pointed
        // at the parent of the public Pictures folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Pictures inside the external storage, as on a device
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // The table is measured and laid out first so that it has a size and rows to draw into the
        // image.
        TestSupport.layOut(table);
        report.screenshot(null); // Share report
        // The started activity is a chooser, so the send intent it wraps is taken from
        // EXTRA_INTENT before its stream Uri is checked.
        Intent send = shadowOf(report).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("shared through the FileProvider", "content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
