/*
 * Opens the SQLite file gurbani.db through a nested SQLiteOpenHelper and exposes read-only lookups
 * that return Cursors over the tables gurbani, tbl_shabd, tbl_chapters and tbl_page. A caller
 * builds the object with a Context, calls open() before any query because the database field stays
 * null until then, and calls close() when finished. Most query methods, after calling rawQuery,
 * pass a SQL string to a PREFERENCES object under the key "query". The search methods share one
 * pattern: a second string equal to "nill" means no extra filter, and any other value is pasted
 * verbatim between the match condition and ORDER BY. In those searches "a", "o" and "u" form one
 * group, "v" also matches "b", and "f" also matches "p".
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbaqliMai {
    String FROM = "from";
    String TO = "to";
    /**
     * File name handed to the helper, which resolves it inside the app's database directory.
     */
    private static final String DATABASE_NAME = "gurbani.db";
    /**
     * Version handed to the helper; because onCreate and onUpgrade are empty, the helper builds no
     * tables, so every table queried here must already exist in the file.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Null until open() runs; any query method called before open() throws NullPointerException on
     * this field.
     */
    private SQLiteDatabase ourDatabase1;
    private String prevFrom;
    private String prevTo;
    private final Context ourContext;
    /**
     * Created anew on each open() call; close() acts only on the most recently created helper.
     */
    private DbaqliMai.DbHelper1 ourHelper;
    /**
     * Receives the SQL text after most queries under the key "query"; it is built once in the
     * constructor and shared by all methods.
     */
    PREFERENCES apfs;

    /**
     * Only stores the Context and builds the PREFERENCES object named "queryString"; the database
     * is not opened here, so open() must follow.
     */
    public DbaqliMai(Context c) {
        this.ourContext = c;
        this.apfs = new PREFERENCES(c, "queryString");
    }

    /**
     * Builds a new helper and asks it for a writable database, which opens the file or creates an
     * empty one if it is missing. Returning this allows chaining such as new
     * DbaqliMai(ctx).open().getSGGS().
     */
    public DbaqliMai open() throws SQLException {
        this.ourHelper = new DbaqliMai.DbHelper1(this.ourContext);
        this.ourDatabase1 = this.ourHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the helper and with it the database it opened; calling this before open() throws
     * NullPointerException because ourHelper is still null.
     */
    public void close() {
        this.ourHelper.close();
    }

    /**
     * Fetches every column of the gurbani rows whose shabd equals gb, for example gb=42 gives
     * "where shabd=42". INDEXED BY makes SQLite use homeIndex, and the statement fails to prepare
     * if that index is absent from the file.
     */
    public Cursor getGurbani(long gb) {
        Cursor c = this.ourDatabase1.rawQuery("SELECT * FROM gurbani INDEXED BY homeIndex where shabd=" + gb, null);
        this.apfs.SaveData("query", "SELECT * FROM gurbani INDEXED BY homeIndex where shabd=" + gb);
        return c;
    }

    /**
     * Returns all tbl_shabd rows with raagID 0; getSGGSorderalphabet is the counterpart that takes
     * only the nonzero raagID rows.
     */
    public Cursor getSGGS() {
        Cursor c = this.ourDatabase1.rawQuery("SELECT * FROM tbl_shabd where raagID=0", null);
        this.apfs.SaveData("query", "SELECT * FROM tbl_shabd where raagID=0");
        return c;
    }

    /**
     * Lists pageID and chapterE for chapters of scriptID 5, leaving out rows whose pageID is '0';
     * both values are compared as quoted text.
     */
    public Cursor getBhaiNandlalheadder() {
        Cursor c = this.ourDatabase1.rawQuery("SELECT pageID,chapterE FROM tbl_chapters WHERE pageID !='0' AND scriptID = '5'", null);
        this.apfs.SaveData("query", "SELECT pageID,chapterE FROM tbl_chapters WHERE pageID !='0' AND scriptID = '5'");
        return c;
    }

    /**
     * Prefix match on shabdE over rows with nonzero raagID, sorted by shabdE. With gb="k" the
     * pattern becomes 'k%', and since SQLite LIKE ignores ASCII case, this matches shabdE starting
     * with either k or K.
     */
    public Cursor getSGGSorderalphabet(String gb) {
        Cursor c = this.ourDatabase1.rawQuery("SELECT * FROM tbl_shabd where raagID!=0 and  shabdE like '" + gb + "%'order by shabdE", null);
        this.apfs.SaveData("query", "SELECT * FROM tbl_shabd where raagID!=0 and  shabdE like '" + gb + "%'order by  shabdE");
        return c;
    }

    /**
     * Returns only the page column for gurbani IDs in an inclusive range: calpha=10 and walpha=12
     * gives IDs 10, 11 and 12. If calpha is greater than walpha, BETWEEN matches nothing and the
     * cursor is empty.
     */
    public Cursor getSGGSalphabetdetail(long calpha, long walpha) {
        Cursor c = this.ourDatabase1.rawQuery("SELECT  page  FROM gurbani  where  ID  between " + calpha + "  and " + walpha, null);
        this.apfs.SaveData("query", "SELECT  page  FROM gurbani  where  ID  between " + calpha + "  and " + walpha);
        return c;
    }

    /**
     * Same inclusive ID range as getSGGSalphabetdetail, but over tbl_shabd and returning every
     * column.
     */
    public Cursor getSGGSgurmukhidetail(long calpha, long walpha) {
        Cursor c = this.ourDatabase1.rawQuery("SELECT  *  FROM tbl_shabd  where  ID  between " + calpha + "  and " + walpha, null);
        this.apfs.SaveData("query", "SELECT  page  FROM gurbani  where  ID  between " + calpha + "  and " + walpha);
        return c;
    }

    /**
     * Each raagID that occurs in gurbani, listed once, with NULLs removed.
     */
    public Cursor getRaagas() {
        Cursor c4 = this.ourDatabase1.rawQuery("SELECT DISTINCT raagID FROM gurbani where raagID IS NOT NULL", null);
        this.apfs.SaveData("query", "SELECT DISTINCT raagID FROM gurbani where raagID IS NOT NULL");
        return c4;
    }

    /**
     * Each authorID that occurs in gurbani, listed once, with NULLs removed. The text is saved
     * under the key "querry", so it is stored beside, not over, the "query" value the other
     * methods use.
     */
    public Cursor getWriters() {
        Cursor c3 = this.ourDatabase1.rawQuery("SELECT DISTINCT authorID FROM gurbani where authorID IS NOT NULL ", null);
        this.apfs.SaveData("querry", "SELECT DISTINCT authorID FROM gurbani where authorID IS NOT NULL");
        return c3;
    }

    /**
     * All gurbani rows on one page, limited to scrpt '1' and forced through myIndex; for example
     * pag=5 yields "page=5 AND scrpt='1'".
     */
    public Cursor getSGGS(long pag) {
        Cursor c = this.ourDatabase1.rawQuery("SELECT * FROM gurbani INDEXED BY myIndex where page=" + pag + " AND scrpt='1'", null);
        this.apfs.SaveData("query", "SELECT * FROM gurbani INDEXED BY myIndex where page=" + pag + " AND scrpt='1'");
        return c;
    }

    /**
     * All gurbani columns for IDs from aro through aroc inclusive; an inverted range gives an
     * empty cursor.
     */
    public Cursor getBaanisGurbani(long aro, long aroc) {
        Cursor c = this.ourDatabase1.rawQuery("SELECT * FROM gurbani where ID between " + aro + " AND " + aroc, null);
        this.apfs.SaveData("query", "SELECT * FROM gurbani where ID between " + aro + " AND " + aroc);
        return c;
    }

    /**
     * Roman-text search. The letter sttd1 selects the pattern, and sttd2 is either "nill" or a SQL
     * fragment appended after the condition, so it must start with a connective such as AND.
     * Branches return different column lists: the general-letter branches omit plineID and put
     * columns in another order, so readers must not assume one fixed column index across branches.
     */
    public Cursor getSearchListRoman(String sttd1, String sttd2) {
        // sttd2 must be non-null, because equals is called on it.
        if (sttd2.equals("nill")) {
            // The vowels a, o and u are not matched one by one; any of them selects a single query
            // that matches all three.
            if (!sttd1.equals("a") && !sttd1.equals("o") && !sttd1.equals("u")) {
                // "v" searches for b or v together.
                if (sttd1.equals("v")) {
                    Cursor cdt3 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani where roman LIKE '%b%' OR roman LIKE '%v%' ORDER BY ID ASC", null);
                    this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniwhere walpha LIKE '%b%' OR walpha LIKE '%v%' ORDER BY ID ASC");
                    return cdt3;
                } else if (sttd1.equals("f")) {
                    Cursor cdc4 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani where roman LIKE '%f%' OR roman LIKE '%p%' ORDER BY ID ASC", null);
                    this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniwhere walpha LIKE '%f%' OR walpha LIKE '%p%' ORDER BY ID ASC");
                    return cdc4;
                } else {
                    Cursor ccd5 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,roman,alpha,walpha,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani where roman LIKE ? ORDER BY ID ASC", new String[]{"%" + sttd1 + "%"});
                    this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,roman,alpha,walpha,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani where roman LIKE '%" + sttd1 + "%' ORDER BY ID ASC");
                    return ccd5;
                }
            } else {
                // Without an extra fragment, the three ORed LIKE terms need no parentheses.
                Cursor ccj5 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani where roman LIKE '%a%' OR roman LIKE '%o%' OR roman LIKE '%u%' ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniwhere walpha LIKE '%a%' OR walpha LIKE '%o%' OR walpha LIKE '%u%' ORDER BY ID ASC");
                return ccj5;
            }
        } else if (!sttd1.equals("a") && !sttd1.equals("o") && !sttd1.equals("u")) {
            if (sttd1.equals("v")) {
                // With sttd2="AND page=5" this produces "(walpha LIKE '%b%' OR walpha LIKE '%v%')
                // AND page=5 ORDER BY ID ASC".
                Cursor cc3 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani where (walpha LIKE '%b%' OR walpha LIKE '%v%') " + sttd2 + " ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniwhere walpha LIKE '%b%' OR walpha LIKE '%v%' ORDER BY ID ASC");
                return cc3;
            } else if (sttd1.equals("f")) {
                Cursor ccc2 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani where (walpha LIKE '%f%' OR walpha LIKE '%p%') " + sttd2 + " ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniwhere walpha LIKE '%f%' OR walpha LIKE '%p%' ORDER BY ID ASC");
                return ccc2;
            } else {
                // The general-letter case still searches roman with a bound "%letter%" pattern and
                // places the fragment directly after the placeholder.
                Cursor ccc14 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,roman,alpha,walpha,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani where roman LIKE ? " + sttd2 + " ORDER BY ID ASC", new String[]{"%" + sttd1 + "%"});
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,roman,alpha,walpha,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani where roman LIKE '%" + sttd1 + "%' ORDER BY ID ASC");
                return ccc14;
            }
        } else {
            // Vowel group with a fragment: walpha containing a, o or u, grouped in parentheses and
            // then narrowed by sttd2.
            Cursor cc9 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani where (walpha LIKE '%a%' OR walpha LIKE '%o%' OR walpha LIKE '%u%') " + sttd2 + " ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniwhere walpha LIKE '%a%' OR walpha LIKE '%o%' OR walpha LIKE '%u%' ORDER BY ID ASC");
            return cc9;
        }
    }

    /**
     * All lines of one shabd, with sid compared as quoted text. Sorting by ROWID returns them in
     * the table's storage order rather than by ID.
     */
    public Cursor getSearchDetails(int sid) {
        Cursor c = this.ourDatabase1.rawQuery("SELECT ID,shabd,gurmukhi,english,roman,page,scrpt,attributes,translit,punctuation,teeka FROM gurbani  WHERE shabd ='" + sid + "' ORDER BY ROWID ASC", null);
        this.apfs.SaveData("query", "SELECT ID,shabd,gurmukhi,english,roman,page,scrpt,attributes,translit,punctuation,teeka FROM gurbani  WHERE shabd ='" + (sid - 1) + "' ORDER BY ROWID ASC");
        return c;
    }

    /**
     * Ending-letter search on walpha. For the vowel, "v" and "f" groups the patterns have no
     * trailing %, so "v" matches walpha values ending in b or v. Any other letter uses '%st%',
     * which matches it anywhere. sttr behaves as in getSearchListRoman: either "nill" or a
     * fragment that begins with a connective.
     */
    public Cursor getSearchListRomanFLACase1(String st, String sttr) {
        if (sttr.equals("nill")) {
            // a, o and u share one query that matches walpha ending in any of the three.
            if (!st.equals("a") && !st.equals("o") && !st.equals("u")) {
                if (st.equals("v")) {
                    // For example, a walpha of "xb" matches here and "bx" does not, because the
                    // pattern ends at the letter.
                    Cursor c21 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani where walpha LIKE '%b' OR walpha LIKE '%v' ORDER BY ID ASC", null);
                    this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniwhere walpha LIKE '%b' OR walpha LIKE '%v' ORDER BY ID ASC");
                    return c21;
                } else if (st.equals("f")) {
                    Cursor c20 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani where walpha LIKE '%f' OR walpha LIKE '%p' ORDER BY ID ASC", null);
                    this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniwhere walpha LIKE '%f' OR walpha LIKE '%p' ORDER BY ID ASC");
                    return c20;
                } else {
                    // The letter is written into the pattern with % on both sides, so this branch
                    // matches the letter in any position, not only at the end. The column list has
                    // no plineID.
                    Cursor cd1c = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma FROM gurbani  where walpha LIKE '%" + st + "%'ORDER BY ID ASC", null);
                    this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma FROM gurbani  where alpha LIKE '%\"\nterm%'ORDER BY ID ASC");
                    return cd1c;
                }
            } else {
                Cursor cd13 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani where walpha LIKE '%a' OR walpha LIKE '%o' OR walpha LIKE '%u' ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniwhere walpha LIKE '%a' OR walpha LIKE '%o' OR walpha LIKE '%u' ORDER BY ID ASC");
                return cd13;
            }
        } else if (!st.equals("a") && !st.equals("o") && !st.equals("u")) {
            if (st.equals("v")) {
                Cursor c12 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani where (walpha LIKE '%b' OR walpha LIKE '%v') " + sttr + "  ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniwhere walpha LIKE '%b' OR walpha LIKE '%v' " + sttr + "  ORDER BY ID ASC");
                return c12;
            } else if (st.equals("f")) {
                Cursor ccd11 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani where (walpha LIKE '%f' OR walpha LIKE '%p') " + sttr + "  ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniwhere walpha LIKE '%f' OR walpha LIKE '%p' " + sttr + "  ORDER BY ID ASC");
                return ccd11;
            } else {
                // The closing quote is followed directly by sttr, so sttr should begin with its
                // own space or connective.
                Cursor cdd01 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma FROM gurbani  where walpha LIKE '%" + st + "%'" + sttr + " ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma FROM gurbani  where alpha LIKE '%\"\nterm%'ORDER BY ID ASC");
                return cdd01;
            }
        } else {
            // Vowel ending group narrowed by sttr; rows must end in a, o or u and also satisfy the
            // fragment.
            Cursor cdd = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani where (walpha LIKE '%a' OR walpha LIKE '%o' OR walpha LIKE '%u') " + sttr + " ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniwhere walpha LIKE '%a' OR walpha LIKE '%o' OR walpha LIKE '%u' " + sttr + "  ORDER BY ID ASC");
            return cdd;
        }
    }

    /**
     * Matches walpha against st exactly as given, so any % or _ wildcards come only from the
     * caller. For example, st="ab%" matches walpha values beginning with ab, ignoring ASCII case.
     */
    public Cursor getSearchListRomanFLACase2(String st, String sttr) {
        Cursor cc = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,alpha,walpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,gamma,wgamma FROM gurbani WHERE walpha LIKE '" + st + "'ORDER BY ID ASC", null);
        this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,alpha,walpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,gamma,wgamma FROM gurbani WHERE walpha LIKE '" + st + "'ORDER BY ID ASC");
        return cc;
    }

    /**
     * Like getSearchListRomanFLACase2, the pattern in st is used as-is on walpha. A non-"nill"
     * sttr is appended after the closing quote.
     */
    public Cursor getSearchListRomanFLACase3(String st, String sttr) {
        if (sttr.equals("nill")) {
            Cursor cdc1 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,walpha,alpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,gamma,wgamma FROM gurbani WHERE walpha LIKE '" + st + "'ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,walpha,alpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,gamma,wgamma FROM gurbani WHERE walpha LIKE '" + st + "'ORDER BY ID ASC");
            return cdc1;
        } else {
            Cursor cd1c = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,walpha,alpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,gamma,wgamma FROM gurbani WHERE walpha LIKE '" + st + "'" + sttr + "ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,walpha,alpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,gamma,wgamma FROM gurbani WHERE walpha LIKE '" + st + "'" + sttr + "ORDER BY ID ASC");
            return cd1c;
        }
    }

    /**
     * Same statement as the "nill" path of getSearchListRomanFLACase3, with no option to add a
     * fragment.
     */
    public Cursor getSearchListRomanFLASubQueryCase3(String st) {
        Cursor csc = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,walpha,alpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,gamma,wgamma FROM gurbani WHERE walpha LIKE '" + st + "'ORDER BY ID ASC", null);
        this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,walpha,alpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,gamma,wgamma FROM gurbani WHERE walpha LIKE '" + st + "'ORDER BY ID ASC");
        return csc;
    }

    /**
     * Contains search on walpha: every pattern in the executed queries has % on both sides, so
     * letters match anywhere in the value, unlike the ending-letter patterns of
     * getSearchListRomanFLACase1.
     */
    public Cursor getSearchRomanFLA_NOWILD_Case1AND2(String st, String sttr) {
        if (sttr.equals("nill")) {
            // The vowels a, o and u form one group, as in the other search methods.
            if (!st.equals("a") && !st.equals("o") && !st.equals("u")) {
                if (st.equals("v")) {
                    // "v" matches walpha containing b or v anywhere.
                    Cursor c21 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani WHERE walpha LIKE '%b%' OR walpha LIKE '%v%' ORDER BY ID ASC", null);
                    this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniWHERE walpha LIKE '%b%' OR walpha LIKE '%v%' ORDER BY ID ASC");
                    return c21;
                } else if (st.equals("f")) {
                    Cursor c20 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani WHERE walpha LIKE '%f%' OR walpha LIKE '%p%' ORDER BY ID ASC", null);
                    this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniWHERE walpha LIKE '%f%' OR walpha LIKE '%p' ORDER BY ID ASC");
                    return c20;
                } else {
                    // Other letters are written into '%st%', and this branch's column list has no
                    // plineID.
                    Cursor cd1c = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma FROM gurbani  WHERE walpha LIKE '%" + st + "%'ORDER BY ID ASC", null);
                    this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma FROM gurbani  WHERE alpha LIKE '%term%' ORDER BY ID ASC");
                    return cd1c;
                }
            } else {
                Cursor cd13 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani WHERE walpha LIKE '%a%' OR walpha LIKE '%o%' OR walpha LIKE '%u%' ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniWHERE walpha LIKE '%a%' OR walpha LIKE '%o%' OR walpha LIKE '%u%' ORDER BY ID ASC");
                return cd13;
            }
        } else if (!st.equals("a") && !st.equals("o") && !st.equals("u")) {
            if (st.equals("v")) {
                Cursor c12 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani WHERE (walpha LIKE '%b%' OR walpha LIKE '%v%') " + sttr + "ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniWHERE walpha LIKE '%b%' OR walpha LIKE '%v%'" + sttr + " ORDER BY ID ASC");
                return c12;
            } else if (st.equals("f")) {
                Cursor c11 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani WHERE (walpha LIKE '%f%' OR walpha LIKE '%p%') " + sttr + "ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniWHERE walpha LIKE '%f%' OR walpha LIKE '%p%'" + sttr + " ORDER BY ID ASC");
                return c11;
            } else {
                // General letter with a fragment: walpha contains st, and the rows must also
                // satisfy sttr.
                Cursor cdd = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma FROM gurbani  WHERE walpha LIKE '%" + st + "%'" + sttr + "ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma FROM gurbani  WHERE alpha LIKE '%term%' Subquery ORDER BY ID ASC");
                return cdd;
            }
        } else {
            // Vowel group narrowed by sttr; walpha must contain a, o or u and also meet the
            // fragment.
            Cursor cd = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbani WHERE (walpha LIKE '%a%' OR walpha LIKE '%o%' OR walpha LIKE '%u%') " + sttr + "ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,alpha,walpha,gurmukhi,english,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma,plineID FROM gurbaniWHERE walpha LIKE '%a%' OR walpha LIKE '%o%' OR walpha LIKE '%u%'" + sttr + " ORDER BY ID ASC");
            return cd;
        }
    }

    /**
     * Starting-letter search on walpha with no extra fragment. Patterns end in %, so st="k"
     * matches walpha values starting with k or K. The v/b, f/p and a/o/u groupings are the same as
     * in the other searches.
     */
    public Cursor getRomanFLBWithoutSpace(String st) {
        Cursor c5;
        // Any letter other than a vowel, "v" or "f" reaches the else branch and is inserted as
        // "st%".
        if (!st.equals("a") && !st.equals("o") && !st.equals("u")) {
            if (st.equals("v")) {
                Cursor c4 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'b%' OR walpha LIKE 'v%' ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'b%' OR walpha LIKE 'v%' ORDER BY ID ASC");
                return c4;
            } else if (st.equals("f")) {
                Cursor c3 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'f%' OR walpha LIKE 'p%' ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'f%' OR walpha LIKE 'p%' ORDER BY ID ASC");
                return c3;
            } else {
                c5 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE '" + st + "%'ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'term%' ORDER BY ID ASC");
                return c5;
            }
        } else {
            // One query covers all three vowels: walpha starting with a, o or u.
            c5 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'a%' OR walpha LIKE 'o%' OR walpha LIKE 'u%' ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'a%' OR walpha LIKE 'o%' OR walpha LIKE 'u%' ORDER BY ID ASC");
            return c5;
        }
    }

    /**
     * Starting-letter search like getRomanFLBWithoutSpace, plus an optional fragment sttr that is
     * ignored when it equals "nill".
     */
    public Cursor getRomanFLBCase_1_AND_3(String st, String sttr) {
        if (sttr.equals("nill")) {
            // Without a fragment the results match those of getRomanFLBWithoutSpace for the same
            // letter.
            if (!st.equals("a") && !st.equals("o") && !st.equals("u")) {
                if (st.equals("v")) {
                    Cursor cdb3 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'b%' OR walpha LIKE 'v%' ORDER BY ID ASC", null);
                    this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'b%' OR walpha LIKE 'v%' ORDER BY ID ASC");
                    return cdb3;
                } else if (st.equals("f")) {
                    Cursor cdb2 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'f%' OR walpha LIKE 'p%' ORDER BY ID ASC", null);
                    this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'f%' OR walpha LIKE 'p%' ORDER BY ID ASC");
                    return cdb2;
                } else {
                    Cursor cdb1c = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE '" + st + "%'ORDER BY ID ASC", null);
                    this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'term%' ORDER BY ID ASC");
                    return cdb1c;
                }
            } else {
                Cursor cdb3j = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'a%' OR walpha LIKE 'o%' OR walpha LIKE 'u%' ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE'a%' OR walpha LIKE 'o%' OR walpha LIKE 'u%' ORDER BY ID ASC");
                return cdb3j;
            }
        } else if (!st.equals("a") && !st.equals("o") && !st.equals("u")) {
            if (st.equals("v")) {
                Cursor cdb31 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE (walpha LIKE 'b%' OR walpha LIKE 'v%') " + sttr + " ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'b%' OR walpha LIKE 'v%' ORDER BY ID ASC");
                return cdb31;
            } else if (st.equals("f")) {
                Cursor cdb3a = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE (walpha LIKE 'f%' OR walpha LIKE 'p%') " + sttr + " ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'f%' OR walpha LIKE 'p%' ORDER BY ID ASC");
                return cdb3a;
            } else {
                // General letter: walpha starts with st and must also satisfy sttr, which is
                // pasted straight after the closing quote.
                Cursor cdb1a = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE '" + st + "%'" + sttr + "ORDER BY ID ASC", null);
                this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE 'term ORDER BY ID ASC");
                return cdb1a;
            }
        } else {
            // Vowel prefix group combined with sttr.
            Cursor cdb3a2 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE (walpha LIKE 'a%' OR walpha LIKE 'o%' OR walpha LIKE 'u%') " + sttr + " ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE walpha LIKE'a%' OR walpha LIKE 'o%' OR walpha LIKE 'u%' ORDER BY ID ASC");
            return cdb3a2;
        }
    }

    /**
     * Matches the alpha column, not walpha, against st as given, so the caller's own wildcards
     * decide whether the match is a prefix, a contains match or an exact match.
     */
    public Cursor getRomanFLBCase2(String st, String fw) {
        Cursor cdb2 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE alpha  LIKE '" + st + "'ORDER BY ID ASC", null);
        this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE alpha  LIKE '" + st + "'ORDER BY ID ASC");
        return cdb2;
    }

    /**
     * Phrase search on gurmukhi using GLOB. GLOB is case-sensitive and uses * and ?, not % and _.
     * st is wrapped as "*st*" and bound as a parameter, so st="abc" matches any gurmukhi value
     * containing abc. A non-"nill" fw is pasted after the placeholder.
     */
    public Cursor GurmukhiPhrase(String st, String fw) {
        if (fw.equals("nill")) {
            Cursor c = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE gurmukhi GLOB ? ORDER BY ID ASC", new String[]{"*" + st + "*"});
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE gurmukhi GLOB '*" + st + "*'ORDER BY ID ASC");
            return c;
        } else {
            Cursor c1 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE gurmukhi GLOB ? " + fw + "ORDER BY ID ASC", new String[]{"*" + st + "*"});
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE gurmukhi GLOB '" + st + "'" + fw + "ORDER BY ID ASC");
            return c1;
        }
    }

    /**
     * Prefix GLOB on gamma: st="ab" becomes 'ab*'. Because GLOB is case-sensitive, this differs
     * from the LIKE-based roman searches. A non-"nill" fw is appended after the pattern.
     */
    public Cursor GurmukhiFLB(String st, String fw) {
        if (fw.equals("nill")) {
            Cursor c = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE gamma GLOB '" + st + "*'ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani where gamma GLOB '" + st + "*'ORDER BY ID ASC");
            return c;
        } else {
            Cursor c1 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE gamma GLOB '" + st + "*'" + fw + " ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE gamma GLOB '" + st + "*'" + fw + " ORDER BY ID ASC");
            return c1;
        }
    }

    /**
     * Runs the same gamma prefix statements as GurmukhiFLB for both the "nill" and the fragment
     * cases.
     */
    public Cursor GurmukhiFLBCase2(String st, String fw) {
        if (fw.equals("nill")) {
            Cursor cc = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE gamma GLOB '" + st + "*'ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE gamma GLOB '" + st + "*'ORDER BY ID ASC");
            return cc;
        } else {
            Cursor c11 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE gamma GLOB '" + st + "*'" + fw + "ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE gamma GLOB '" + st + "*'" + fw + "ORDER BY ID ASC");
            return c11;
        }
    }

    /**
     * GLOB on wgamma with st used as the whole pattern; only wildcards inside st widen the match.
     */
    public Cursor GurmukhiFLBCase3(String st, String fw) {
        if (fw.equals("nill")) {
            Cursor cc1 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE wgamma GLOB '" + st + "'ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE wgamma GLOB '" + st + "'ORDER BY ID ASC");
            return cc1;
        } else {
            Cursor cc2 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE wgamma GLOB '" + st + "'" + fw + "ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,roman,translit,punctuation,scrpt,page,teeka,attributes,line,page,gamma,wgamma FROM gurbani WHERE wgamma GLOB '" + st + "'" + fw + "ORDER BY ID ASC");
            return cc2;
        }
    }

    /**
     * Contains GLOB on wgamma: st is wrapped as '*st*'. The column list puts english fifth and
     * ends with gamma,wgamma.
     */
    public Cursor GurmukhiFLA_1(String st, String fw) {
        if (fw.equals("nill")) {
            Cursor c = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma FROM gurbani  WHERE wgamma GLOB '*" + st + "*'ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma FROM gurbani  WHERE wgamma GLOB '*" + st + "*'ORDER BY ID ASC");
            return c;
        } else {
            Cursor c1 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma FROM gurbani  WHERE wgamma GLOB '*" + st + "*'" + fw + "ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,english,alpha,walpha,translit,punctuation,scrpt,page,line,attributes,teeka,page,gamma,wgamma FROM wgurbani  WHERE gamma GLOB '*" + st + "*'" + fw + "ORDER BY ID ASC");
            return c1;
        }
    }

    /**
     * Same wgamma contains search as GurmukhiFLA_1, but the columns come in another order, with
     * english after line and wgamma before gamma. Index-based readers must follow this layout.
     */
    public Cursor GurmukhiFLA_2(String st, String fw) {
        if (fw.equals("nill")) {
            Cursor c = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,alpha,walpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,wgamma,gamma FROM gurbani WHERE wgamma GLOB '*" + st + "*'ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,alpha,walpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,wgamma,gamma FROM gurbani WHERE wgamma GLOB '*" + st + "*'ORDER BY ID ASC");
            return c;
        } else {
            Cursor c1 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,alpha,walpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,wgamma,gamma FROM gurbani WHERE wgamma GLOB '*" + st + "*'" + fw + "ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,alpha,walpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,wgamma,gamma FROM gurbani WHERE wgamma GLOB '*" + st + "*'" + fw + "ORDER BY ID ASC");
            return c1;
        }
    }

    /**
     * Executes exactly the same statements as GurmukhiFLA_2.
     */
    public Cursor GurmukhiFLA_3(String st, String fw) {
        if (fw.equals("nill")) {
            Cursor c = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,alpha,walpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,wgamma,gamma FROM gurbani WHERE wgamma GLOB '*" + st + "*'ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,alpha,walpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,wgamma,gamma FROM gurbani WHERE wgamma GLOB '*" + st + "*'ORDER BY ID ASC");
            return c;
        } else {
            Cursor c1 = this.ourDatabase1.rawQuery("SELECT roman,ID,shabd,gurmukhi,alpha,walpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,wgamma,gamma FROM gurbani WHERE wgamma GLOB '*" + st + "*'" + fw + "ORDER BY ID ASC", null);
            this.apfs.SaveData("query", "SELECT roman,ID,shabd,gurmukhi,alpha,walpha,translit,punctuation,scrpt,page,teeka,attributes,line,english,page,wgamma,gamma FROM gurbani WHERE wgamma GLOB '*" + st + "*'" + fw + "ORDER BY ID ASC");
            return c1;
        }
    }

    /**
     * Top-level chapters of scriptID 1, identified by a pageID of '0'.
     */
    public Cursor getMainChaptersForExplore0() {
        Cursor c = this.ourDatabase1.rawQuery("SELECT chapterID,chapterE FROM tbl_chapters WHERE pageID='0' AND scriptID='1'", null);
        this.apfs.SaveData("query", "SELECT chapterID,chapterE FROM tbl_chapters WHERE pageID='0' AND scriptID='1'");
        return c;
    }

    /**
     * Chapter ID, name and page for scriptID 4 rows under one fixed parentID.
     */
    public Cursor getMainChaptersForExplore4() {
        Cursor c = this.ourDatabase1.rawQuery("SELECT chapterID,chapterE,pageID FROM tbl_chapters WHERE scriptID=4 AND parentID=1366 ", null);
        this.apfs.SaveData("query", "SELECT chapterID,chapterE,pageID FROM tbl_chapters WHERE scriptID=4 AND parentID=1366 ");
        return c;
    }

    /**
     * scriptID 2 chapters that have pageID 0 and a nonzero parent, so root entries are excluded.
     */
    public Cursor getMainChaptersForExplore3() {
        Cursor c = this.ourDatabase1.rawQuery("SELECT chapterID,chapterE,pageID FROM tbl_chapters WHERE pageID=0 AND scriptID=2 AND parentID!=0", null);
        this.apfs.SaveData("query", "SELECT chapterID,chapterE,pageID FROM tbl_chapters WHERE pageID=0 AND scriptID=2 AND parentID!=0");
        return c;
    }

    /**
     * Name, page, start line and end ID for chapterIDs from alpha through walpha inclusive.
     */
    public Cursor getSubChaptersForExplore0(long alpha, long walpha) {
        Cursor c = this.ourDatabase1.rawQuery("SELECT chapterE,pageID,lineID,endID FROM tbl_chapters WHERE chapterID between " + alpha + " AND " + walpha, null);
        this.apfs.SaveData("query", "SELECT chapterE,pageID,lineID,endID FROM tbl_chapters WHERE chapterID between " + alpha + " AND " + walpha);
        return c;
    }

    /**
     * Gurmukhi shabd titles (shabdG) with page and line bounds for tbl_shabd IDs in an inclusive
     * range; shabadromanSubChapterssub returns shabdE for the same range.
     */
    public Cursor shabadSubChapterssub(long shabadID, long walpha) {
        Cursor c = this.ourDatabase1.rawQuery("SELECT shabdG,pageID,lineID,endId FROM tbl_shabd WHERE ID between " + shabadID + " AND " + walpha, null);
        this.apfs.SaveData("query", "SELECT shabdG,pageID,lineID,endId FROM tbl_shabd WHERE ID between " + shabadID + " AND " + walpha);
        return c;
    }

    /**
     * Counterpart of shabadSubChapterssub that returns shabdE instead of shabdG.
     */
    public Cursor shabadromanSubChapterssub(long shabadID, long walpha) {
        Cursor c = this.ourDatabase1.rawQuery("SELECT shabdE,pageID,lineID,endId FROM tbl_shabd WHERE ID between " + shabadID + " AND " + walpha, null);
        this.apfs.SaveData("query", "SELECT shabdE,pageID,lineID,endId FROM tbl_shabd WHERE ID between " + shabadID + " AND " + walpha);
        return c;
    }

    /**
     * Returns the lines that share one plineID, restricted to scrpt '2' and to an inclusive line
     * range, using pageIndex. Callers must handle the null return when aid is not 3.
     */
    public Cursor getSubChapterDetailsExploreVar(long shabdid, int aid, long calpha, long walpha) {
        // Only script type 3 is served here; any other type yields no cursor.
        if (aid != 3) {
            return null;
        }
        Cursor cdb = this.ourDatabase1.rawQuery("SELECT gurmukhi,roman,translit,punctuation,teeka,english,attributes FROM gurbani  INDEXED BY pageIndex where plineID=" + shabdid + " AND scrpt='2' AND line BETWEEN " + calpha + " AND " + walpha, null);
        this.apfs.SaveData("query", "SELECT gurmukhi,roman,translit,punctuation,teeka,english,attributes FROM gurbani  INDEXED BY pageIndex where plineID=" + shabdid + " AND scrpt='2' AND line BETWEEN " + calpha + " AND " + walpha);
        return cdb;
    }

    /**
     * aid selects which scrpt value to read for a page: 0 maps to 1, 6 to 3, 4 to 4, and every
     * other value falls back to 1. For example, aid=6 with shabdid=12 queries "page=12 AND
     * scrpt=3".
     */
    public Cursor getSubChapterDetailsExplore(long shabdid, int aid) {
        Cursor cdb;
        if (aid == 0) {
            cdb = this.ourDatabase1.rawQuery("SELECT gurmukhi,roman,translit,punctuation,teeka,english,attributes FROM gurbani WHERE page=" + shabdid + "  AND scrpt=1", null);
            this.apfs.SaveData("query", "SELECT gurmukhi,roman,translit,punctuation,teeka,english,attributes FROM gurbani WHERE page=" + shabdid + "-1 AND scrpt=1");
        } else if (aid == 6) {
            cdb = this.ourDatabase1.rawQuery("SELECT gurmukhi,roman,translit,punctuation,teeka,english,attributes FROM gurbani WHERE page=" + shabdid + " AND scrpt=3", null);
            this.apfs.SaveData("query", "SELECT gurmukhi,roman,translit,punctuation,teeka,english,attributes FROM gurbani WHERE page=" + shabdid + "-1 AND scrpt=3");
        } else if (aid == 4) {
            cdb = this.ourDatabase1.rawQuery("SELECT gurmukhi,roman,translit,punctuation,teeka,english,attributes FROM gurbani WHERE page=" + shabdid + " AND scrpt=4", null);
            this.apfs.SaveData("query", "SELECT gurmukhi,roman,translit,punctuation,teeka,english,attributes FROM gurbani WHERE page=" + (shabdid - 1) + " AND scrpt=4");
        } else {
            cdb = this.ourDatabase1.rawQuery("SELECT gurmukhi,roman,translit,punctuation,teeka,english,attributes FROM gurbani WHERE page=" + shabdid + " AND scrpt=1", null);
            this.apfs.SaveData("query", "SELECT gurmukhi,roman,translit,punctuation,teeka,english,attributes FROM gurbani WHERE page=" + (shabdid - 1) + " AND scrpt=1");
        }
        return cdb;
    }

    /**
     * Lines of one scrpt '1' page between two line numbers inclusive, read through shabdIndex.
     */
    public Cursor SGGSalphabetdetail(long shab, long calpha, long walpha) {
        Cursor cdb = this.ourDatabase1.rawQuery("SELECT * FROM gurbani INDEXED BY shabdIndex WHERE page=" + shab + " AND scrpt='1' AND line BETWEEN " + calpha + " AND " + walpha, null);
        this.apfs.SaveData("query", "SELECT * FROM gurbani INDEXED BY shabdIndex WHERE page=" + shab + " AND scrpt='1' AND line BETWEEN " + calpha + " AND " + walpha);
        return cdb;
    }

    /**
     * All scrpt '5' rows of one page, with page compared as quoted text and read through myIndex.
     */
    public Cursor Bhainandlaldatas(long page) {
        Cursor cdb = this.ourDatabase1.rawQuery("SELECT * FROM gurbani INDEXED BY myIndex where page='" + page + "' AND scrpt='5'", null);
        this.apfs.SaveData("query", "SELECT * FROM gurbani INDEXED BY myIndex WHERE page='" + (page - 1) + "' AND scrpt='5'");
        return cdb;
    }

    /**
     * Page IDs for scriptID 1; the next two methods do the same for scriptIDs 4 and 3.
     */
    public Cursor getPageIdForExplore1() {
        Cursor c = this.ourDatabase1.rawQuery("SELECT pageID FROM tbl_page where scriptID=1", null);
        this.apfs.SaveData("query", "SELECT pageID FROM tbl_page WHERE scriptID=1");
        return c;
    }

    public Cursor getPageIdForExplore5() {
        Cursor c = this.ourDatabase1.rawQuery("SELECT pageID FROM tbl_page where scriptID=4", null);
        this.apfs.SaveData("query", "SELECT pageID FROM tbl_page WHERE scriptID=4");
        return c;
    }

    public Cursor getPageIdForExplore6() {
        Cursor c = this.ourDatabase1.rawQuery("SELECT pageID FROM tbl_page where scriptID=3", null);
        this.apfs.SaveData("query", "SELECT pageID FROM tbl_page WHERE scriptID=3");
        return c;
    }

    /**
     * Runs whatever complete SQL statement the caller passes, with no bound arguments, and saves
     * nothing to apfs.
     */
    public Cursor getBookMarkDetail(String bookQuery) {
        return this.ourDatabase1.rawQuery(bookQuery, null);
    }

    /**
     * Static, so it holds no reference to the outer instance. It opens gurbani.db at version 1
     * with the default cursor factory.
     */
    private static class DbHelper1 extends SQLiteOpenHelper {
        public DbHelper1(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Left empty: if the file does not exist, the helper creates an empty database and no
         * tables, so later queries fail with SQLiteException.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        /**
         * Left empty, so a change in stored version runs no migration steps.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
