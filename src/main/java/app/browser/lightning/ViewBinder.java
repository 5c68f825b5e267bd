/*
 * Empty marker interface parameterised by an Android View subtype.
 */
package app.browser.lightning;

import android.view.View;

public interface ViewBinder<T extends View> {
}
