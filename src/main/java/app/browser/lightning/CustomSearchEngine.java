package app.browser.lightning;

/**
 * The user's own engine, from its query url; without one it searches with Baidu.
 */
public final class CustomSearchEngine extends SearchEngine {
    public CustomSearchEngine() {
        this("");
    }

    public CustomSearchEngine(String queryUrl) {
        super("自定义", queryUrl.isEmpty() ? "https://www.baidu.com/s?wd=%@" : queryUrl);
    }
}
