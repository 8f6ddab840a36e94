/*
 * Owns one SQLite file with eight tables: the Nitnem log, radios, katha audios, santhya files,
 * offline angs, and the audio library's artists, tracks and curated shabads. onCreate builds every
 * table and fills artists and tracks from a bundled JSON asset. Each public method takes the
 * database from getWritableDatabase or getReadableDatabase on every call. Reads map rows to the
 * screens' helper objects through private mappers, and try-with-resources closes each cursor.
 */
package centra.com.srigurugranthsahibji;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;

import centra.com.srigurugranthsahibji.aten.AttendanceObject;
import centra.com.srigurugranthsahibji.live_kirtan.DisplayHelper;
import centra.com.srigurugranthsahibji.live_kirtan.audio.DisplayHelperRadio;
import centra.com.srigurugranthsahibji.remove.AngDB;
import centra.com.srigurugranthsahibji.s_gurbani.AudioHelper;
import centra.com.srigurugranthsahibji.s_gurbani.DisplayHelperGlide;
import centra.com.srigurugranthsahibji.s_gurbani.ultimatum.UltimateAudioObject;
import centra.com.srigurugranthsahibji.santhya.SanthyaObject;

/**
 * The app's own database ("ApplicationNew.db"): the Nitnem log and the tables each screen keeps.
 * Every method opens the database itself, so callers may close it between uses.
 */
public class AppDatabase extends SQLiteOpenHelper {
    /**
     * onUpgrade's drop list must name every table here; a table left out would survive an upgrade,
     * and onCreate's plain CREATE TABLE would then fail on it.
     */
    private static final String ATTENDANCE = "attendance";
    private static final String RADIOS = "radios";
    private static final String KATHA = "katha_audios";
    private static final String SANTHYA = "santhya";
    private static final String ANGS = "sggs_angs";
    private static final String ARTISTS = "artists";
    private static final String TRACKS = "tracks";
    private static final String ULTIMATE = "ultimate_shabads";
    /** The audio library's artists, tags and tracks, shipped with the app. */
    private static final String LIBRARY_ASSET = "sva_lakh.json";
    /**
     * Order matters: attendanceValues pairs these names by index with its getter array, so a new
     * column needs a getter at the same index. Every column is TEXT, flags and times included.
     */
    private static final String[] ATTENDANCE_COLUMNS = {"date_", "attendanceStatus", "japjiSahib", "jaapSahib",
            "shabadHazaare", "tavPrasadSvaiye", "chaupaiSahib", "anandSahib", "sukhmaniSahib", "simranSadhna",
            "simranSadhnaTime", "rehrasSahib", "kirtanSohila", "lastUpdated", "isPushed"};

    /**
     * Kept so loadLibrary can open the bundled asset.
     */
    private final Context context;

    public AppDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id_ is the key; each attendance column is appended as TEXT, giving "..., date_ TEXT,
        // attendanceStatus TEXT, ...)".
        StringBuilder attendance = new StringBuilder("CREATE TABLE " + ATTENDANCE + " (id_ INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : ATTENDANCE_COLUMNS) attendance.append(", ").append(column).append(" TEXT");
        db.execSQL(attendance.append(")").toString());
        db.execSQL("CREATE TABLE " + RADIOS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT, thumbnail TEXT)");
        db.execSQL("CREATE TABLE " + KATHA + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)");
        db.execSQL("CREATE TABLE " + SANTHYA + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, link TEXT)");
        // String.join places " TEXT, " between names and the trailing " TEXT" types the last one,
        // so columns a and b give "a TEXT, b TEXT".
        db.execSQL("CREATE TABLE " + ANGS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + String.join(" TEXT, ", AngDB.COLUMNS) + " TEXT)");
        // Artists and tracks use the library's own nid keys. The defaults mark rows inserted from
        // JSON as unliked ('no') and never opened or played ('0') unless the JSON row sets those
        // columns.
        db.execSQL("CREATE TABLE " + ARTISTS + " (nid TEXT PRIMARY KEY, title TEXT, image_filename TEXT, kind TEXT, is_liked TEXT DEFAULT 'no', last_opened TEXT DEFAULT '0')");
        db.execSQL("CREATE TABLE " + TRACKS + " (audio_nid TEXT PRIMARY KEY, node_title TEXT, audio_play_link TEXT, download_link TEXT, artist_nid TEXT, tag_nid TEXT, audio_play_time TEXT, last_played TEXT DEFAULT '0')");
        // ultimate_shabads is keyed by link, which insertUltimateShabad's replace-on-conflict
        // relies on; last_opened is REAL and is read with getDouble.
        db.execSQL("CREATE TABLE " + ULTIMATE + " (link TEXT PRIMARY KEY, title TEXT, photo TEXT, is_liked TEXT, last_opened REAL)");
        // Uses the db passed to onCreate, because calling getWritableDatabase while onCreate is
        // running throws a recursive-call IllegalStateException.
        loadLibrary(db);
    }

    /** Reads the audio library's artists, tags and tracks from the app's data file. */
    private void loadLibrary(SQLiteDatabase db) {
        // A read or parse failure is only printed. The tables stay created but empty or partly
        // filled, isArtistAdded is not set, and onCreate still completes.
        try (InputStream in = context.getAssets().open(LIBRARY_ASSET)) {
            JSONObject library = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONArray artists = library.getJSONArray("artists");
            insertAll(db, ARTISTS, artists);
            insertAll(db, TRACKS, library.getJSONArray("tracks"));
            // The artists are added, and each tag's tracks are here for LoadTag2 to list.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isArtistAdded", true);
            for (int i = 0; i < artists.length(); i++) {
                if (artists.getJSONObject(i).getString("kind").equals("tag")) editor.putBoolean(artists.getJSONObject(i).getString("nid"), true);
            }
            // apply saves the preferences in the background and reports no error.
            editor.apply();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private static void insertAll(SQLiteDatabase db, String table, JSONArray rows) throws JSONException {
        // Each JSON key becomes the column of the same name, and getString turns numbers into
        // text. If a key has no matching column, db.insert logs the error and returns -1, and that
        // row is skipped.
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            ContentValues cv = new ContentValues();
            for (java.util.Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                String key = keys.next();
                cv.put(key, row.getString(key));
            }
            db.insert(table, null, cv);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped and rebuilt through onCreate, which reloads the asset. Saved
        // logs, likes, offline angs and the other lists are lost on any version increase.
        for (String table : new String[]{ATTENDANCE, RADIOS, KATHA, SANTHYA, ANGS, ARTISTS, TRACKS, ULTIMATE}) db.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(db);
    }

    private static String text(Cursor c, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a column the query did not
        // select, instead of reading index -1.
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    // ---- Nitnem log (aten) ----

    private ContentValues attendanceValues(AttendanceObject o) {
        // The getters must follow ATTENDANCE_COLUMNS index for index. The object's id is not
        // written, so the table assigns id_.
        String[] values = {o.getDate_(), o.getAttendanceStatus(), o.getJapjiSahib(), o.getJaapSahib(),
                o.getShabadHazaare(), o.getTavPrasadSvaiye(), o.getChaupaiSahib(), o.getAnandSahib(),
                o.getSukhmaniSahib(), o.getSimranSadhna(), o.getSimranSadhnaTime(), o.getRehrasSahib(),
                o.getKirtanSohila(), o.getLastUpdated(), o.getIsPushed()};
        ContentValues cv = new ContentValues();
        for (int i = 0; i < values.length; i++) cv.put(ATTENDANCE_COLUMNS[i], values[i]);
        return cv;
    }

    private AttendanceObject attendance(Cursor c) {
        // Needs a query that selects every column (null projection), since id_ is read along with
        // all of ATTENDANCE_COLUMNS.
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
        // Matches by date alone. Every row with that date is updated, and if none has it nothing
        // changes and no row is inserted.
        getWritableDatabase().update(ATTENDANCE, attendanceValues(object), "date_ = ?", new String[]{object.getDate_()});
    }

    /** The day's row, or null when nothing is saved for it. */
    public AttendanceObject getAttendanceForThisDay(String date) {
        try (Cursor c = getReadableDatabase().query(ATTENDANCE, null, "date_ = ?", new String[]{date}, null, null, null)) {
            // moveToFirst is false on an empty result; with repeated dates, only the first row
            // returned is used.
            return c.moveToFirst() ? attendance(c) : null;
        }
    }

    public ArrayList<AttendanceObject> getAllAtendReport() {
        ArrayList<AttendanceObject> list = new ArrayList<>();
        // Ordered by id_, which is insertion order.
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
        // Clears every row. AUTOINCREMENT never reuses ids, so new rows still sort after any
        // earlier ones.
        getWritableDatabase().delete(RADIOS, null, null);
    }

    public ArrayList<DisplayHelperRadio> getAllRadios() {
        ArrayList<DisplayHelperRadio> list = new ArrayList<>();
        // Ordered by id, which is insertion order.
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
        // ang must not be null, since trim is called on it.
        String trimmed = ang.trim();
        // A blank or all-space query returns every recording instead of matching the pattern "Ang
        // %".
        if (trimmed.isEmpty()) return getAllKathaAudios();
        // The space after the number keeps "1" from matching "Ang 12 ...", because "Ang 1 %" needs
        // a space right after the 1. LIKE ignores ASCII case, and % or _ in the input act as
        // wildcards.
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
        // AngDB.values() must list values in AngDB.COLUMNS order and be no longer than it, since
        // index i picks column i.
        for (int i = 0; i < values.length; i++) cv.put(AngDB.COLUMNS[i], values[i]);
        getWritableDatabase().insert(ANGS, null, cv);
    }

    public boolean isThisAngOffline(String ang) {
        // Projects only id with a limit of "1": only whether a row exists matters.
        try (Cursor c = getReadableDatabase().query(ANGS, new String[]{"id"}, "angNo = ?", new String[]{ang}, null, null, null, "1")) {
            return c.moveToFirst();
        }
    }

    /** The ang's panktis in the order they were saved. */
    public ArrayList<AngDB> returnAngOffline(String ang) {
        ArrayList<AngDB> list = new ArrayList<>();
        // With AngDB.COLUMNS as the projection, cursor index i is column i, matching the order
        // AngDB.of receives; sorting by id keeps insertion order even though id is not selected.
        try (Cursor c = getReadableDatabase().query(ANGS, AngDB.COLUMNS, "angNo = ?", new String[]{ang}, null, null, "id")) {
            while (c.moveToNext()) {
                String[] values = new String[AngDB.COLUMNS.length];
                for (int i = 0; i < values.length; i++) values[i] = c.getString(i);
                list.add(AngDB.of(values));
            }
        }
        return list;
    }

    // ---- Gurbani audio library (s_gurbani) ----

    private static String now() {
        // Milliseconds since the epoch as text. The TEXT columns hold this, and '0' marks never
        // opened or played.
        return String.valueOf(System.currentTimeMillis());
    }

    private ArrayList<DisplayHelperGlide> artists(String selection, String[] args) {
        ArrayList<DisplayHelperGlide> list = new ArrayList<>();
        // Sorted by title with SQLite's default BINARY collation, so uppercase titles sort before
        // lowercase ones.
        try (Cursor c = getReadableDatabase().query(ARTISTS, null, selection, args, null, null, "title")) {
            while (c.moveToNext()) {
                DisplayHelperGlide artist = new DisplayHelperGlide();
                artist.nid = text(c, "nid");
                artist.title = text(c, "title");
                artist.image_filename = text(c, "image_filename");
                artist.IsLiked = text(c, "is_liked");
                artist.lastOpenedTime = text(c, "last_opened");
                list.add(artist);
            }
        }
        return list;
    }

    /** The tags when tags is true, else the artists (ragis and katha). */
    public ArrayList<DisplayHelperGlide> getNids(boolean tags) {
        // The kind test is written into the SQL. Rows whose kind is null match neither branch,
        // because kind != 'tag' is not true for null.
        return artists(tags ? "kind = 'tag'" : "kind != 'tag'", null);
    }

    /** An artist's place among all artists in name order, as LoadRagi's swipes count; -1 for none. */
    public int artistPlace(String nid) {
        // Builds the whole artist list and scans it on each call. With titles A, B and C, B's nid
        // gives 1, and an unknown nid gives -1.
        ArrayList<DisplayHelperGlide> all = getNids(false);
        for (int place = 0; place < all.size(); place++) {
            if (all.get(place).nid.equals(nid)) return place;
        }
        return -1;
    }

    /** The artists of one kind: "ragi" or "katha". */
    public ArrayList<DisplayHelperGlide> getArtists(String kind) {
        return artists("kind = ?", new String[]{kind});
    }

    public ArrayList<DisplayHelperGlide> getLikedArtists_Tags() {
        return artists("is_liked = 'yes'", null);
    }

    public boolean isArtistLiked(String nid) {
        // True only when a row with this nid has is_liked 'yes'; an unknown nid gives false.
        try (Cursor c = getReadableDatabase().query(ARTISTS, null, "nid = ? AND is_liked = 'yes'", new String[]{nid}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    public void updateLikeDislikeArtist(String nid, boolean liked) {
        ContentValues cv = new ContentValues();
        // Stored as the text 'yes' or 'no', the values every liked query compares against.
        cv.put("is_liked", liked ? "yes" : "no");
        // An unknown nid updates zero rows without any error.
        getWritableDatabase().update(ARTISTS, cv, "nid = ?", new String[]{nid});
    }

    public void updateTimeArtistOpened(String nid) {
        ContentValues cv = new ContentValues();
        cv.put("last_opened", now());
        getWritableDatabase().update(ARTISTS, cv, "nid = ?", new String[]{nid});
    }

    /** The artist's image at index 0 and name at index 1 (empty when unknown). */
    public String[] returnArtistImageName(String nid) {
        try (Cursor c = getReadableDatabase().query(ARTISTS, null, "nid = ?", new String[]{nid}, null, null, null)) {
            // An unknown nid yields two empty strings instead of null, so callers can index the
            // array directly.
            return c.moveToFirst() ? new String[]{text(c, "image_filename"), text(c, "title")} : new String[]{"", ""};
        }
    }

    private ArrayList<AudioHelper> tracks(String selection, String[] args) {
        ArrayList<AudioHelper> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TRACKS, null, selection, args, null, null, "node_title")) {
            while (c.moveToNext()) {
                AudioHelper track = new AudioHelper();
                track.AUDIO_NID = text(c, "audio_nid");
                track.NODE_TITLE = text(c, "node_title");
                track.AUDIO_PLAY_LINK = text(c, "audio_play_link");
                track.DOWNLOAD_LINK = text(c, "download_link");
                track.ARTIST_NID = text(c, "artist_nid");
                track.AUDIO_PLAY_TIME = text(c, "audio_play_time");
                track.LAST_PLAYED_TIME = text(c, "last_played");
                list.add(track);
            }
        }
        return list;
    }

    /** The artist's or the tag's tracks whose title holds the search text. */
    public ArrayList<AudioHelper> fetchData(String search, String nid) {
        // One nid is checked against both artist_nid and tag_nid, so the same call serves artist
        // and tag screens. An empty search gives "%%", which matches every title, and % or _ typed
        // by the user act as wildcards.
        return tracks("(artist_nid = ? OR tag_nid = ?) AND node_title LIKE ?", new String[]{nid, nid, "%" + search + "%"});
    }

    /** The tracks under a tag. */
    public ArrayList<AudioHelper> getAllShabads(String tid) {
        return tracks("tag_nid = ?", new String[]{tid});
    }

    /** The tracks played at least once. */
    public ArrayList<AudioHelper> getAllTracks() {
        // '0' is the column default, so only tracks stamped by updateTrackAudioOpened appear; they
        // are ordered by title, not by when they were played.
        return tracks("last_played != '0'", null);
    }

    /** The tracks of the liked artists. */
    public ArrayList<AudioHelper> getLibraryTracks() {
        // The subquery picks every liked row in artists, tags included, and keeps tracks whose
        // artist_nid is among them.
        return tracks("artist_nid IN (SELECT nid FROM " + ARTISTS + " WHERE is_liked = 'yes')", null);
    }

    public void updateTrackAudioOpened(String link) {
        ContentValues cv = new ContentValues();
        cv.put("last_played", now());
        // Matched by play link, not audio_nid, so every row with that link gets the same time.
        getWritableDatabase().update(TRACKS, cv, "audio_play_link = ?", new String[]{link});
    }

    /** A library track was played: it counts as played like any other. */
    public void updateAlbumtrackOpened(String link) {
        updateTrackAudioOpened(link);
    }

    /** Whether the playing link is one of the liked curated shabads. */
    public boolean isShabadLiked(String link) {
        // A link missing from the table counts as not liked.
        try (Cursor c = getReadableDatabase().query(ULTIMATE, null, "link = ? AND is_liked = 'yes'", new String[]{link}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    public void insertUltimateShabad(UltimateAudioObject shabad) {
        ContentValues cv = new ContentValues();
        cv.put("title", shabad.getUL_TITLE());
        cv.put("photo", shabad.getUL_PHOTO());
        cv.put("link", shabad.getUL_LINK());
        cv.put("is_liked", shabad.getUL_IS_LIKED());
        cv.put("last_opened", shabad.getUL_LAST_OPENED_TIME());
        // CONFLICT_REPLACE on the link key: inserting an existing link overwrites its title,
        // photo, like state and time instead of adding a second row.
        getWritableDatabase().insertWithOnConflict(ULTIMATE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<UltimateAudioObject> getUltimateShabads() {
        ArrayList<UltimateAudioObject> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(ULTIMATE, null, null, null, null, null, "title")) {
            while (c.moveToNext()) {
                UltimateAudioObject shabad = new UltimateAudioObject();
                shabad.setUL_TITLE(text(c, "title"));
                shabad.setUL_PHOTO(text(c, "photo"));
                shabad.setUL_LINK(text(c, "link"));
                shabad.setUL_IS_LIKED(text(c, "is_liked"));
                // last_opened is REAL, so it is read as a double, not as text.
                shabad.setUL_LAST_OPENED_TIME(c.getDouble(c.getColumnIndexOrThrow("last_opened")));
                list.add(shabad);
            }
        }
        return list;
    }
}
