package app.browser.lightning;

import android.content.ContentValues;

public final class ValuesBuilder {

    /**
     * ContentValues holding the one column and value, as LitePal's update calls take them.
     */
    public static ContentValues of(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }
}
