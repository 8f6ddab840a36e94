/*
 * Wraps one SQLite table of bookmarks inside the "bookmark" database. open() creates the helper
 * and a writable handle. addBookmark, getBookmarks and deleteRow then use that handle, and close()
 * releases it. DbHelper creates the table when the database file is first made. Callers must call
 * open() before any other method, since ourDatabase stays null until then.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseSample1 {

    private static final String DATABASE_NAME = "bookmark";

    private static final String DATABASE_Bookmark = "Bookmark";

    private static final int DATABASE_VERSION = 1;


    private DbHelper ourHelper;

    private final Context ourContext;

    private SQLiteDatabase ourDatabase;



    /**
     * SQLiteOpenHelper calls onCreate only when the database file does not exist yet. onUpgrade
     * runs only once DATABASE_VERSION is raised above the stored version.
     */
    private static class DbHelper extends SQLiteOpenHelper{

        public DbHelper(Context context) {
            super(context, DATABASE_NAME,null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(Bookmark_CREATE);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

    }


    public DatabaseSample1(Context c){
        ourContext = c;
    }


    public DatabaseSample1 open() throws SQLException{
        ourHelper = new DbHelper(ourContext);
        ourDatabase = ourHelper.getWritableDatabase();
        return this;
    }
    public void close(){
        ourHelper.close();
    }


    /**
     * Each call inserts a new row, so saving the same name twice gives two rows, and AUTOINCREMENT
     * fills the id. The column names here must match Bookmark_CREATE.
     */
    public void addBookmark(String value,int fragmentNo,String name,int shabd,String scrpt,String ids,int countDumy,String IsRoman){
        ContentValues cv=new ContentValues();
        cv.put("bookmark", name);
        cv.put("location", value);
        cv.put("fragment",fragmentNo);
        cv.put("scrpt",scrpt);
        cv.put("shabd",shabd);
        cv.put("IDS",ids);
        cv.put("countDummy",countDumy);
        cv.put("isRoman",IsRoman);
        ourDatabase.insert(DATABASE_Bookmark,null,cv);

    }



    /**
     * Returns a cursor over every column of every row, and the caller must close it.
     */
    public Cursor getBookmarks() {
        return ourDatabase.rawQuery("SELECT * FROM " + DATABASE_Bookmark, null);
    }
    /**
     * Matches on the bookmark column, which holds the name argument of addBookmark, so every row
     * saved under that name is deleted.
     */
    public void deleteRow(String row){
        ourDatabase.delete("Bookmark", "bookmark=?", new String[]{String.valueOf(row)});
    }



    /**
     * A static constant, set when the class is initialised, so it is ready before
     * DbHelper.onCreate can run.
     */
    private static final String Bookmark_CREATE = "create table "+ DATABASE_Bookmark
            + "(id INTEGER PRIMARY KEY AUTOINCREMENT,fragment INTEGER, bookmark text,location text,scrpt text,shabd INTEGER,IDS text,countDummy INTEGER,isRoman text);";



}
