package pp.browser.lightning.data.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

/**
 * Visible to source tooling only; source retention strips it from the compiled output.
 */
@Retention(RetentionPolicy.SOURCE)
@Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww
public @interface MainScheduler {
  
}
