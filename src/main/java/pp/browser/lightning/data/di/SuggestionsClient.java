package pp.browser.lightning.data.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

/**
 * Discarded at compile time, so no runtime code can query it.
 */
@Retention(RetentionPolicy.SOURCE)
@Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww
public @interface SuggestionsClient {
  
}
