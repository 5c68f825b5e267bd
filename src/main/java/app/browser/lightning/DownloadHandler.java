/*
 * Carries the six dependencies that DownloadTaskProvider.get passes in; it has no methods, so code
 * that uses it reads the fields directly.
 */
package app.browser.lightning;

import android.app.DownloadManager;

import io.reactivex.Scheduler;
import pp.browser.lightning.data.database.downloads.DownloadsRepository;

/**
 * What a download started from a page needs: where it is kept, the system download manager and the threads.
 */
public final class DownloadHandler {
    public final DownloadsRepository downloadsRepository;
    public final DownloadManager downloadManager;
    /**
     * Filled from the provider's ioThread supplier, despite the different name.
     */
    public final Scheduler databaseScheduler;
    public final Scheduler networkScheduler;
    public final Scheduler mainScheduler;
    public final Logger logger;

    /**
     * The first argument comes from a DownloadsDatabase supplier in the provider, so that value
     * must also be usable as a DownloadsRepository.
     */
    public DownloadHandler(DownloadsRepository downloadsRepository, DownloadManager downloadManager, Scheduler databaseScheduler,
                           Scheduler networkScheduler, Scheduler mainScheduler, Logger logger) {
        this.downloadsRepository = downloadsRepository;
        this.downloadManager = downloadManager;
        this.databaseScheduler = databaseScheduler;
        this.networkScheduler = networkScheduler;
        this.mainScheduler = mainScheduler;
        this.logger = logger;
    }
}
