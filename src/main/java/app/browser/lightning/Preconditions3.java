/*
 * Throws IllegalArgumentException carrying the given message when the expected condition is false,
 * and otherwise returns without effect.
 */
package app.browser.lightning;

import androidx.annotation.NonNull;

public final class Preconditions3 {
    public static void checkArgument(boolean expected, @NonNull String error) {
        if (!expected) throw new IllegalArgumentException(error);
    }
}
