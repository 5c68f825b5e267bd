/*
 * A value object whose equality and hash depend only on key. With the key never set, every
 * TagHolder equals every other and hashes to 0.
 */
package app.browser.lightning;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Util;

public final class TagHolder {

    @Nullable
    public final String key;

    // Neither argument is stored; the key is always null.
    public TagHolder(String key, Options options) {
        this.key = null;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || TagHolder.class != other.getClass()) {
            return false;
        }
        TagHolder otherHolder = (TagHolder) other;
        // Util.areEqual treats two null keys as equal.
        return Util.areEqual(key, otherHolder.key);
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, which is consistent with equals.
        return key == null ? 0 : key.hashCode();
    }

}
