/*
 * Lists all saved attendance records as a one-column table under a bold heading row, and lets the
 * user share a picture of that table. onCreate binds the views, opens the database, shows the
 * current year, then loads the records, puts the heading in front and hands the list to
 * ClubAdapter. screenshot checks storage permission, then draws the RecyclerView into a bitmap,
 * writes it to the public Pictures folder and offers it to other apps through a share chooser.
 */
package centra.com.srigurugranthsahibji.aten;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import centra.com.srigurugranthsahibji.AppConstants;
import centra.com.srigurugranthsahibji.AppDatabase;
import centra.com.srigurugranthsahibji.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class Excel extends AppCompatActivity {
    private static final String TAG = "ViewStudReport";
    ArrayList<AttendanceObject> clubList = new ArrayList<>();
    RecyclerView rvClub;
    ClubAdapter clubAdapter;
    Context context;
    TextView currentYear;
    AppDatabase myDataBase;
    ProgressDialog progressDialog;
    String selectedMonth;
    String uid;
    private static final int STORAGE_CODE = 14010;
    int scrollX = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews and ButterKnife.bind both need the content view set first. bind must also run
        // before currentYear is used below, since the binding is what assigns that field.
        setContentView(R.layout.view_stud_report_tablerow);
        initViews();
        setTitle("Gurbani Done Report");
        ButterKnife.bind(this);
        context = getApplicationContext();
        myDataBase = new AppDatabase(this, "ApplicationNew.db", null, 11);
        myDataBase.getWritableDatabase();
        myDataBase.getReadableDatabase();

        Calendar calendar = Calendar.getInstance();
        currentYear.setText("" + calendar.get(Calendar.YEAR));

        // Each horizontal scroll delta is added to scrollX, so it holds the net horizontal offset
        // since creation; for example, scrolls of +40 and then -15 leave 25.
        rvClub.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollX += dx;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        setUpRecyclerView();
    }

    private void initViews() {
        rvClub = findViewById(R.id.rvClub);
    }

    private void setUpRecyclerView() {
        // This replaces the field's initial empty list with the database result. The heading must
        // be added after this load, or the load would discard it.
        clubList = myDataBase.getAllAtendReport();
        // finish() only marks the activity to close, and this method carries on. An empty result
        // therefore still reaches the adapter, holding just the heading row.
        if (clubList.size() == 0) {
            new AppConstants().centralToast(Excel.this, "Nothing is saved yet.");
            finish();
        }
        // The heading goes in before the adapter is built. The adapter keeps this same list, so
        // index 0 stays the heading and gets the colourful layout.
        makeHeadingObject();
        clubAdapter = new ClubAdapter(context, clubList);
        FixedGridLayoutManager layoutManager = new FixedGridLayoutManager();
        layoutManager.setTotalColumnCount(1);
        rvClub.setLayoutManager(layoutManager);
        rvClub.setAdapter(clubAdapter);
        rvClub.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }

    /**
     * Builds the column titles as a record whose values start with a bold tag, so Html.fromHtml
     * renders them bold and none of them matches yes or no. Fields not set here keep the
     * no-argument constructor's placeholders.
     */
    private void makeHeadingObject() {
        AttendanceObject headingObject = new AttendanceObject();
        headingObject.setDate_("<b>Date<b>");
        headingObject.setAttendanceStatus("<b>Amrit Vele");
        headingObject.setJapjiSahib("<b>Japji Sahib");
        headingObject.setJaapSahib("<b>Jaap Sahib");
        headingObject.setShabadHazaare("<b>Shabad Hazaare");
        headingObject.setTavPrasadSvaiye("<b>Tav Prasad Svaiye");
        headingObject.setChaupaiSahib("<b>Chaupai Sahib");
        headingObject.setAnandSahib("<b>Anand Sahib");
        headingObject.setSukhmaniSahib("<b>Sukhmani Sahib");
        headingObject.setSimranSadhna("<b>Amrit Vele woke");
        headingObject.setSimranSadhnaTime("<b>Wake up Time");
        headingObject.setRehrasSahib("<b>Rehraas Sahib");
        headingObject.setKirtanSohila("<b>Kirtan Sohila");
        clubList.add(0, headingObject);
    }

    public void screenshot(View v) {
        Toast.makeText(this, "Captured.", Toast.LENGTH_SHORT).show();
        // Below Android 6.0 storage permission is granted at install, so the capture runs
        // directly. From 6.0 the permission is checked at run time; if it is missing, this call
        // only requests it under STORAGE_CODE and captures nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permission = isStorageGranted(getApplicationContext());

            if (!permission) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(permissions, STORAGE_CODE);
            } else {
                //perform action when permission granted
                captureImageLayout(rvClub);
            }
        } else {
            captureImageLayout(rvClub);
        }
    }

    private boolean isStorageGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void captureImageLayout(View v) {
        new AppConstants().centralToast(Excel.this, "Screenshot Captured.");
        // Saves into the shared Pictures directory, creating that directory if it does not exist.
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File scanFile = new File(dirPath);
        if (!scanFile.exists()) {
            scanFile.mkdirs();
            Toast.makeText(this, "Directory made.", Toast.LENGTH_SHORT).show();
        }
        // The file name is fixed, so each capture replaces the previous file.
        String fileName = "Captured_Image_Simrana.jpg";
        File imageFile = new File(dirPath, fileName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(imageFile);
            // Any failure here lands in the catch, which shows the message and skips sharing. This
            // includes a zero-width or zero-height view that createBitmap rejects, and a path that
            // cannot be written.
            getScreenShot(v).compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.flush();
            fOut.close();
            Toast.makeText(this, "Ready to share.", Toast.LENGTH_SHORT).show();
            shareImage(imageFile);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not share: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap, which uses four bytes per
     * pixel; a 1080 by 1920 view, for example, needs about 8.3 MB. Only what the view draws at
     * this moment is captured.
     */
    public Bitmap getScreenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private void shareImage(File file) {
        // Other apps read the capture through the app's FileProvider.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        // The read-grant flag lets the receiving app open the content URI without needing storage
        // permission of its own.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // This second EXTRA_TEXT replaces the empty one put earlier, so only this text is sent.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=centra.com.srigurugranthsahibji");
        try {
            // The chooser asks the user for a target each time. If no activity can handle the
            // intent, the catch shows a toast instead of letting the activity crash.
            startActivity(Intent.createChooser(intent, "Share Screenshot"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }
}
