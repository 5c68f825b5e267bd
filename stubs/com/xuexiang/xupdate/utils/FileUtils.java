// Stand-in for XUpdate's file helpers (the library is served by no registry).
package com.xuexiang.xupdate.utils;

import java.io.File;

public final class FileUtils {

    /**
     * True for null, "" and text of whitespace only.
     */
    public static boolean isSpace(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static String getAbsolutePath(String path) {
        return new File(path).getAbsolutePath();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }
}
