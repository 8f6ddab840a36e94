/*
 * Shows a one-day form where the user marks attendance, ticks a set of checkboxes and picks a
 * time, then keeps a record for that date in AppDatabase. onCreate binds views, opens the
 * database, wires listeners and calls fetchDataAndFill, which loads today's record if there is
 * one, fills the widgets and switches saving from insert to update. The listeners mirror the
 * widgets into boolean flags and attendanceValue, and showClockPopup sets clockTime; saveDataLocal
 * builds the record from that state rather than from the widgets. Saving runs in the executePush
 * task, which ends with finish, and finish counts closures in shared preferences to open Subscribe
 * for non-pro users.
 */
package centra.com.srigurugranthsahibji.aten;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import centra.com.srigurugranthsahibji.AppConstants;
import centra.com.srigurugranthsahibji.AppDatabase;
import centra.com.srigurugranthsahibji.MainActivity;
import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import ir.beigirad.zigzagview.ZigzagView;

import java.util.Calendar;

public class AttendanceForm extends AppCompatActivity {
    // views are bound by AttendanceForm$$ViewBinder
    TextView satSriAkal;
    RadioGroup rGroup;
    Button selectTime;
    Button submitAttendance;
    Button saveAttendance;
    TextView timeTextView;
    ZigzagView zigzag;
    TextView date;

    CheckBox japjiSahib;
    CheckBox shabadHazare;
    CheckBox jaapSahib;
    CheckBox svaiye;
    CheckBox chaupaiSahib;
    CheckBox anandSahib;
    CheckBox sukhmaniSahib;
    CheckBox rehraas;
    CheckBox kirtanSohila;

    /**
     * One flag per checkbox plus isSimranSadhna; saveDataLocal writes each as "yes" or "no". The
     * checkbox flags change through the initCheckBoxes listeners and in fetchDataAndFill, while
     * isSimranSadhna has no checkbox and is set only by a picked time or a stored record.
     */
    boolean isJapji,isJaap,isShabadHazare,isSaviye,isChaupai,isAnand,isSukhmani,isRehras,isKirtanSohila,isSimranSadhna;

    RadioButton yesAmrit;
    RadioButton noAmrit;

    TextView nameUser;

    Button viewRepo;

    /**
     * True once fetchDataAndFill finds a record for today; saveDataLocal then updates instead of
     * inserting.
     */
    boolean executeUpdateQuery;
    /**
     * Today's record as loaded, or null when none exists; in update mode saveDataLocal copies its
     * isPushed value.
     */
    AttendanceObject gotFromDb;
    AppDatabase myDataBase;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    ProgressDialog progressDialog;

    Context context;

    /**
     * Attendance status to store. It starts as "yes" and is replaced by the text of whichever
     * radio button becomes checked.
     */
    String attendanceValue = "yes";

    private String TAG ="Attendance";
    /**
     * Last time picked in showClockPopup, as hour:minute; stays empty when nothing was picked
     * while this screen was open.
     */
    String clockTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if they are
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_attendance_form);

        // An exception anywhere in this setup is only logged, leaving the screen partly wired; the
        // toast after the catch still shows.
        try {


            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            editor = sharedPreferences.edit();
            context = this;

            // Must come before every view access below, since the view fields stay null until
            // bound.
            ButterKnife.bind(this);

            // Wrapped on its own so that a failing animation does not skip the database and
            // listener setup that follows.
            try {
                YoYo.with(Techniques.Tada)
                        .duration(1500)
                        .playOn(viewRepo);
            }catch (Exception e){e.printStackTrace();}


            // database first initialize
            myDataBase = new AppDatabase(this, "ApplicationNew.db", null, 11);
            myDataBase.getWritableDatabase();
            myDataBase.getReadableDatabase();


            // The isChecked test keeps only the button that became checked, so attendanceValue
            // follows the current choice.
            rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // This will get the radiobutton that has changed in its check state
                    RadioButton checkedRadioButton = group.findViewById(checkedId);
                    // This puts the value (true/false) into the variable
                    boolean isChecked = checkedRadioButton.isChecked();
                    // If the radiobutton that has changed in check state is now checked...
                    if (isChecked) {
                        Log.e(TAG, "onCheckedChanged: status: "+checkedRadioButton.getText() );
                        // The button's display text itself is stored, so fetchDataAndFill can only
                        // restore it when that text equals "yes" or "no", ignoring case.
                        attendanceValue = checkedRadioButton.getText().toString();
                    }
                }
            });


            selectTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showClockPopup();

                }
            });


            // Shows a toast and returns to MainActivity through finish without calling
            // saveDataLocal; the form is written only through saveAttendance and the back button.
            submitAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppConstants().centralToast(context, "Attendance submitted successfully.");
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            });




            YoYo.with(Techniques.Tada)
                    .duration(500)
                    .playOn(selectTime);


            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_down);

            zigzag.startAnimation(animation);



            // The same AppConstants date string is used to look up today's record in
            // fetchDataAndFill and to stamp the record in saveDataLocal.
            String todayDate = new AppConstants().getTodayDate();
            date.setText(todayDate);

            // Listeners are attached before fetchDataAndFill so that its setChecked calls pass
            // through them.
            initCheckBoxes();


            // Saving goes through executePush, which ends by finishing the activity.
            saveAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new executePush().execute();
                }
            });

            // Keep this after the rGroup listener and initCheckBoxes. Checking the stored radio
            // button is the only path that sets attendanceValue from the record.
            fetchDataAndFill(new AppConstants().getTodayDate());

            YoYo.with(Techniques.SlideInDown)
                    .duration(1000)
                    .playOn(saveAttendance);


        }catch (Exception e){
            Log.e(TAG, "onCreate: error due to :"+e.toString() );
        }

        new AppConstants().centralToast(this,"Must Save/Update when change anthing in here.");

    }

    /**
     * Builds a complete record from the flags, attendanceValue and clockTime, then inserts or
     * updates it depending on executeUpdateQuery. It runs on the executePush worker thread. Id and
     * lastUpdated come from one millisecond timestamp, so a new record's id equals its lastUpdated
     * value.
     */
    private void saveDataLocal() {
        long timeStamp = System.currentTimeMillis();

        AttendanceObject obj = new AttendanceObject();
        obj.setId_(timeStamp+"");
        obj.setDate_(new AppConstants().getTodayDate());
        obj.setAttendanceStatus(attendanceValue);
        obj.setJapjiSahib(isJapji ? "yes":"no");
        obj.setJaapSahib(isJaap ? "yes":"no");
        obj.setShabadHazaare(isShabadHazare ? "yes":"no");
        obj.setTavPrasadSvaiye(isSaviye ? "yes":"no");
        obj.setChaupaiSahib(isChaupai ? "yes":"no");
        obj.setAnandSahib(isAnand ? "yes":"no");
        obj.setSukhmaniSahib(isSukhmani ? "yes":"no");
        obj.setSimranSadhna(isSimranSadhna ? "yes":"no");
        obj.setSimranSadhnaTime(clockTime);
        obj.setRehrasSahib(isRehras ? "yes":"no");
        obj.setKirtanSohila(isKirtanSohila ? "yes":"no");
        obj.setLastUpdated(timeStamp+"");
        obj.setIsPushed("no");

        // In insert mode isPushed stays "no" and the time is clockTime, which is empty if no time
        // was picked.
        if(!executeUpdateQuery) {
            myDataBase.insertAttendanceReport(obj);
        }else {
            obj.setAttendanceStatus(attendanceValue);
            // Keeps the stored push state instead of resetting it to "no" on every update.
            obj.setIsPushed(gotFromDb.getIsPushed());
            // In update mode a picked time is stored as on insert; otherwise the label holds the
            // text restored from the record.
            obj.setSimranSadhnaTime(clockTime.isEmpty() ? timeTextView.getText().toString() : clockTime);
            myDataBase.updateAttendanceRecord(obj);
        }

    }

    private String textOrZero(EditText editText) {
        String string = editText.getText().toString();
        if (string.length() > 0) {
            // good we have valid string
            return string;
        } else {
            return "0";
        }
    }

    /**
     * Looks up the record for todayDate. Null leaves executeUpdateQuery false, so the next save
     * inserts; otherwise it relabels the save button and copies each stored field into its widget
     * and flag.
     */
    private void fetchDataAndFill(String todayDate) {
        AttendanceObject attendanceForThisDay = myDataBase.getAttendanceForThisDay(todayDate);

        this.gotFromDb = attendanceForThisDay;
        if (attendanceForThisDay != null) {

            executeUpdateQuery = true;

            saveAttendance.setText("Update Today's Report");
            Log.e(TAG, "fetchDataAndFill: object is : " + attendanceForThisDay.getId_());

            // A status other than "yes" or "no" checks neither button, and attendanceValue keeps
            // its default "yes".
            if(attendanceForThisDay.getAttendanceStatus().equalsIgnoreCase("yes")){
                yesAmrit.setChecked(true);
            }else if(attendanceForThisDay.getAttendanceStatus().equalsIgnoreCase("no")){
                noAmrit.setChecked(true);
            }




            // setChecked only fires the initCheckBoxes listener when the state changes, so the
            // flag is also set here directly; for example, a box already unchecked with a stored
            // "no" fires nothing.
            if(attendanceForThisDay.getJapjiSahib().equalsIgnoreCase("yes")){
                japjiSahib.setChecked(true);
                isJapji = true;
            }else {
                japjiSahib.setChecked(false);
                isJapji = false;
            }

            if(attendanceForThisDay.getJaapSahib().equalsIgnoreCase("yes")){
                jaapSahib.setChecked(true);
                isJaap = true;
            }else {
                jaapSahib.setChecked(false);
                isJaap = false;
            }

            if(attendanceForThisDay.getShabadHazaare().equalsIgnoreCase("yes")){
                shabadHazare.setChecked(true);
                isShabadHazare = true;
            }else {
                shabadHazare.setChecked(false);
                isShabadHazare = false;
            }

            if(attendanceForThisDay.getTavPrasadSvaiye().equalsIgnoreCase("yes")){
                svaiye.setChecked(true);
                isSaviye = true;
            }else {
                svaiye.setChecked(false);
                isSaviye = false;
            }


            if(attendanceForThisDay.getChaupaiSahib().equalsIgnoreCase("yes")){
                chaupaiSahib.setChecked(true);
                isChaupai = true;
            }else {
                chaupaiSahib.setChecked(false);
                isChaupai = false;
            }


            if(attendanceForThisDay.getAnandSahib().equalsIgnoreCase("yes")){
                anandSahib.setChecked(true);
                isAnand = true;
            }else {
                anandSahib.setChecked(false);
                isAnand = false;
            }

            if(attendanceForThisDay.getSukhmaniSahib().equalsIgnoreCase("yes")){
                sukhmaniSahib.setChecked(true);
                isSukhmani = true;
            }else {
                sukhmaniSahib.setChecked(false);
                isSukhmani = false;
            }


            if(attendanceForThisDay.getRehrasSahib().equalsIgnoreCase("yes")){
                rehraas.setChecked(true);
                isRehras = true;
            }else {
                rehraas.setChecked(false);
                isRehras = false;
            }

            if(attendanceForThisDay.getKirtanSohila().equalsIgnoreCase("yes")){
                kirtanSohila.setChecked(true);
                isKirtanSohila = true;
            }else {
                kirtanSohila.setChecked(false);
                isKirtanSohila = false;
            }


            // Compared from the literal side, so a null stored value gives false instead of
            // throwing.
            isSimranSadhna = "yes".equalsIgnoreCase(attendanceForThisDay.getSimranSadhna());
            String simranSadhnaTime = attendanceForThisDay.getSimranSadhnaTime();
            timeTextView.setVisibility(View.VISIBLE);
            // The stored time is shown without the brackets that showClockPopup adds. In update
            // mode saveDataLocal stores this label text when no new time is picked.
            timeTextView.setText(simranSadhnaTime);
            YoYo.with(Techniques.Bounce)
                    .duration(1000)
                    .playOn(selectTime);



        } else {
            executeUpdateQuery = false;
        }

    }



    /**
     * Opens a 24-hour picker starting at the current time. Choosing a time updates the label,
     * clockTime and isSimranSadhna; cancelling leaves them as they were.
     */
    private void showClockPopup() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                timeTextView.setVisibility(View.VISIBLE);
                timeTextView.setText(selectedHour + ":" + selectedMinute);

                YoYo.with(Techniques.Tada)
                        .duration(1300)
                        .playOn(timeTextView);
                timeTextView.setVisibility(View.VISIBLE);
                // This second setText replaces the first, so for 9:07 the label ends as " [9:7]"
                // while clockTime gets the bare "9:7".
                timeTextView.setText(" ["+selectedHour + ":" + selectedMinute+"]");
                // Minutes are not zero-padded: 6:05 is stored as "6:5". A picked time marks simran
                // sadhna done.
                clockTime = selectedHour + ":" + selectedMinute;
                isSimranSadhna = true;
            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }


    /**
     * Each listener copies its box's state into the matching flag, because saveDataLocal reads the
     * flags and not the widgets.
     */
    private void initCheckBoxes() {

        japjiSahib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isJapji = true;
                }else{
                    isJapji = false;
                }
            }
        });
        jaapSahib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isJaap = true;
                }else{
                    isJaap = false;
                }
            }
        });
        shabadHazare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isShabadHazare = true;
                }else{
                    isShabadHazare = false;
                }
            }
        });
        svaiye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isSaviye = true;
                }else{
                    isSaviye = false;
                }
            }
        });
        chaupaiSahib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isChaupai = true;
                }else{
                    isChaupai = false;
                }
            }
        });
        anandSahib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isAnand = true;
                }else{
                    isAnand = false;
                }
            }
        });
        sukhmaniSahib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isSukhmani = true;
                }else{
                    isSukhmani = false;
                }
            }
        });
        rehraas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isRehras = true;
                }else{
                    isRehras = false;
                }
            }
        });
        kirtanSohila.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isKirtanSohila = true;
                }else{
                    isKirtanSohila = false;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Runs the same save as the saveAttendance button after the default back handling.
        super.onBackPressed();

        new executePush().execute();
    }


    /**
     * Public with a single View parameter, the form Android requires for a handler named in a
     * layout onClick attribute; it opens the Excel activity.
     */
    public void viewReport(View view) {

        startActivity(new Intent(context,Excel.class));
    }





    @Override
    public void finish() {
        super.finish();

        finishCode();

    }

    /**
     * For users without the proUser flag, reads showPopup (default 1), increments and stores it,
     * and opens Subscribe when the new value is a multiple of 7. From a fresh start the stored
     * value becomes 2, 3 and so on, so Subscribe opens on the sixth such finish and then on every
     * seventh after that.
     */
    private void finishCode() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        // check if premium user
        boolean proUser = sharedPreferences.getBoolean("proUser", false);
        if (!proUser) {
            int show = sharedPreferences.getInt("showPopup", 1);
            Log.e(TAG, "finish:  xi s: " + show);
            show++;
            editor.putInt("showPopup", show).apply();

            if (show % 7 == 0) {
                startActivity(new Intent(AttendanceForm.this, Subscribe.class));
                super.finish();

            } else {
                super.finish();
            }
        } else {
            super.finish();
        }

    }






    /**
     * Runs the save off the UI thread. onPreExecute shows a progress dialog, doInBackground waits
     * and calls saveDataLocal, and onPostExecute dismisses the dialog, shows a toast and finishes.
     * An AsyncTask instance can execute only once, so each save creates a new one.
     */
    class executePush extends AsyncTask<String,String,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in the activity field so that onPostExecute can dismiss it.
            progressDialog = new ProgressDialog(AttendanceForm.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The one-second pause keeps the dialog on screen at least that long before the
                // write happens.
                Thread.sleep(1000);
            }catch (InterruptedException e){e.printStackTrace();}
            saveDataLocal();


            // The key is today's date followed by "_AttendanceStatus"; when that flag is true the
            // task only logs.
            if(sharedPreferences.getBoolean(new AppConstants().getTodayDate() + "_AttendanceStatus",false)){
                Log.e(TAG, "doInBackground: attendacen alrady pushed today" );
            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Errors from dismissing the dialog are caught and logged, so the toast and finish
            // still run.
            try {
                progressDialog.dismiss();
            }catch (Exception e){e.printStackTrace();
            Log.e(TAG, "onPostExecute: error due to : "+e.toString() );}

            new AppConstants().centralToast(context,"Saved.");

            finish();
        }
    }

}
