package app.browser.lightning;

public final class StringConcat {

    /**
     * Returns a new StringBuilder, so callers can keep appending; a null argument is appended as
     * "null".
     */
    public static StringBuilder concat(String string, String string2) {
        return new StringBuilder().append(string).append(string2);
    }
}
