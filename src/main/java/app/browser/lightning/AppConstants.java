package app.browser.lightning;

import java.util.Collections;
import java.util.List;

/**
 * Drawables a site icon shows while its image loads or when it fails.
 */
public final class AppConstants {
    public static final List<Integer> ICON_PLACEHOLDERS = Collections.singletonList(R.drawable.placeholder);
}
