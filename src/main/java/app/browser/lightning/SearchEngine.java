package app.browser.lightning;

/**
 * A search engine: its name and its query url, where "%@" stands for the query.
 */
public class SearchEngine {
    public final String title;
    public final String queryUrl;

    public SearchEngine(String title, String queryUrl) {
        this.title = title;
        this.queryUrl = queryUrl;
    }

    /** The search url for a query, or the url itself when the text is one. */
    public String toUrl(String query) {
        return UrlUtilsKt.toUrl(query, true, queryUrl);
    }
}
