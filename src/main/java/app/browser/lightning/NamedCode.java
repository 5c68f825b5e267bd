/*
 * Immutable pair of a text label and an integer code, both held in public final fields.
 */
package app.browser.lightning;

public final class NamedCode {

    public final String label;
    public final int code;

    public NamedCode(String label, int code) {
        this.label = label;
        this.code = code;
    }

}
