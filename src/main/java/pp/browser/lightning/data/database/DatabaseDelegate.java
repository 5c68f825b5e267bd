/*
 * Acts as a Kotlin read-only property delegate that hands an SQLiteOpenHelper its writable
 * database, caching the connection and asking the helper for a new one once the cached one has
 * been closed.
 */
package pp.browser.lightning.data.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.properties.ReadOnlyProperty;

final class DatabaseDelegate implements ReadOnlyProperty<SQLiteOpenHelper, SQLiteDatabase> {
    private SQLiteDatabase sqLiteDatabase;

    public DatabaseDelegate() {
    }

    @Override
    public SQLiteDatabase getValue(SQLiteOpenHelper thisRef, KProperty<?> property) {
        // Both Kotlin intrinsic checks throw at once if a null reference is passed in.
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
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
        // Reached on first access or after the cached database was closed; the new one is cached
        // before it is returned so later reads skip the helper.
        SQLiteDatabase writableDatabase = thisRef.getWritableDatabase();
        this.sqLiteDatabase = writableDatabase;
        Intrinsics.checkNotNullExpressionValue(writableDatabase, "thisRef.writableDatabase…o { sqLiteDatabase = it }");
        return writableDatabase;
    }
}
