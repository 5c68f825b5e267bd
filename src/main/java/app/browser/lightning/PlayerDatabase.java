/*
 * Keeps one helper and one writable handle to player.db in static fields, both filled by the first
 * getInstance call. savePlayPosition writes through that static handle, so getInstance must have
 * run before any save. Each save is an upsert on the Url key.
 */
package app.browser.lightning;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The play positions of the APlayer screen, one row per address in the Player table. Rows are
 * keyed by the decimal text of the address's hashCode.
 */
public final class PlayerDatabase extends SQLiteOpenHelper {
    public static PlayerDatabase instance;
    public static SQLiteDatabase database;

    public PlayerDatabase(Context context) {
        super(context, "player.db", null, 1);
    }

    /**
     * Synchronized so that two first callers cannot build two helpers. The application context is
     * kept, so the helper holds no activity.
     */
    public static synchronized PlayerDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerDatabase(context.getApplicationContext());
            database = instance.getWritableDatabase();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS Player (Url TEXT PRIMARY KEY, Position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void savePlayPosition(String url, int position) {
        ContentValues values = new ContentValues();
        // Only the hash's text is stored, so the address cannot be read back, and two addresses
        // with equal hashCode share one row.
        values.put("Url", Integer.toString(url.hashCode()));
        values.put("Position", position);
        // Url is the primary key, so a second save for the same address replaces the old position
        // instead of failing.
        database.insertWithOnConflict("Player", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
