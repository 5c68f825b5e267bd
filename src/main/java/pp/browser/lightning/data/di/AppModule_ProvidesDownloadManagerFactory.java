/*
 * Wraps AppModule's download-manager method as a Supplier. get fetches the Application and passes
 * it, with the module, to the static providesDownloadManager, which refuses a null result.
 */
package pp.browser.lightning.data.di;

import android.app.Application;
import android.app.DownloadManager;

import java.util.Objects;

import app.browser.lightning.Supplier;

/**
 * Supplies the result of {@link AppModule#providesDownloadManager(Application)}.
 */
public final class AppModule_ProvidesDownloadManagerFactory implements Supplier<DownloadManager> {
  private final AppModule module;
  private final Supplier<Application> applicationProvider;

  public AppModule_ProvidesDownloadManagerFactory(
          AppModule module, Supplier<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DownloadManager get() {
    // The Application supplier is not read when the factory is built, only here, once per get.
    return providesDownloadManager(module, applicationProvider.get());
  }

	public static AppModule_ProvidesDownloadManagerFactory create(
         AppModule module, Supplier<Application> applicationProvider) {
		return new AppModule_ProvidesDownloadManagerFactory(module, applicationProvider);
   }

  public static DownloadManager providesDownloadManager(
          AppModule instance, Application application) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Objects.requireNonNull(instance.providesDownloadManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
