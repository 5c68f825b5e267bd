/*
 * Builds a search engine from one row of a fixed table that pairs a display name with a query
 * template.
 */
package app.browser.lightning;

/**
 * The keyword engines: 0 Bing (search index 1), 1 Shenma (5), 2 360 (6).
 */
public final class KeywordSearchEngine extends SearchEngine {
    private static final String[][] ENGINES = {
            {"必应", "https://cn.bing.com/search?q=%@"},
            {"神马", "https://m.sm.cn/s?q=%@"},
            {"360搜索", "https://www.so.com/s?q=%@"}};

    /**
     * An index outside 0 to 2 throws ArrayIndexOutOfBoundsException before the superclass sees
     * anything.
     */
    public KeywordSearchEngine(int index) {
        super(ENGINES[index][0], ENGINES[index][1]);
    }
}
