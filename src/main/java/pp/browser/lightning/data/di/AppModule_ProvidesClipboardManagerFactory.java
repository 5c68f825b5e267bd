/*
 * Pairs the module with an Application supplier. Each get asks that supplier for the Application
 * and then has the module fetch the clipboard service from it, so the Application is only resolved
 * when a clipboard manager is requested.
 */
package pp.browser.lightning.data.di;

import android.app.Application;
import android.content.ClipboardManager;

import java.util.Objects;

import app.browser.lightning.Supplier;

/**
 * Supplies the result of {@link AppModule#providesClipboardManager(Application)}.
 */
public final class AppModule_ProvidesClipboardManagerFactory implements Supplier<ClipboardManager> {
  private final AppModule module;
  private final Supplier<Application> applicationProvider;

  public AppModule_ProvidesClipboardManagerFactory(
          AppModule module, Supplier<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ClipboardManager get() {
    return providesClipboardManager(module, applicationProvider.get());
  }

	public static AppModule_ProvidesClipboardManagerFactory create(
         AppModule module, Supplier<Application> applicationProvider) {
		return new AppModule_ProvidesClipboardManagerFactory(module, applicationProvider);
   }

  public static ClipboardManager providesClipboardManager(
          AppModule instance, Application application) {
    // requireNonNull turns a null service into a NullPointerException carrying this message,
    // instead of letting null reach the caller.
    return Objects.requireNonNull(instance.providesClipboardManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
