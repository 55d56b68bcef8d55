/*
 * Opens the version-1 config.db SQLite database. On first creation it builds the key/value table
 * app_cfg and seeds it with default entries. StageSubmitListener later reads the stage3_iv row
 * from this table.
 */
package app.storage;

import runtime.Preconditions;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ConfigDatabaseHelper extends SQLiteOpenHelper {
    public ConfigDatabaseHelper(Context context) {
        // No cursor factory; 1 is the schema version passed to onCreate and onUpgrade.
        super(context, "config.db", null, 1);
        Preconditions.checkNotNullParameter(context, "context");
    }

    public static void insertConfig(SQLiteDatabase db, String key, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("k", key);
        contentValues.put("v", value);
        // SQLiteDatabase.insert reports a rejected row, such as a duplicate key, by returning -1
        // rather than throwing.
        db.insert("app_cfg", null, contentValues);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        Preconditions.checkNotNullParameter(db, "db");
        String createTableSql = "CREATE TABLE app_cfg (\n    k TEXT PRIMARY KEY,\n    v TEXT NOT NULL\n)";
        // k is the primary key, so each seeded key can exist only once.
        db.execSQL(createTableSql);
        // Stored as Base64 text; StageSubmitListener decodes it into the cipher IV.
        insertConfig(db, "stage3_iv", "VmVyaWZ5VmVjdG9yMTIzNA==");
        insertConfig(db, "theme", "ember");
        insertConfig(db, "version", "2025.1");
        insertConfig(db, "welcome_text", "trace carefully");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration steps run; the method only checks its argument.
        Preconditions.checkNotNullParameter(db, "db");
    }
}
