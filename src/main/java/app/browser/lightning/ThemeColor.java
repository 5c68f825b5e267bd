package app.browser.lightning;

/**
 * The page script that reads the page's theme-color meta tag.
 */
public final class ThemeColor implements PageScriptSource {
    @Override
    public String getScript() {
        return "(function () {\n" +
                "    var meta = document.querySelector('meta[name=\"theme-color\"]');\n" +
                "    return meta ? meta.getAttribute('content') : '';\n" +
                "}());\n";
    }
}
