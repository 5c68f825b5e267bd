package pp.browser.lightning.data.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;

/**
 * Source retention: the annotation does not survive into compiled classes.
 */
@Retention(RetentionPolicy.SOURCE)
@Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww
public @interface NetworkScheduler {
  
}
