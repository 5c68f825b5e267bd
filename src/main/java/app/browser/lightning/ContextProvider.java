/*
 * An interface for anything that can supply an Android Context on request.
 */
package app.browser.lightning;

import android.content.Context;

public interface ContextProvider {
     Context getContext();
}
