package app.browser.lightning;

public final class ValueKey implements Valued {

    @Override
    public String toString() {
        throw null;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another ValueKey can compare equal; the outcome then rests on
        // Preconditions2.isEqual.
        if (obj instanceof ValueKey) {
            if (Preconditions2.areEqual(null, null)) {
                if (Preconditions2.areEqual(null, null)) {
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
