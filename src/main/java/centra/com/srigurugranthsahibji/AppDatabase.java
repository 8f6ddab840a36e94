package centra.com.srigurugranthsahibji;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import centra.com.srigurugranthsahibji.aten.AttendanceObject;
import centra.com.srigurugranthsahibji.live_kirtan.DisplayHelper;
import centra.com.srigurugranthsahibji.live_kirtan.audio.DisplayHelperRadio;
import centra.com.srigurugranthsahibji.remove.AngDB;
import centra.com.srigurugranthsahibji.santhya.SanthyaObject;

/**
 * The app's own database ("ApplicationNew.db"): the Nitnem log and the tables each screen keeps.
 * Every method opens the database itself, so callers may close it between uses.
 */
public class AppDatabase extends SQLiteOpenHelper {
    private static final String ATTENDANCE = "attendance";
    private static final String RADIOS = "radios";
    private static final String KATHA = "katha_audios";
    private static final String SANTHYA = "santhya";
    private static final String ANGS = "sggs_angs";
    private static final String[] ATTENDANCE_COLUMNS = {"date_", "attendanceStatus", "japjiSahib", "jaapSahib",
            "shabadHazaare", "tavPrasadSvaiye", "chaupaiSahib", "anandSahib", "sukhmaniSahib", "simranSadhna",
            "simranSadhnaTime", "rehrasSahib", "kirtanSohila", "lastUpdated", "isPushed"};

    private final Context context;

    public AppDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder attendance = new StringBuilder("CREATE TABLE " + ATTENDANCE + " (id_ INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : ATTENDANCE_COLUMNS) attendance.append(", ").append(column).append(" TEXT");
        db.execSQL(attendance.append(")").toString());
        db.execSQL("CREATE TABLE " + RADIOS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT, thumbnail TEXT)");
        db.execSQL("CREATE TABLE " + KATHA + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)");
        db.execSQL("CREATE TABLE " + SANTHYA + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, link TEXT)");
        db.execSQL("CREATE TABLE " + ANGS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + String.join(" TEXT, ", AngDB.COLUMNS) + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : new String[]{ATTENDANCE, RADIOS, KATHA, SANTHYA, ANGS}) db.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(db);
    }

    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    // ---- Nitnem log (aten) ----

    private ContentValues attendanceValues(AttendanceObject o) {
        String[] values = {o.getDate_(), o.getAttendanceStatus(), o.getJapjiSahib(), o.getJaapSahib(),
                o.getShabadHazaare(), o.getTavPrasadSvaiye(), o.getChaupaiSahib(), o.getAnandSahib(),
                o.getSukhmaniSahib(), o.getSimranSadhna(), o.getSimranSadhnaTime(), o.getRehrasSahib(),
                o.getKirtanSohila(), o.getLastUpdated(), o.getIsPushed()};
        ContentValues cv = new ContentValues();
        for (int i = 0; i < values.length; i++) cv.put(ATTENDANCE_COLUMNS[i], values[i]);
        return cv;
    }

    private AttendanceObject attendance(Cursor c) {
        return new AttendanceObject(text(c, "id_"), text(c, "date_"), text(c, "attendanceStatus"), text(c, "japjiSahib"),
                text(c, "jaapSahib"), text(c, "shabadHazaare"), text(c, "tavPrasadSvaiye"), text(c, "chaupaiSahib"),
                text(c, "anandSahib"), text(c, "sukhmaniSahib"), text(c, "simranSadhna"), text(c, "simranSadhnaTime"),
                text(c, "rehrasSahib"), text(c, "kirtanSohila"), text(c, "lastUpdated"), text(c, "isPushed"));
    }

    public void insertAttendanceReport(AttendanceObject object) {
        getWritableDatabase().insert(ATTENDANCE, null, attendanceValues(object));
    }

    /** Updates the row of the object's day (matched on date_). */
    public void updateAttendanceRecord(AttendanceObject object) {
        getWritableDatabase().update(ATTENDANCE, attendanceValues(object), "date_ = ?", new String[]{object.getDate_()});
    }

    /** The day's row, or null when nothing is saved for it. */
    public AttendanceObject getAttendaceFoThisDay(String date) {
        try (Cursor c = getReadableDatabase().query(ATTENDANCE, null, "date_ = ?", new String[]{date}, null, null, null)) {
            return c.moveToFirst() ? attendance(c) : null;
        }
    }

    public ArrayList<AttendanceObject> getAllAtendReport() {
        ArrayList<AttendanceObject> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(ATTENDANCE, null, null, null, null, null, "id_")) {
            while (c.moveToNext()) list.add(attendance(c));
        }
        return list;
    }

    // ---- Radios (live_kirtan/audio) ----

    public void insertRadios(String name, String url, String thumbnail) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("url", url);
        cv.put("thumbnail", thumbnail);
        getWritableDatabase().insert(RADIOS, null, cv);
    }

    public void deleteRadios() {
        getWritableDatabase().delete(RADIOS, null, null);
    }

    public ArrayList<DisplayHelperRadio> getAllRadios() {
        ArrayList<DisplayHelperRadio> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(RADIOS, null, null, null, null, null, "id")) {
            while (c.moveToNext()) list.add(new DisplayHelperRadio(text(c, "name"), text(c, "url"), text(c, "thumbnail")));
        }
        return list;
    }

    // ---- Katha audios (KathaJsoup) ----

    public void addKathaAudioInfo(String name, String url) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("url", url);
        getWritableDatabase().insert(KATHA, null, cv);
    }

    public void clearKathaAudiosTable() {
        getWritableDatabase().delete(KATHA, null, null);
    }

    public ArrayList<DisplayHelper> getAllKathaAudios() {
        return kathaAudios(null, null);
    }

    /** The recordings of one ang ("Ang 12 ..." for "12"); all of them for an empty query. */
    public ArrayList<DisplayHelper> getAngKatha(String ang) {
        String trimmed = ang.trim();
        if (trimmed.isEmpty()) return getAllKathaAudios();
        return kathaAudios("name LIKE ?", new String[]{"Ang " + trimmed + " %"});
    }

    private ArrayList<DisplayHelper> kathaAudios(String selection, String[] args) {
        ArrayList<DisplayHelper> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(KATHA, null, selection, args, null, null, "id")) {
            while (c.moveToNext()) list.add(new DisplayHelper(text(c, "name"), "", text(c, "url")));
        }
        return list;
    }

    // ---- Santhya (santhya) ----

    public void insertSanthya(SanthyaObject santhya) {
        ContentValues cv = new ContentValues();
        cv.put("name", santhya.name);
        cv.put("link", santhya.link);
        getWritableDatabase().insert(SANTHYA, null, cv);
    }

    public ArrayList<SanthyaObject> getAllSanthyaFiles() {
        ArrayList<SanthyaObject> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(SANTHYA, null, null, null, null, null, "id")) {
            while (c.moveToNext()) list.add(new SanthyaObject(text(c, "name"), text(c, "link")));
        }
        return list;
    }

    // ---- Angs kept for reading offline (SGGSUp2) ----

    public void saveAngsggsOffline(AngDB ang) {
        ContentValues cv = new ContentValues();
        String[] values = ang.values();
        for (int i = 0; i < values.length; i++) cv.put(AngDB.COLUMNS[i], values[i]);
        getWritableDatabase().insert(ANGS, null, cv);
    }

    public boolean isThisAngOffline(String ang) {
        try (Cursor c = getReadableDatabase().query(ANGS, new String[]{"id"}, "angNo = ?", new String[]{ang}, null, null, null, "1")) {
            return c.moveToFirst();
        }
    }

    /** The ang's panktis in the order they were saved. */
    public ArrayList<AngDB> returnAngOffline(String ang) {
        ArrayList<AngDB> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(ANGS, AngDB.COLUMNS, "angNo = ?", new String[]{ang}, null, null, "id")) {
            while (c.moveToNext()) {
                String[] values = new String[AngDB.COLUMNS.length];
                for (int i = 0; i < values.length; i++) values[i] = c.getString(i);
                list.add(AngDB.of(values));
            }
        }
        return list;
    }
}
