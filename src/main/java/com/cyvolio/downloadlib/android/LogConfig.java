/*
 * Reads a key=value configuration file byte by byte into a map, then derives the log settings from
 * five keys: LOG_FILE_SIZE, LOG_LEVEL, LOG_FILE, LOG_DIR and LOG_DESTINATION_TYPE. Missing keys or
 * a missing file fall back to defaults, and file output stays off unless both a directory and a
 * file name are set.
 */
package com.cyvolio.downloadlib.android;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

public final class LogConfig {

    public final String dirPath;

    public final String fileName;

    public final int destination;

    public final LogLevel level;

    public final long maxFileSize;

    public LogConfig(final String configFile) {
        final File file = new File(configFile);
        final HashMap<String, String> configs = new HashMap<String, String>();


        // The key is fixed when '=' is read; until then characters go to keyBuilder, and
        // afterwards they go to valueBuilder.
        String key = "";
        String value = "";
        StringBuilder keyBuilder = new StringBuilder();
        StringBuilder valueBuilder = new StringBuilder();

        if (file.exists()) {
            FileInputStream fin = null;
            try {
                fin = new FileInputStream(file);
                int charCode = -1;
                while ((charCode = fin.read()) != -1) {
                    // A '#' at the start of a line skips to the line end; the terminator is
                    // consumed here, so the outer loop never sees it.
                    if (keyBuilder.length() == 0 && charCode == '#') {
                        do {
                            charCode = fin.read();
                            if (charCode == -1 || charCode == '\r' || charCode == '\n') {
                                break;
                            }
                        } while (true);
                        continue;
                    }

                    // Spaces and tabs are dropped everywhere, so "a b=c d" yields key "ab" and
                    // value "cd"; a second '=' on the line is dropped too.
                    if (charCode == '=' || charCode == ' ' || charCode == '\t') {
                        if (charCode == '=') {
                            key = keyBuilder.toString();
                        }
                        continue;
                    }

                    // A pair is stored only when its line ends in \r or \n; a line with no '='
                    // stores an empty key with an empty value.
                    if (charCode == '\r' || charCode == '\n') {
                        if (keyBuilder.length() == 0) {
                            continue;
                        }

                        value = valueBuilder.toString();

                        configs.put(key, value);

                        key = "";
                        value = "";

                        keyBuilder = new StringBuilder();
                        valueBuilder = new StringBuilder();
                        continue;
                    }

                    if (key.length() == 0) {
                        keyBuilder.append((char) charCode);
                    } else {
                        valueBuilder.append((char) charCode);
                    }
                }
                fin.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        String logFileSizeStr = configs.get("LOG_FILE_SIZE");
        if (logFileSizeStr == null) {
            logFileSizeStr = "0";
        }
        // A non-numeric size throws NumberFormatException out of the constructor, since this
        // parsing runs outside the try block.
        long logFileSizeConfig = Long.parseLong(logFileSizeStr);
        final long kb_1 = 1024;
        final long mb_1 = 1024 * kb_1;
        final long mb_20 = 20 * mb_1;

        // Zero or missing means 20 MB, which is 20 × 1024 × 1024 = 20971520 bytes; any other
        // value, negative included, is kept as given.
        maxFileSize = logFileSizeConfig == 0 ? mb_20 : logFileSizeConfig;


        String logLevelStr = configs.get("LOG_LEVEL");
        if (logLevelStr == null) {
            logLevelStr = "";
        }
        logLevelStr = logLevelStr.toLowerCase();
        level = LogLevel.parseLevel(logLevelStr);


        String logFileStr = configs.get("LOG_FILE");
        if (logFileStr == null) {
            logFileStr = "";
        }
        fileName = logFileStr;


        String logDirStr = configs.get("LOG_DIR");
        if (logDirStr == null) {
            logDirStr = "";
        }
        dirPath = logDirStr;


        // Without both a file name and a directory, destination is 0; otherwise
        // LOG_DESTINATION_TYPE=2 gives 2 and a missing key gives 3.
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(dirPath)) {
            destination = 0;
        } else {
            String logDestinationStr = configs.get("LOG_DESTINATION_TYPE");
            if (logDestinationStr == null) {
                logDestinationStr = "0";
            }

            int logDestination = Integer.parseInt(logDestinationStr);
            // unset or non-positive: enable both file (1) and logcat (2) output
            logDestination = logDestination <= 0 ? 3 : logDestination;
            destination = logDestination;
        }

    }
}
