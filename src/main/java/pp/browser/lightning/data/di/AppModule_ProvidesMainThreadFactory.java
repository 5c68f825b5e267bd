/*
 * Exposes the module's main-thread Scheduler as a Supplier; every get() goes to the module through
 * the static helper, and the component wraps it in CachedProvider.of before handing it to injected
 * classes.
 */
package pp.browser.lightning.data.di;

import java.util.Objects;

import io.reactivex.Scheduler;
import app.browser.lightning.Supplier;

/**
 * Supplies the result of {@link AppModule#providesMainThread()}.
 */
public final class AppModule_ProvidesMainThreadFactory implements Supplier<Scheduler> {
  private final AppModule module;

  public AppModule_ProvidesMainThreadFactory(
          AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return providesMainThread(module);
  }

	public static AppModule_ProvidesMainThreadFactory create(
         AppModule module) {
		return new AppModule_ProvidesMainThreadFactory(module);
   }

  public static Scheduler providesMainThread(
          AppModule instance) {
    // Rejects a null Scheduler from the module with a NullPointerException carrying this message.
    return Objects.requireNonNull(instance.providesMainThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
