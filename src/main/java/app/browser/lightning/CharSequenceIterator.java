/*
 * Walks a CharSequence one char at a time, starting from a public index of zero.
 */
package app.browser.lightning;

public final class CharSequenceIterator extends CharIterator {

    public int index;

    public final CharSequence sequence;

    public CharSequenceIterator(CharSequence sequence) {
        super();
        this.sequence = sequence;
    }

    @Override
    public boolean hasNext() {
        // The length is read again on every call rather than cached.
        return index < sequence.length();
    }

    @Override
    public char nextChar() {
        return sequence.charAt(index++);
    }
}
