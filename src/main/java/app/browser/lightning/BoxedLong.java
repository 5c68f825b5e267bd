package app.browser.lightning;

import kotlin.jvm.internal.Intrinsics;

/** Holds a 64-bit value that is compared and printed as unsigned. */
public final class BoxedLong implements Comparable {
    public final long value;

    /**
     * Stores the raw bits; negative values stand for unsigned values of 2^63 and above.
     */
    public BoxedLong(long j) {
        this.value = j;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        long j = this.value;
        return (obj instanceof BoxedLong) && j == ((BoxedLong) obj).value;
    }

    public int hashCode() {
        long j = this.value;
        // Folds the high 32 bits into the low 32 bits, so values equal under equals() always hash
        // alike.
        return (int) (j ^ (j >>> 32));
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        long j = this.value;
        long j2 = ((BoxedLong) obj).value;
        // Flipping the sign bit lets a signed comparison order the values as unsigned
        long j3 = j ^ Long.MIN_VALUE;
        long j4 = j2 ^ Long.MIN_VALUE;
        return j3 < j4 ? -1 : (j3 == j4 ? 0 : 1);
    }

    public String toString() {
        String l;
        long v = this.value;
        // A non-negative value prints the same signed or unsigned.
        if (v >= ((long) 0)) {
            ContentDecoder.checkRadix(10);
            l = Long.toString(v, 10);
            Intrinsics.checkNotNullExpressionValue(l, "java.lang.Long.toString(this, checkRadix(radix))");
        } else {
            // Unsigned division by 10: leading digits and the last digit are printed separately
            long j = 10;
            // Halving with >>> makes the value fit a signed divide; doubling back can leave the
            // quotient one short. For -1 (2^64-1) this gives j2=1844674407370955160 and j3=15.
            long j2 = ((v >>> 1) / j) << 1;
            long j3 = v - j2 * j;
            // The remainder is below 20, so one correction is enough: 15 becomes 5, and j2 ends in
            // 161, giving "18446744073709551615".
            if (j3 >= j) {
                j3 -= j;
                j2 += 1L;
            }
            ContentDecoder.checkRadix(10);
            String quotient = Long.toString(j2, 10);
            Intrinsics.checkNotNullExpressionValue(quotient, "java.lang.Long.toString(this, checkRadix(radix))");
            ContentDecoder.checkRadix(10);
            String digit = Long.toString(j3, 10);
            Intrinsics.checkNotNullExpressionValue(digit, "java.lang.Long.toString(this, checkRadix(radix))");
            l = quotient + digit;
        }
        return l;
    }
}
