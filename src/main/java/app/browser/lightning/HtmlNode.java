/*
 * Wraps any object as a node; only a jsoup Element can be selected into, with an XPath-style
 * query, and rendered as markup, while other values print through String.valueOf.
 */
package app.browser.lightning;

import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlNode {

    public Object node;

    public List<HtmlNode> select(String expr) {
        // A non-Element node, null included, gives null rather than an empty list, so callers must
        // check for null.
        if (!(node instanceof Element)) return null;
        return new XpathQuery(new Elements((Element) node)).evaluate(expr);
    }

    public String toString() {
        if (node instanceof Element) return ((Element) node).toString();
        return String.valueOf(node);
    }

    public HtmlNode(Object node) {
        this.node = node;
    }
}
