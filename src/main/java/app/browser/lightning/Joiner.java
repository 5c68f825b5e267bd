/*
 * Joins the string forms of an iterable's elements with a fixed separator that goes only between
 * elements. An empty iterable gives "", and a single element gives that element alone.
 */
package app.browser.lightning;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public class Joiner {

    public final String separator;

    public Joiner(String separator) {
        Objects.requireNonNull(separator);
        this.separator = separator;
    }

    /**
     * Copies only the separator; the token is not kept.
     */
    public Joiner(Joiner prototype, JoinerToken token) {
        this.separator = prototype.separator;
    }

    public final String join(final Iterable<?> iterable) {
        Iterator<?> iterator = iterable.iterator();
        final StringBuilder sb = new StringBuilder();

        try {
            if (iterator.hasNext()) {
                ((Appendable) sb).append(toCharSequence(iterator.next()));
                while (iterator.hasNext()) {
                    ((Appendable) sb).append(separator).append(toCharSequence(iterator.next()));
                }
            }

            return sb.toString();
        } catch (final IOException e) {
            throw new AssertionError(e); // NOTE: never thrown
        }
    }

    /** Returns a CharSequence version of the object. Requires a non-null object. */
    public CharSequence toCharSequence(Object part) {
        // A null element stops the join with a NullPointerException.
        Objects.requireNonNull(part);
        return (part instanceof CharSequence) ? (CharSequence) part : part.toString();
    }

}
