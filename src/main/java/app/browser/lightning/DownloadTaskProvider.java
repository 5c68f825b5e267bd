/*
 * Delays building a DownloadHandler until get is called. Each get reads all six suppliers and
 * passes their values, by position, to a new handler, so every call returns a new instance built
 * from whatever the suppliers give at that moment.
 */
package app.browser.lightning;

import android.app.DownloadManager;

import io.reactivex.Scheduler;
import pp.browser.lightning.data.database.downloads.DownloadsDatabase;

/**
 * Builds the DownloadHandler from its suppliers.
 */
public final class DownloadTaskProvider implements Supplier<DownloadHandler> {
    public final Supplier<DownloadsDatabase> downloadsDatabase;
    public final Supplier<DownloadManager> downloadManager;
    /**
     * Becomes the handler's databaseScheduler; since the names differ, the argument order in get
     * must match the handler's constructor.
     */
    public final Supplier<Scheduler> ioThread;
    public final Supplier<Scheduler> networkThread;
    public final Supplier<Scheduler> mainThread;
    public final Supplier<Logger> logger;

    public DownloadTaskProvider(Supplier<DownloadsDatabase> downloadsDatabase, Supplier<DownloadManager> downloadManager,
                                Supplier<Scheduler> ioThread, Supplier<Scheduler> networkThread, Supplier<Scheduler> mainThread,
                                Supplier<Logger> logger) {
        this.downloadsDatabase = downloadsDatabase;
        this.downloadManager = downloadManager;
        this.ioThread = ioThread;
        this.networkThread = networkThread;
        this.mainThread = mainThread;
        this.logger = logger;
    }

    @Override
    public DownloadHandler get() {
        // Nothing is cached, so suppliers that create new objects are invoked again on every call.
        return new DownloadHandler(downloadsDatabase.get(), downloadManager.get(), ioThread.get(), networkThread.get(),
                mainThread.get(), logger.get());
    }
}
