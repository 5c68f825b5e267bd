/*
 * Reads one file path string from the content provider row that a URI and selection pick out.
 */
package app.browser.lightning;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ContentUriUtils {
    public static String getDataColumn(Context context, Uri uri, String selection) {
        String path = null;

        String[] getColumnIndex = { MediaStore.Images.Media.DATA };
        // The query asks for every column because the projection is null. The data column is then
        // found by name in the first row only.
        Cursor cursor = context.getContentResolver().query(uri, null, selection,
            null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(getColumnIndex[0]);
                    path = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }
        // Null when the provider returns no cursor or the cursor has no rows.
        return path;
    }
}
