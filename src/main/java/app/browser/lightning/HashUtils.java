package app.browser.lightning;

public final class HashUtils {

    /**
     * Adds value's hash, 0 for null, to result and multiplies by multiplier, the step a
     * field-by-field hashCode takes per field.
     */
    public static int combineHash(Object value, int result, int multiplier) {
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
