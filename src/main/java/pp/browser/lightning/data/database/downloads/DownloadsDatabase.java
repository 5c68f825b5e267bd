package pp.browser.lightning.data.database.downloads;

import android.app.Application;

/**
 * The downloads kept in the app's database.
 */
public final class DownloadsDatabase implements DownloadsRepository {
    public final Application application;

    public DownloadsDatabase(Application application) {
        this.application = application;
    }
}
