/*
 * Wraps an int whose 32 bits are read as an unsigned value, for ordering and printing.
 */
package app.browser.lightning;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedInt implements Comparable {

    public UnsignedInt(final int value) {this.value = value;}

    @Override
    public int compareTo(final Object another) {
        // Flipping the sign bit maps unsigned order onto signed order: -1 becomes 0x7FFFFFFF and
        // sorts above 1.
        return Intrinsics.compare(
            value ^ Integer.MIN_VALUE,
            ((UnsignedInt)another).value ^ Integer.MIN_VALUE);
    }

    @Override
    public int hashCode() {return value;}

    @Override
    public boolean equals(final Object object) {
        return object instanceof UnsignedInt &&
                this.value == ((UnsignedInt)object).value;
    }

    @Override
    public String toString() {
        // Masking the widened long removes sign extension, so -1 prints as 4294967295.
        return String.valueOf((long)value & 0xffffffffL);
    }

    public final int value;
}
