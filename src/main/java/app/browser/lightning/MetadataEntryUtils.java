/*
 * Lookup helpers for a metadata entry's raw bytes and its Format; both ignore the entry and return
 * null, so callers must handle null.
 */
package app.browser.lightning;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataEntryUtils {

    @Nullable
    public static byte[] getEntryData(Metadata.Entry entry) {
        return null;
    }

    @Nullable
    public static Format getEntryFormat(Metadata.Entry entry) {
        return null;
    }
}
