package app.browser.lightning;

/**
 * The general engines: 0 Baidu (search index 3, the default), 1 Quark (8), 2 Zhihu (7).
 */
public final class DefaultSearchEngine extends SearchEngine {
    private static final String[][] ENGINES = {
            {"百度", "https://www.baidu.com/s?wd=%@"},
            {"夸克", "https://quark.sm.cn/s?q=%@"},
            {"知乎", "https://www.zhihu.com/search?q=%@"}};

    public DefaultSearchEngine(int index) {
        super(ENGINES[index][0], ENGINES[index][1]);
    }
}
