package app.browser.lightning;

/**
 * The engines with their own result pages: 0 Google, 1 Quark.
 */
public final class TemplateSearchEngine extends SearchEngine {
    private static final String[][] ENGINES = {
            {"Google", "https://www.google.com/search?q=%@"},
            {"夸克", "https://quark.sm.cn/s?q=%@"}};

    public TemplateSearchEngine(int index) {
        super(ENGINES[index][0], ENGINES[index][1]);
    }
}
