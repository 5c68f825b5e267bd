package app.browser.lightning;

/**
 * The keyword engines: 0 Shenma, 1 Toutiao, 2 Zhihu.
 */
public final class KeywordSearchEngine extends SearchEngine {
    private static final String[][] ENGINES = {
            {"神马", "https://m.sm.cn/s?q=%@"},
            {"头条", "https://so.toutiao.com/search?keyword=%@"},
            {"知乎", "https://www.zhihu.com/search?q=%@"}};

    public KeywordSearchEngine(int index) {
        super(ENGINES[index][0], ENGINES[index][1]);
    }
}
