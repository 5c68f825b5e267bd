/*
 * Declares a CharSequence that must also define equals and a contentEquals check against any
 * CharSequence.
 */
package app.browser.lightning;

public interface TextSequence extends CharSequence {

    @Override
    boolean equals(Object o);

    boolean contentEquals(CharSequence charSequence);

}
