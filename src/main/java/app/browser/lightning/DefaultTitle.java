/*
 * Holds the localized "untitled" string, read from the application's resources once at
 * construction. Kotlin intrinsics null-check both the argument and the result.
 */
package app.browser.lightning;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultTitle {

	public final String title;

	public DefaultTitle(Application application) {
		Intrinsics.checkNotNullParameter(application, "application");
		String string = application.getString(R.string.untitled);
		Intrinsics.checkNotNullExpressionValue(string, "application.getString(R.string.untitled)");
		title = string;
	}
}
