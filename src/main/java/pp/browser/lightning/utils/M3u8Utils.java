package pp.browser.lightning.utils;

import java.io.File;

public class M3u8Utils {

    /**
     * Returns the playlist path when that file exists, else the merged file beside it (the same
     * path without ".m3u8"), else null.
     */
    public static String findLocalPlayPath(String m3u8FilePath) {
        if (new File(m3u8FilePath).exists()) {
            return m3u8FilePath;
        }
        if (m3u8FilePath.endsWith(".m3u8")) {
            String mergedFilePath = m3u8FilePath.substring(0, m3u8FilePath.length() - ".m3u8".length());
            if (new File(mergedFilePath).exists()) {
                return mergedFilePath;
            }
        }
        return null;
    }
}
