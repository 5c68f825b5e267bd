/*
 * Returns a if finite, else b if finite or equal to a, else NaN.
 */
package app.browser.lightning;

import com.google.common.primitives.Doubles;

public final class DoubleUtils {

	public static double pickNonNaN(double a, double b) {
		if (Doubles.isFinite(a)) {
			return a;
		}

		if (Doubles.isFinite(b) || a == b) {
			return b;
		}
		return Double.NaN;
	}
}
