/*
 * Turns the module's notification manager method into a Supplier bound to an Application supplier.
 * get() resolves the Application on every call and forwards it with the module to the static
 * helper. The component also calls that helper directly with its own stored module and
 * Application.
 */
package pp.browser.lightning.data.di;

import android.app.Application;
import android.app.NotificationManager;

import java.util.Objects;

import app.browser.lightning.Supplier;

/**
 * Supplies the result of {@link AppModule#providesNotificationManager(Application)}.
 */
public final class AppModule_ProvidesNotificationManagerFactory implements Supplier<NotificationManager> {
  private final AppModule module;
  private final Supplier<Application> applicationProvider;

  public AppModule_ProvidesNotificationManagerFactory(
          AppModule module, Supplier<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NotificationManager get() {
    return providesNotificationManager(module, applicationProvider.get());
  }

	public static AppModule_ProvidesNotificationManagerFactory create(
         AppModule module, Supplier<Application> applicationProvider) {
		return new AppModule_ProvidesNotificationManagerFactory(module, applicationProvider);
   }

  public static NotificationManager providesNotificationManager(
          AppModule instance, Application application) {
    // Throws NullPointerException with this message when the module yields null, so no caller sees
    // a null manager.
    return Objects.requireNonNull(instance.providesNotificationManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
