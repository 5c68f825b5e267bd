/*
 * Wraps one AppModule and returns its logger on each get, failing with a NullPointerException if
 * the module returns null.
 */
package pp.browser.lightning.data.di;

import app.browser.lightning.Logger;

import java.util.Objects;

import app.browser.lightning.Supplier;

/**
 * Supplies the result of {@link AppModule#provideLogger()}.
 */
public final class AppModule_ProvideLoggerFactory implements Supplier<Logger> {
  private final AppModule module;

  public AppModule_ProvideLoggerFactory(
          AppModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here: each get calls the module again, so each call yields a new
   * AndroidLogger.
   */
  @Override
  public Logger get() {
    return provideLogger(module);
  }

	public static AppModule_ProvideLoggerFactory create(
         AppModule module) {
		return new AppModule_ProvideLoggerFactory(module);
   }

  public static Logger provideLogger(
          AppModule instance) {
    return Objects.requireNonNull(instance.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
