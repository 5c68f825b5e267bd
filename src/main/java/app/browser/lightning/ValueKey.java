/*
 * Equality key whose equals is true for any other ValueKey, since areEqual(null, null) holds;
 * calling toString or hashCode throws a NullPointerException instead.
 */
package app.browser.lightning;

import kotlin.jvm.internal.Intrinsics;

public final class ValueKey implements Valued {

    @Override
    public String toString() {
        throw null;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another ValueKey can compare equal; the outcome then rests on
        // Intrinsics.areEqual.
        if (obj instanceof ValueKey) {
            if (Intrinsics.areEqual(null, null)) {
                if (Intrinsics.areEqual(null, null)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
