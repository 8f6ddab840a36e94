// Stand-in for the gurbani.db download: builds the database file from stubs/data/gurbani.sql
// (one statement a line) with Android's SQLite, as served to Downloading.
package stubserver;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

final class GurbaniDb {
    private GurbaniDb() {
    }

    static synchronized byte[] build(String sql) throws IOException {
        File file = File.createTempFile("gurbani", ".db");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            for (String statement : sql.split(";\n")) {
                if (!statement.trim().isEmpty()) db.execSQL(statement);
            }
        } finally {
            db.close();
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        file.delete();
        return bytes;
    }
}
