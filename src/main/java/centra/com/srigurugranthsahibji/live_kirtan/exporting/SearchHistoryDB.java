/*
 * Wraps the HistoryDataBase table in the history_db SQLite database. open() builds the helper and
 * a writable handle used by addSearchHistory, getSearchHistory and DeleteHistory, and close()
 * releases it. Callers must call open() first, since ourDatabase is null until then. DbHelper
 * makes the table when the file is first created.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryDB {

    private static final String DATABASE_NAME = "history_db";

    private static final String DATABASE_History = "HistoryDataBase";

    private static final int DATABASE_VERSION = 1;


    private DbHelper ourHelper;

    private final Context ourContext;

    private SQLiteDatabase ourDatabase;



    /**
     * onCreate runs once, when the file is first created; onUpgrade is called only after
     * DATABASE_VERSION is raised.
     */
    private static class DbHelper extends SQLiteOpenHelper{

        public DbHelper(Context context) {
            super(context, DATABASE_NAME,null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(History_CREATE);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

    }


    public SearchHistoryDB(Context c){
        ourContext = c;
    }


    public SearchHistoryDB open() throws SQLException{
        ourHelper = new DbHelper(ourContext);
        ourDatabase = ourHelper.getWritableDatabase();
        return this;
    }
    public void close(){
        ourHelper.close();
    }


    /**
     * Inserts one row per call with no check for an identical entry, so a repeated search is
     * stored again. The column names must match History_CREATE.
     */
    public void addSearchHistory(String Name,String criteria, String language, String subQuery, String WC){
        ContentValues cv=new ContentValues();
        cv.put("historyName", Name);
        cv.put("criteria", criteria);
        cv.put("language",language);
        cv.put("subQuery",subQuery);
        cv.put("wildCard",WC);
        ourDatabase.insert(DATABASE_History,null,cv);

    }



    /**
     * Returns every column of every row with no ORDER BY, and the caller must close the cursor.
     */
    public Cursor getSearchHistory() {
        return ourDatabase.rawQuery("SELECT * FROM " + DATABASE_History, null);
    }
    public void DeleteHistory(){
        // an empty where clause deletes every row
        ourDatabase.delete(DATABASE_History, "", null);
    }



    /**
     * AUTOINCREMENT assigns id, so ids of deleted rows are not reused.
     */
    private static final String History_CREATE = "create table "+ DATABASE_History
            + "(id INTEGER PRIMARY KEY AUTOINCREMENT,historyName text,criteria text,language text,subQuery text,wildCard text);";



}
