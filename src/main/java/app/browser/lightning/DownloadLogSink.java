package app.browser.lightning;

import android.os.Handler;
import android.os.HandlerThread;

import com.cyvolio.downloadlib.android.LogConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Log file sink of the download manager. LogPrinter posts each line to handler, and
 * LogFileWriter appends it to getLogFile() on that handler's own thread.
 */
public class DownloadLogSink {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public final LogConfig config;

    public final Handler handler;

    public DownloadLogSink(LogConfig config) {
        this.config = config;
        HandlerThread thread = new HandlerThread("XLDownloadLog");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /**
     * The file named by LOG_FILE inside LOG_DIR.
     */
    public File getLogFile() {
        return new File(config.dirPath, config.fileName);
    }
}
