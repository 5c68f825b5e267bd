package app.browser.lightning;

public class InvertPageScript implements PageScriptSource
{
    @Override
    public String getScript()
    {
        // Every run appends a new style element and never removes earlier ones. window.counter
        // lives on the page, so odd runs add the html invert rule and even runs add the html
        // invert(0%) rule. The styleSheet branch serves engines that expose it instead of
        // accepting text nodes.
        return
                "(function () {\n" +
                "    'use strict';\n" +
                "    \n" +
                "    var inverted = 'html {-webkit-filter: invert(100%);-moz-filter: invert(100%);-o-filter:  invert(100%);-ms-filter: invert(100%); }',\n" +
                "        normal = 'html {-webkit-filter: invert(0%); -moz-filter: invert(0%); -o-filter: invert(0%); -ms-filter: invert(0%); }',\n" +
                "        headElement = document.getElementsByTagName('head')[0],\n" +
                "        styleElement = document.createElement('style'),\n" +
                "        inversionToggle = inverted;\n" +
                "    \n" +
                "    if (!window.counter) {\n" +
                "        window.counter = 1;\n" +
                "    } else {\n" +
                "        window.counter += 1;\n" +
                "        if (window.counter % 2 === 0) {\n" +
                "            inversionToggle = normal;\n" +
                "        }\n" +
                "    }\n" +
                "    \n" +
                "    styleElement.type = 'text/css';\n" +
                "    \n" +
                "    if (styleElement.styleSheet) {\n" +
                "        styleElement.styleSheet.cssText = inversionToggle;\n" +
                "    } else {\n" +
                "        styleElement.appendChild(document.createTextNode(inversionToggle));\n" +
                "    }\n" +
                "\n" +
                "    headElement.appendChild(styleElement);\n" +
                "}());\n";
    }
}
