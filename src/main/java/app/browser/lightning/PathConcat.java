/*
 * Appends a File's string form to a path, adding no separator.
 */
package app.browser.lightning;

import java.io.File;

public final class PathConcat {
	public static String concat(String path, File child) {
		return path + child;
	}
}
