/*
 * Concatenates parent, the directory's string form and userName with no separator between them.
 */
package app.browser.lightning;

import java.io.File;

public final class PathBuilder {

    public static String buildPath(String parent, File directory, String userName) {
        return (parent + directory + userName);
    }
}
