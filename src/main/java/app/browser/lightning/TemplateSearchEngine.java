package app.browser.lightning;

/**
 * The engines with their own result pages: 0 Google (search index 0), 1 Toutiao (search index 2).
 */
public final class TemplateSearchEngine extends SearchEngine {
    private static final String[][] ENGINES = {
            {"Google", "https://www.google.com/search?q=%@"},
            {"头条", "https://so.toutiao.com/search?keyword=%@"}};

    public TemplateSearchEngine(int index) {
        super(ENGINES[index][0], ENGINES[index][1]);
    }
}
