/*
 * Equality based on equals and hashCode, with null allowed on either side.
 */
package app.browser.lightning;

/**
 * An equivalence that uses {@link Object#equals} and {@link Object#hashCode}.
 */
public final class ObjectEquivalence extends Equivalence {
        /**
         * Shared instance, so callers need not build their own.
         */
        public static final ObjectEquivalence instance =
 new ObjectEquivalence();

        public ObjectEquivalence() {
                super(1);
        }

        @Override
        public int hash(
        Object object) {
                // A null object hashes to 0 and needs no call on it.
                return (object == null) ? 0 : object.hashCode();
        }

        @Override
        public boolean equivalent(
        Object object,
        Object otherObject) {
                // Two nulls are equivalent, but null and non-null never are.
                return (object == null) ?
                (otherObject == null) :
                object.equals(otherObject);
        }
}
