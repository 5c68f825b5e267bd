package app.browser.lightning;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

/** A module that registers Glide components. */
@Deprecated
public interface GlideComponentsModule {

  /**
   * Adds or replaces Glide components.
   *
   * @param context The {@link Context} to use.
   * @param registry The {@link Registry} that will be modified.
   */
  void registerComponents(@NonNull Context context,
      @NonNull com.bumptech.glide.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww glide, @NonNull Registry registry);
}
