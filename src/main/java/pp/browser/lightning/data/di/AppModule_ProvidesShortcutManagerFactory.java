/*
 * Turns the module's shortcut manager method into a Supplier whose module and Application supplier
 * are fixed at construction. Each get() fetches the Application again and passes both to the
 * static helper, which calls the module and checks the result.
 */
package pp.browser.lightning.data.di;

import android.app.Application;
import android.content.pm.ShortcutManager;

import java.util.Objects;

import app.browser.lightning.Supplier;

/**
 * Supplies the result of {@link AppModule#providesShortcutManager(Application)}.
 */
public final class AppModule_ProvidesShortcutManagerFactory implements Supplier<ShortcutManager> {
  private final AppModule module;
  private final Supplier<Application> applicationProvider;

  public AppModule_ProvidesShortcutManagerFactory(
          AppModule module, Supplier<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ShortcutManager get() {
    return providesShortcutManager(module, applicationProvider.get());
  }

	public static AppModule_ProvidesShortcutManagerFactory create(
         AppModule module, Supplier<Application> applicationProvider) {
		return new AppModule_ProvidesShortcutManagerFactory(module, applicationProvider);
   }

  public static ShortcutManager providesShortcutManager(
          AppModule instance, Application application) {
    // A null ShortcutManager from the module raises NullPointerException with this message instead
    // of being returned.
    return Objects.requireNonNull(instance.providesShortcutManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
