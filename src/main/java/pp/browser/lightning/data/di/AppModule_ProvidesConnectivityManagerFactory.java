/*
 * Wraps AppModule's connectivity-manager method as a Supplier. Each get asks the Application
 * supplier afresh and passes the result, with the module, to the static
 * providesConnectivityManager, which refuses a null result.
 */
package pp.browser.lightning.data.di;

import android.app.Application;
import android.net.ConnectivityManager;

import java.util.Objects;

import app.browser.lightning.Supplier;

/**
 * Supplies the result of {@link AppModule#providesConnectivityManager(Application)}.
 */
public final class AppModule_ProvidesConnectivityManagerFactory implements Supplier<ConnectivityManager> {
  private final AppModule module;
  private final Supplier<Application> applicationProvider;

  public AppModule_ProvidesConnectivityManagerFactory(
          AppModule module, Supplier<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectivityManager get() {
    // Nothing is cached here. Whether each call gives back the same manager depends on the module
    // and the Application supplier.
    return providesConnectivityManager(module, applicationProvider.get());
  }

	public static AppModule_ProvidesConnectivityManagerFactory create(
         AppModule module, Supplier<Application> applicationProvider) {
		return new AppModule_ProvidesConnectivityManagerFactory(module, applicationProvider);
   }

  public static ConnectivityManager providesConnectivityManager(
          AppModule instance, Application application) {
    // A null from the module becomes a NullPointerException carrying this message instead of
    // reaching the caller.
    return Objects.requireNonNull(instance.providesConnectivityManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
