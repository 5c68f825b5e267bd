package app.browser.lightning;

/**
 * A value with its position in the sequence it came from.
 */
public final class IndexedValue<T> {
    public final int index;
    public final T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }
}
