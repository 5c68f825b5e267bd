/*
 * An empty marker interface that AndroidX restricts to its own library group.
 */
package app.browser.lightning;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface LibraryScoped {
}
