package app.browser.lightning;

public final class StringJoiner {
    /**
     * A builder holding the three parts in order, for more to be appended.
     */
    public static StringBuilder wrap(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
