/*
 * Exposes the module's ThemeColor as a Supplier holding only the module; get() forwards to the
 * static helper on each call, and that helper can also be used on its own with any module
 * instance.
 */
package pp.browser.lightning.data.di;

import java.util.Objects;

import app.browser.lightning.Supplier;
import app.browser.lightning.ThemeColor;

/**
 * Supplies the result of {@link AppModule#providesThemeColor()}.
 */
public final class AppModule_ProvidesThemeColorFactory implements Supplier<ThemeColor> {
  private final AppModule module;

  public AppModule_ProvidesThemeColorFactory(
          AppModule module) {
    this.module = module;
  }

  @Override
  public ThemeColor get() {
    return providesThemeColor(module);
  }

	public static AppModule_ProvidesThemeColorFactory create(
         AppModule module) {
		return new AppModule_ProvidesThemeColorFactory(module);
   }

  public static ThemeColor providesThemeColor(
          AppModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Objects.requireNonNull(instance.providesThemeColor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
