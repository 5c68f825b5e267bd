package pp.browser.lightning.view.reading_old;

import java.util.regex.Pattern;

/**
 * Patterns of the old reading mode.
 */
public class ReadingPatterns {
    /**
     * A charset name: letters, digits, '-' and '_'.
     */
    public static final Pattern PATTERN = Pattern.compile("[A-Za-z0-9_-]+");
}
