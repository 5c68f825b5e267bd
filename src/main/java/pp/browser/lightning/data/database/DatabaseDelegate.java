package pp.browser.lightning.data.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.browser.lightning.Preconditions2;
import app.browser.lightning.PropertyDescriptor2;
import app.browser.lightning.PropertyValueProvider;

/**
 * Hands out one writable database per delegate. It opens a new one only when none is cached or the
 * cached one has been closed.
 */
final class DatabaseDelegate implements PropertyValueProvider<SQLiteOpenHelper, SQLiteDatabase> {
    private SQLiteDatabase sqLiteDatabase;

    public DatabaseDelegate() {
    }

    @Override
    public SQLiteDatabase getValue(SQLiteOpenHelper thisRef, PropertyDescriptor2<?> property) {
        Preconditions2.checkNotNullParameter(thisRef, "thisRef");
        Preconditions2.checkNotNullParameter(property, "property");
        SQLiteDatabase sqLiteDatabase = this.sqLiteDatabase;

        // Reuse the cached database only while it is still open
        if (sqLiteDatabase != null) {
            if (!sqLiteDatabase.isOpen()) {
                sqLiteDatabase = null;
            }
            if (sqLiteDatabase != null) {
                return sqLiteDatabase;
            }
        }
        // Reached on first use or after a close. The fresh handle replaces the cache before it is
        // returned.
        SQLiteDatabase writableDatabase = thisRef.getWritableDatabase();
        this.sqLiteDatabase = writableDatabase;
        Preconditions2.checkNotNullExpressionValue(writableDatabase, "thisRef.writableDatabase…o { sqLiteDatabase = it }");
        return writableDatabase;
    }
}
