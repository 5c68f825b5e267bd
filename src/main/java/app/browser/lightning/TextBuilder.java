package app.browser.lightning;

public final class TextBuilder {

    /**
     * Returns a fresh builder holding just the given text, so callers can keep appending; a null
     * text appears as "null".
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder of(String text) {
        return newBuilder(text);
    }

    public static StringBuilder create(String text) {
        return newBuilder(text);
    }

    public static StringBuilder begin(String text) {
        return newBuilder(text);
    }

    public static StringBuilder start(String text) {
        return newBuilder(text);
    }
}
