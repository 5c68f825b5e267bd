package app.browser.lightning;

public final class StringWrapper {

    /**
     * Returns the prefix, the value and the suffix joined; the prefix builder is appended to.
     */
    public static String wrap(StringBuilder prefix, String value, String suffix) {
        return prefix.append(value).append(suffix).toString();
    }
}
