/*
 * Wraps a short as an unsigned value from 0 to 65535 for ordering and text, while equality and
 * hashing use the raw signed value.
 */
package app.browser.lightning;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedShort implements Comparable {
    public final short value;

    public UnsignedShort(short s) {
        this.value = s;
    }

    public final int compareTo(Object obj) {
        // Masking with 0xffff widens the values before comparing, so (short)-1 reads as 65535 and
        // sorts above 1.
        return Intrinsics.compare(this.value & 0xffff, ((UnsignedShort) obj).value & 0xffff);
    }

    public final boolean equals(Object obj) {
            return obj instanceof UnsignedShort && this.value == ((UnsignedShort) obj).value;
    }

    public final int hashCode() {
        // Hashes the signed value, so the value shown as 65535 hashes to -1.
        return this.value;
    }

    public final String toString() {
        return String.valueOf(this.value & 0xffff);
    }
}
