/*
 * Wraps the module's hosts HTTP client method as a Supplier of Single<OkHttpClient>. Each get()
 * asks the Application supplier for its value again and hands it, with the stored module, to the
 * static helper. The helper calls the module and rejects null, and nothing is kept between calls.
 */
package pp.browser.lightning.data.di;

import android.app.Application;

import java.util.Objects;

import okhttp3.OkHttpClient;

import io.reactivex.Single;
import app.browser.lightning.Supplier;

/**
 * Supplies the result of {@link AppModule#providesHostsHttpClient(Application)}.
 */
public final class AppModule_ProvidesHostsHttpClientFactory implements Supplier<Single<OkHttpClient>> {
  private final AppModule module;
  private final Supplier<Application> applicationProvider;

  public AppModule_ProvidesHostsHttpClientFactory(
          AppModule module, Supplier<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Single<OkHttpClient> get() {
    return providesHostsHttpClient(module, applicationProvider.get());
  }

	public static AppModule_ProvidesHostsHttpClientFactory create(
         AppModule module, Supplier<Application> applicationProvider) {
		return new AppModule_ProvidesHostsHttpClientFactory(module, applicationProvider);
   }

  public static Single<OkHttpClient> providesHostsHttpClient(
          AppModule instance, Application application) {
    // A null Single from the module becomes a NullPointerException carrying this message, so
    // callers of get() or of this helper never receive null.
    return Objects.requireNonNull(instance.providesHostsHttpClient(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
