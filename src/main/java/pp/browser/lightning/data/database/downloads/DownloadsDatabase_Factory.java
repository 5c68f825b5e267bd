/*
 * Builds DownloadsDatabase instances from a supplied Application.
 */
package pp.browser.lightning.data.database.downloads;

import android.app.Application;

import app.browser.lightning.Supplier;

public final class DownloadsDatabase_Factory implements Supplier<DownloadsDatabase> {
  private final Supplier<Application> applicationProvider;

  public DownloadsDatabase_Factory(Supplier<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DownloadsDatabase get() {
    // Fetches the Application and builds a new database on each call, with no caching.
    return newInstance(applicationProvider.get());
  }

  public static DownloadsDatabase_Factory create(Supplier<Application> applicationProvider) {
    return new DownloadsDatabase_Factory(applicationProvider);
  }

  public static DownloadsDatabase newInstance(Application application) {
    return new DownloadsDatabase(application);
  }
}
