package app.browser.lightning;

/**
 * The user's own engine, from its query url (search index 9); with an empty url it searches with
 * Baidu. The factory's form without a url stands at search index 4, which the settings screen,
 * its string and its logo name Sogou, so that form is Sogou.
 */
public final class CustomSearchEngine extends SearchEngine {
    public CustomSearchEngine() {
        super("搜狗", "https://www.sogou.com/web?query=%@");
    }

    public CustomSearchEngine(String queryUrl) {
        super("自定义", queryUrl.isEmpty() ? "https://www.baidu.com/s?wd=%@" : queryUrl);
    }
}
