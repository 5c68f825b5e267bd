/*
 * Turns the integer stored under "search" into a search engine object. AppPreferences is read on
 * every call, so the result follows the current setting; index 9 also reads a stored custom engine
 * string.
 */
package app.browser.lightning;

import kotlin.jvm.internal.Intrinsics;

/**
 * A factory that creates a [SearchEngine] based on the user's preferences.
 */
public final class SearchEngineFactory {

    /**
     * Generate an [SearchEngine] based on the user preferences.
     */
    public final SearchEngine createSearchEngine() {
        // With nothing stored the index is 3, which gives DefaultSearchEngine(0), the same engine
        // the default branch returns for unlisted values such as 10 or -1.
        switch (AppPreferences.getSearchEngine()) {
            case 0:
                return new TemplateSearchEngine(0);
            case 1:
                return new KeywordSearchEngine(0);
            case 2:
                return new TemplateSearchEngine(1);
            case 3:
                return new DefaultSearchEngine(0);
            case 4:
                return new CustomSearchEngine();
            case 5:
                return new KeywordSearchEngine(1);
            case 6:
                return new KeywordSearchEngine(2);
            case 7:
                return new DefaultSearchEngine(2);
            case 8:
                return new DefaultSearchEngine(1);
            case 9:
                String stringPreference = AppPreferences.getStringPreference("customEngineValue");
                // getStringPreference falls back to "" for a missing key, so this check throws
                // only when the read yields null.
                Intrinsics.checkNotNull(stringPreference, "SPUtils.getStringEntity(\u2026aKey.CUSTOM_ENGINE_VALUE)");
                return new CustomSearchEngine(stringPreference);
            default:
                return new DefaultSearchEngine(0);
        }

    }
}
