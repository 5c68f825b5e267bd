/*
 * Abstract base holding a web page's URL and title, both fixed once constructed and read back
 * through the two getters.
 */
package pp.browser.lightning.data.database;

import kotlin.Metadata;

import app.browser.lightning.PageMarker;

@Metadata
public abstract class WebPage
{
    private final String url;
    private final String title;
    
    private WebPage(final String url, final String title) {
        this.url = url;
        this.title = title;
    }
    
    public WebPage(final String url, final String title, final PageMarker marker) {
        this(url, title);
    }
    
    public String getTitle() {
        return this.title;
    }
    
    public String getUrl() {
        return this.url;
    }
}
