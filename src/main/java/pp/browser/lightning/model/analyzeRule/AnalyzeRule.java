package pp.browser.lightning.model.analyzeRule;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.seimicrawler.xpath.JXDocument;
import org.seimicrawler.xpath.JXNode;

/**
 * Reads values out of a page, or out of one item of it, by a site's rule. A rule is an XPath
 * expression (JsoupXpath), e.g. "//h1/text()" or, on an item, "./a/@href". An empty rule reads
 * nothing.
 */
public class AnalyzeRule {
    /** The page as a parsed document, or null while the content is an item. */
    public JXDocument document;
    /** An item returned by getElements, or null while the content is a page. */
    public JXNode node;
    /** The html last parsed, so setting the same page again does not parse it again. */
    public String html;

    /**
     * Content is either a page's html or an item from getElements.
     */
    public AnalyzeRule setContent(Object content) {
        if (content instanceof JXNode) {
            node = (JXNode) content;
        } else {
            node = null;
            String text = content == null ? "" : content.toString();
            if (document == null || !text.equals(html)) {
                html = text;
                document = JXDocument.create(text);
            }
        }
        return this;
    }

    /**
     * The first match as text: an element gives its text, an attribute or text() its value.
     * No match gives "".
     */
    public String getString(String rule) {
        List<JXNode> nodes = select(rule);
        if (nodes.isEmpty()) {
            return "";
        }
        JXNode first = nodes.get(0);
        if (first.isElement()) {
            return first.asElement().text();
        }
        return first.asString();
    }

    /**
     * Every match, each of which can be passed back to setContent.
     */
    public List<Object> getElements(String rule) {
        return new ArrayList<Object>(select(rule));
    }

    public List<JXNode> select(String rule) {
        if (TextUtils.isEmpty(rule)) {
            return new ArrayList<>();
        }
        List<JXNode> nodes = node != null ? node.sel(rule) : document.selN(rule);
        return nodes == null ? new ArrayList<JXNode>() : nodes;
    }
}
