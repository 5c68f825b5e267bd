package pp.browser.lightning.data.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

/**
 * This marker exists only in source; source retention keeps it out of bytecode.
 */
@Retention(RetentionPolicy.SOURCE)
@Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww
public @interface UserPrefs {
  
}
