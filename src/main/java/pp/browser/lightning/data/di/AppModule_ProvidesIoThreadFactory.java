/*
 * Exposes the module's IO Scheduler as a Supplier; get() calls the module through the static
 * helper on every call, and the component wraps this Supplier with CachedProvider.of before
 * sharing it.
 */
package pp.browser.lightning.data.di;

import java.util.Objects;

import io.reactivex.Scheduler;
import app.browser.lightning.Supplier;

/**
 * Supplies the result of {@link AppModule#providesIoThread()}.
 */
public final class AppModule_ProvidesIoThreadFactory implements Supplier<Scheduler> {
  private final AppModule module;

  public AppModule_ProvidesIoThreadFactory(
          AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return providesIoThread(module);
  }

	public static AppModule_ProvidesIoThreadFactory create(
         AppModule module) {
		return new AppModule_ProvidesIoThreadFactory(module);
   }

  public static Scheduler providesIoThread(
          AppModule instance) {
    // Null from the module is turned into a NullPointerException with this message.
    return Objects.requireNonNull(instance.providesIoThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
