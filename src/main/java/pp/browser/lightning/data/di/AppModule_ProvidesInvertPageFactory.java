/*
 * Exposes the module's invert-page script source as a Supplier that needs only the module; get()
 * and direct callers such as the component's web client injection both go through the static
 * helper.
 */
package pp.browser.lightning.data.di;

import java.util.Objects;

import app.browser.lightning.PageScriptSource;
import app.browser.lightning.Supplier;

/**
 * Supplies the result of {@link AppModule#providesInvertPage()}.
 */
public final class AppModule_ProvidesInvertPageFactory implements Supplier<PageScriptSource> {
  private final AppModule module;

  public AppModule_ProvidesInvertPageFactory(
          AppModule module) {
    this.module = module;
  }

  @Override
  public PageScriptSource get() {
    return providesInvertPage(module);
  }

	public static AppModule_ProvidesInvertPageFactory create(
         AppModule module) {
		return new AppModule_ProvidesInvertPageFactory(module);
   }

  public static PageScriptSource providesInvertPage(
          AppModule instance) {
    // A null result from the module throws NullPointerException with this message.
    return Objects.requireNonNull(instance.providesInvertPage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
