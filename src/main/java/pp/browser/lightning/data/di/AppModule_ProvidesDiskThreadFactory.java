/*
 * Wraps AppModule.providesDiskThread as a Supplier of an RxJava Scheduler, with no input beyond
 * the module.
 */
package pp.browser.lightning.data.di;

import io.reactivex.Scheduler;

import java.util.Objects;

import app.browser.lightning.Supplier;

/**
 * Supplies the result of {@link AppModule#providesDiskThread()}.
 */
public final class AppModule_ProvidesDiskThreadFactory implements Supplier<Scheduler> {
  private final AppModule module;

  public AppModule_ProvidesDiskThreadFactory(
          AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return providesDiskThread(module);
  }

	public static AppModule_ProvidesDiskThreadFactory create(
         AppModule module) {
		return new AppModule_ProvidesDiskThreadFactory(module);
   }

  public static Scheduler providesDiskThread(
          AppModule instance) {
    // Each get reaches the module again through this method. A null result throws
    // NullPointerException with this message.
    return Objects.requireNonNull(instance.providesDiskThread(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
