/*
 * Marks which of several same-typed injected bindings is meant; kept in source only.
 */
package pp.browser.lightning.data.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.SOURCE)
@Qualifier
public @interface DiskScheduler {
  
}
