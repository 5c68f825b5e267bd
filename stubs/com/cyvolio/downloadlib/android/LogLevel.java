// Stand-in for the XL download SDK's log level (the rest of its log package is in src/main/java).
package com.cyvolio.downloadlib.android;

public enum LogLevel {
    LOG_LEVEL_INFO(1),
    LOG_LEVEL_ERROR(2);

    public final int value;

    LogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * "error" gives LOG_LEVEL_ERROR; any other name, or none, gives LOG_LEVEL_INFO.
     */
    public static LogLevel parseLevel(String name) {
        return "error".equals(name) ? LOG_LEVEL_ERROR : LOG_LEVEL_INFO;
    }
}
