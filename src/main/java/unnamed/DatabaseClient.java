/*
 * Keeps one process-wide SQLiteOpenHelper over downloads.db, reached through getInstance, and
 * writes DataRecord rows through a Dao. The table is created on first open at schema version 1.
 * Dao.insert maps each DataRecord getter to the column of the same name and stamps the row with
 * the current time. Callers reach it as getInstance(context).getDatabase().getDao() and then
 * insert.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database of downloaded MeTube videos: one DataRecord a download (its file path in
 * email, the title in key, and so on, as the MeTube screens fill it).
 */
public class DatabaseClient {

    public static DatabaseClient instance;
    public final Database database;

    public DatabaseClient(Context context) {
        // The application context is kept so the shared instance does not hold on to an activity.
        database = new Database(context.getApplicationContext());
    }

    /**
     * Being synchronized, concurrent first calls still create one instance; the first caller's
     * context is used and later contexts are ignored.
     */
    public static synchronized DatabaseClient getInstance(Context context) {
        if (instance == null)
            instance = new DatabaseClient(context);
        return instance;
    }

    public Database getDatabase() {
        return database;
    }

    public static class Database extends SQLiteOpenHelper {

        public Database(Context context) {
            // The file is downloads.db with the default cursor factory at version 1; onCreate runs
            // only when that file does not yet exist.
            super(context, "downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // code is the row id that insert returns; timestamp holds milliseconds since the
            // epoch.
            db.execSQL("CREATE TABLE DataRecord (code INTEGER PRIMARY KEY AUTOINCREMENT, label TEXT, email TEXT, key TEXT, name TEXT, "
                    + "phone TEXT, timestamp INTEGER, note TEXT, extra TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public Dao getDao() {
            // Each call returns a new Dao, which holds nothing but this helper.
            return new Dao(this);
        }
    }

    public static class Dao {

        public final Database database;

        public Dao(Database database) {
            this.database = database;
        }

        /** Stores the record with the time of insertion. */
        public long insert(DataRecord record) {
            ContentValues values = new ContentValues();
            values.put("label", record.getLabel());
            values.put("email", record.getEmail());
            values.put("key", record.getKey());
            values.put("name", record.getName());
            values.put("phone", record.getPhone());
            // The row gets the time of insertion in milliseconds, whatever else the record holds.
            values.put("timestamp", System.currentTimeMillis());
            values.put("note", record.getNote());
            values.put("extra", record.getExtra());
            // Returns the new row's code, or -1 when SQLite rejects the row; getWritableDatabase
            // opens or creates the file on first use.
            return database.getWritableDatabase().insert("DataRecord", null, values);
        }
    }
}
