/*
 * Turns the module's window manager method into a Supplier. The Application supplier is read again
 * on every get(), then the static helper calls the module with it. Callers holding a module and
 * Application can call that helper directly and skip the Supplier.
 */
package pp.browser.lightning.data.di;

import android.app.Application;
import android.view.WindowManager;

import java.util.Objects;

import app.browser.lightning.Supplier;

/**
 * Supplies the result of {@link AppModule#providesWindowManager(Application)}.
 */
public final class AppModule_ProvidesWindowManagerFactory implements Supplier<WindowManager> {
  private final AppModule module;
  private final Supplier<Application> applicationProvider;

  public AppModule_ProvidesWindowManagerFactory(
          AppModule module, Supplier<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WindowManager get() {
    return providesWindowManager(module, applicationProvider.get());
  }

	public static AppModule_ProvidesWindowManagerFactory create(
         AppModule module, Supplier<Application> applicationProvider) {
		return new AppModule_ProvidesWindowManagerFactory(module, applicationProvider);
   }

  public static WindowManager providesWindowManager(
          AppModule instance, Application application) {
    // A null WindowManager from the module surfaces as NullPointerException with this message.
    return Objects.requireNonNull(instance.providesWindowManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
