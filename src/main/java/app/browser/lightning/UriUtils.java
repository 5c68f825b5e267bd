/*
 * Joins a string with the text of a Uri by concatenation; a null uri appends "null".
 */
package app.browser.lightning;

import android.net.Uri;

public final class UriUtils {
    public static String appendUri(String str, Uri uri) {
        return str + uri;
    }

}
