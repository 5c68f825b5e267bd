package app.browser.lightning;

/**
 * A script the browser runs in a page.
 */
public interface PageScriptSource {
    String getScript();
}
