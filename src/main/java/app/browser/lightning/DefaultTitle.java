package app.browser.lightning;

import android.app.Application;

public final class DefaultTitle {

	public final String title;

	/**
	 * Resolves the untitled string once, at construction, from the application's resources.
	 */
	public DefaultTitle(Application application) {
		Preconditions2.checkNotNullParameter(application, "application");
		String string = application.getString(R.string.untitled);
		Preconditions2.checkNotNullExpressionValue(string, "application.getString(R.string.untitled)");
		title = string;
	}
}
