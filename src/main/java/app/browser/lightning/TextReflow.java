package app.browser.lightning;

/**
 * The page script of the text reflow setting: paragraphs wrap to the screen's width.
 */
public final class TextReflow implements PageScriptSource {
    @Override
    public String getScript() {
        return "(function () {\n" +
                "    var width = window.innerWidth;\n" +
                "    var nodes = document.querySelectorAll('p, div, span, li, td');\n" +
                "    for (var i = 0; i < nodes.length; i++) {\n" +
                "        nodes[i].style.maxWidth = width + 'px';\n" +
                "        nodes[i].style.wordWrap = 'break-word';\n" +
                "    }\n" +
                "}());\n";
    }
}
