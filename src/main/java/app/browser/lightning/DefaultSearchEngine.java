package app.browser.lightning;

/**
 * The general engines: 0 Baidu, 1 Sogou, 2 Bing.
 */
public final class DefaultSearchEngine extends SearchEngine {
    private static final String[][] ENGINES = {
            {"百度", "https://www.baidu.com/s?wd=%@"},
            {"搜狗", "https://www.sogou.com/web?query=%@"},
            {"必应", "https://cn.bing.com/search?q=%@"}};

    public DefaultSearchEngine(int index) {
        super(ENGINES[index][0], ENGINES[index][1]);
    }
}
