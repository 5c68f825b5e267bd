/*
 * Supplies a Handler on the main looper from the wrapped module; the static provideMainHandler
 * lets callers get one without creating an instance.
 */
package pp.browser.lightning.data.di;

import android.os.Handler;

import java.util.Objects;

import app.browser.lightning.Supplier;

/**
 * Supplies the result of {@link AppModule#provideMainHandler()}.
 */
public final class AppModule_ProvideMainHandlerFactory implements Supplier<Handler> {
  private final AppModule module;

  public AppModule_ProvideMainHandlerFactory(
          AppModule module) {
    this.module = module;
  }

  /**
   * Each get builds a new Handler, though all of them post to the same main looper queue.
   */
  @Override
  public Handler get() {
    return provideMainHandler(module);
  }

	public static AppModule_ProvideMainHandlerFactory create(
         AppModule module) {
		return new AppModule_ProvideMainHandlerFactory(module);
   }

  public static Handler provideMainHandler(
          AppModule instance) {
    return Objects.requireNonNull(instance.provideMainHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
