/*
 * Turns a float into a non-null display string, in a form each implementation chooses.
 */
package app.browser.lightning;

import androidx.annotation.NonNull;

public interface ValueFormatter {

    @NonNull
    String format(float value);
}
