/*
 * Appends one preformatted log line to the sink's log file. LogPrinter posts it through the sink's
 * handler, so the write runs on that handler's thread and the file is reopened in append mode on
 * each run.
 */
package com.cyvolio.downloadlib.android;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Objects;

import app.browser.lightning.DownloadLogSink;

public class LogFileWriter implements Runnable {

    public final String message;
    public final DownloadLogSink sink;

    public LogFileWriter(final DownloadLogSink sink, final LogLevel level, final String tag, final String aMessage) {
        this.sink = sink;
        message = aMessage;
    }

    @Override
    public void run() {
        DownloadLogSink target = sink;
        String text = message;
        // A null sink throws NullPointerException here; I/O errors below are swallowed and the
        // line is dropped.
        Objects.requireNonNull(target);
        // append the line to the sink's log file
        try (Writer writer = new FileWriter(target.getLogFile(), true);
             BufferedWriter bufferedWriter = new BufferedWriter(writer)) {
            bufferedWriter.write(text);
            bufferedWriter.newLine();
            bufferedWriter.close();
            writer.close();
        } catch (Exception e) {
        }
    }
}
