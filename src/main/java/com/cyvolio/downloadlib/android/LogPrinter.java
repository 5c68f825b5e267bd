/*
 * Formats a message with the calling frame's file and line, then queues it for file output through
 * the shared static sink. The level is fixed to info, so file writing depends on the sink config's
 * threshold and its destination bit 1.
 */
package com.cyvolio.downloadlib.android;

import java.util.Date;

import app.browser.lightning.DownloadLogSink;
import app.browser.lightning.Strings;

public class LogPrinter {

    public static DownloadLogSink sink;
    public static LogConfig config;

    public static void log(String tag, String message) {
        LogLevel level = LogLevel.LOG_LEVEL_INFO;

        Integer isPrint = null;

        //有error或者需要输出到Logcat则打印log
        if (level == LogLevel.LOG_LEVEL_ERROR)
            isPrint = 1;
        else if (config != null && ((config.destination & 2) > 0))
            isPrint = 1;

        // Returns early when the static config has no logcat bit and no sink is set.
        if (isPrint == null && sink == null) {
            return;
        }

        StringBuilder LogMessg = new StringBuilder(Strings.concat(message, "\t"));


        try {
            StackTraceElement[] traces = Thread.currentThread()
                    .getStackTrace();

            // Index 5 picks a frame at a fixed depth above this call; a shorter stack appends only
            // its depth, e.g. "[stack=4]".
            if (traces.length > 5) {
                StackTraceElement trace = traces[5];
                LogMessg.append("[" + trace.getFileName() + ":"
                        + trace.getLineNumber() + "]");
            } else
                LogMessg.append("[stack=" + traces.length + "]");
        } catch (Exception e) {

        }

        message = LogMessg.toString();

        if (isPrint != null) {
            level.getValue();
        }

        if (sink != null) {
            //追加日志到文件缓存中
            String timeStr = DownloadLogSink.dateFormat.format(new Date()) + ": " + level.toString();
            // With tag "DL" on thread 12 this gives "/DL(12):\t", placed after the timestamp and
            // level.
            String th = ("/" + tag + "(" + Thread.currentThread().getId() + "):\t");
            final String out = timeStr + th + message + "\r\n";
            // bit 1 of the destination enables file output
            if (level.getValue() >= sink.config.level.getValue()
                    && ((sink.config.destination & 1) > 0))
                sink.handler.post(new LogFileWriter(sink, level, tag, out));
        }
    }
}
