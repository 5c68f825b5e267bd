/*
 * Tests whether a double is a whole number by reading its IEEE 754 bits.
 */
package app.browser.lightning;

public final class NumberUtils {

    public static final int zero = 0;

    static {
        Math.log(2.0);
    }

    public static boolean isIntegral(double d) {
        if (ErrorLogger.isFinite(d)) {
            if (d == zero) {
                return true;
            }
            ContentDecoder.checkArgument(ErrorLogger.isFinite(d), "not a normal value");
            int exponent = Math.getExponent(d);
            long significand = Double.doubleToRawLongBits(d);
            significand &= (1L << 52) - 1;
            // Subnormal values have no implicit leading bit
            if (exponent == -1023) {
                significand <<= 1;
            } else {
                significand |= (1L << 52);
            }
            // Fraction bits must fit within the exponent: 2.5 is 1.01b with exponent 1, giving
            // 52-50=2 > 1, false; 3.0 is 1.1b, giving 52-51=1 <= 1, true.
            return 52 - Long.numberOfTrailingZeros(significand) <= Math.getExponent(d);
        }
        return false;
    }
}
