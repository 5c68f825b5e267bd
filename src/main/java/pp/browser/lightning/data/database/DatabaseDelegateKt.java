/*
 * Factory that gives each caller its own delegate instance, so every helper using it keeps a
 * separate cached database.
 */
package pp.browser.lightning.data.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.properties.ReadOnlyProperty;

public final class DatabaseDelegateKt {
    public static final ReadOnlyProperty<SQLiteOpenHelper, SQLiteDatabase> databaseDelegate() {
        return new DatabaseDelegate();
    }
}
