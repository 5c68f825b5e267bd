/*
 * Exposes the module's network Scheduler as a Supplier that needs only the module; get() delegates
 * to the static helper each time, and the component wraps it in CachedProvider.of and also passes
 * it into the download task provider.
 */
package pp.browser.lightning.data.di;

import java.util.Objects;

import io.reactivex.Scheduler;
import app.browser.lightning.Supplier;

/**
 * Supplies the result of {@link AppModule#providesNetworkThread()}.
 */
public final class AppModule_ProvidesNetworkThreadFactory implements Supplier<Scheduler> {
  private final AppModule module;

  public AppModule_ProvidesNetworkThreadFactory(
          AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return providesNetworkThread(module);
  }

	public static AppModule_ProvidesNetworkThreadFactory create(
         AppModule module) {
		return new AppModule_ProvidesNetworkThreadFactory(module);
   }

  public static Scheduler providesNetworkThread(
          AppModule instance) {
    // A null Scheduler from the module raises NullPointerException with this message.
    return Objects.requireNonNull(instance.providesNetworkThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
