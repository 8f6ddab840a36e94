/*
 * Keeps the latest hukamnama response as raw text in a one-column SQLite table so it can be shown
 * offline. The table is created on first open. Each helper method opens the helper's own database,
 * does one insert, read or delete, and closes it again. Callers keep a single current row by
 * clearing the table before each insert, because reads return only the first row.
 */
package centra.com.srigurugranthsahibji.wah;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class GGSJ_DB extends SQLiteOpenHelper {

    public static final String DBNAME = "sw-sggs-db";


    String TABLE_HUKAMANAMA = "hukamanama_table";
    String CREATE_TABLE_STRING = "create table if not exists " + TABLE_HUKAMANAMA + " (fullXmlString text)";

    private static final String TAG = "GGSJ_DB";

    public static final String DBLOCATION = "/data/data/sikhworld.centra.com.sikhworld/databases/";
    private Context mContext;
    private SQLiteDatabase mDatabase;


    public GGSJ_DB(Context mContext) {
        super(mContext, DBNAME, null, 1);
        this.mContext = mContext;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE_STRING);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    /**
     * Opens the file at the context's database path into mDatabase unless that field already holds
     * an open handle. This handle is separate from the getWritableDatabase and getReadableDatabase
     * handles used by the methods below.
     */
    public void openDatabase() {
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }


    public void addHukamnamaString(String sent) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("fullXmlString", sent);

        db.insert(TABLE_HUKAMANAMA, null, values);
        db.close();
        Log.e(TAG, "addHukamnamaString: inserted: " + sent);
    }

    /**
     * Returns column 0 of the first row, or an empty string when the table has no rows; the
     * renderer treats an empty string as nothing to show.
     */
    public String getHukamnamaString() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_HUKAMANAMA, null);
        String result = "";
        if (cursor.moveToFirst()) {
            result = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return result;
    }

    public void clearPreviousHukamnamaContents() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + TABLE_HUKAMANAMA);
        db.close();
        Log.e(TAG, "clearPreviousHukamnamaContents: running:");
    }


}
