/*
 * Turns the module's input method manager method into a Supplier. get() reads the Application
 * supplier on every call and forwards to the static helper. The component in this package also
 * calls that helper directly with its stored module and Application instead of building this
 * Supplier.
 */
package pp.browser.lightning.data.di;

import android.app.Application;
import android.view.inputmethod.InputMethodManager;

import java.util.Objects;

import app.browser.lightning.Supplier;

/**
 * Supplies the result of {@link AppModule#providesInputMethodManager(Application)}.
 */
public final class AppModule_ProvidesInputMethodManagerFactory implements Supplier<InputMethodManager> {
  private final AppModule module;
  private final Supplier<Application> applicationProvider;

  public AppModule_ProvidesInputMethodManagerFactory(
          AppModule module, Supplier<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InputMethodManager get() {
    return providesInputMethodManager(module, applicationProvider.get());
  }

	public static AppModule_ProvidesInputMethodManagerFactory create(
         AppModule module, Supplier<Application> applicationProvider) {
		return new AppModule_ProvidesInputMethodManagerFactory(module, applicationProvider);
   }

  public static InputMethodManager providesInputMethodManager(
          AppModule instance, Application application) {
    // Fails with NullPointerException and this message if the module returns null, so injected
    // fields never receive null from this path.
    return Objects.requireNonNull(instance.providesInputMethodManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
