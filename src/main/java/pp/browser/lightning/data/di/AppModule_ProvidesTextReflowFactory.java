/*
 * Exposes the module's TextReflow as a Supplier holding just the module. The static helper does
 * the work, and the component's web client injection calls that helper directly, so each injection
 * asks the module again.
 */
package pp.browser.lightning.data.di;

import java.util.Objects;

import app.browser.lightning.Supplier;
import app.browser.lightning.TextReflow;

/**
 * Supplies the result of {@link AppModule#providesTextReflow()}.
 */
public final class AppModule_ProvidesTextReflowFactory implements Supplier<TextReflow> {
  private final AppModule module;

  public AppModule_ProvidesTextReflowFactory(
          AppModule module) {
    this.module = module;
  }

  @Override
  public TextReflow get() {
    return providesTextReflow(module);
  }

	public static AppModule_ProvidesTextReflowFactory create(
         AppModule module) {
		return new AppModule_ProvidesTextReflowFactory(module);
   }

  public static TextReflow providesTextReflow(
          AppModule instance) {
    // Null from the module becomes a NullPointerException with this message.
    return Objects.requireNonNull(instance.providesTextReflow(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
