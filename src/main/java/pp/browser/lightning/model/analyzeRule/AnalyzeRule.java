package pp.browser.lightning.model.analyzeRule;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import javax.script.Bindings;
import javax.script.ScriptEngine;
import javax.script.ScriptException;

import org.json.JSONObject;
import org.seimicrawler.xpath.JXDocument;
import org.seimicrawler.xpath.JXNode;

import app.browser.lightning.BrowserApp;

/**
 * Reads values out of a page, or out of one item of it, by a site's rule. A rule is read in steps,
 * each working on the value the steps before it found (at first the page or the item):
 * an XPath expression (JsoupXpath), e.g. "//h1/text()" or, on an item, "./a/@href";
 * "##regex#replacement", which replaces the regex's matches in the text found so far (without
 * "#replacement" it removes them), e.g. "./a/@href##/a#/b";
 * a script in "&lt;js&gt;…&lt;/js&gt;" or after "@js:" to the end of the rule
 * (BrowserApp.jsPattern), run by BrowserApp.scriptEngine with the value found so far as
 * "result"; what it returns is the new value, e.g. "./a/text()@js:result.toUpperCase()".
 * A rule with "{{…}}" (BrowserApp.templatePattern) is a template: each "{{rule}}" is replaced by
 * the text that rule reads, e.g. "/book/{{./a/@data-id}}.html". An empty rule reads nothing.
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
     * The value the rule reads as text: of an XPath step's matches the first, an element giving
     * its text, an attribute or text() its value. No match gives "".
     */
    public String getString(String rule) {
        if (TextUtils.isEmpty(rule)) {
            return "";
        }
        Matcher template = BrowserApp.templatePattern.matcher(rule);
        if (template.find()) {
            StringBuffer text = new StringBuffer();
            do {
                template.appendReplacement(text, Matcher.quoteReplacement(getString(template.group(1))));
            } while (template.find());
            template.appendTail(text);
            return text.toString();
        }
        return html(read(rule, false));
    }

    /**
     * Every match, each of which can be passed back to setContent. A script may give a list (an
     * array) of html pieces, or one piece.
     */
    public List<Object> getElements(String rule) {
        List<Object> items = new ArrayList<>();
        if (TextUtils.isEmpty(rule)) {
            return items;
        }
        Object value = read(rule, true);
        if (value instanceof List) {
            items.addAll((List<?>) value);
        } else if (value != null && !value.toString().isEmpty()) {
            items.add(value);
        }
        return items;
    }

    public List<JXNode> select(String rule) {
        if (TextUtils.isEmpty(rule)) {
            return new ArrayList<>();
        }
        List<JXNode> nodes = node != null ? node.sel(rule) : document.selN(rule);
        return nodes == null ? new ArrayList<JXNode>() : nodes;
    }

    /**
     * Runs the rule's steps in order. An XPath step gives text, or with list the matches; a script
     * gives what it returns.
     */
    private Object read(String rule, boolean list) {
        Object value = node != null ? node : document;
        Matcher script = BrowserApp.jsPattern.matcher(rule);
        int start = 0;
        while (script.find()) {
            value = readPath(value, rule.substring(start, script.start()), list);
            value = runScript(value, script.group(), list);
            start = script.end();
        }
        return readPath(value, rule.substring(start), list);
    }

    /**
     * An XPath expression, then "##regex#replacement", either of which may be missing.
     */
    private Object readPath(Object value, String rule, boolean list) {
        String path = rule;
        String replace = null;
        int mark = rule.indexOf("##");
        if (mark >= 0) {
            path = rule.substring(0, mark);
            replace = rule.substring(mark + 2);
        }
        if (!TextUtils.isEmpty(path.trim())) {
            List<JXNode> nodes = select(value, path.trim());
            value = list ? new ArrayList<Object>(nodes) : nodes.isEmpty() ? "" : text(nodes.get(0));
        }
        if (replace != null && !(value instanceof List)) {
            int hash = replace.indexOf('#');
            value = hash < 0 ? html(value).replaceAll(replace, "")
                    : html(value).replaceAll(replace.substring(0, hash), replace.substring(hash + 1));
        }
        return value;
    }

    private static List<JXNode> select(Object value, String path) {
        List<JXNode> nodes = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                nodes.addAll(select(item, path));
            }
            return nodes;
        }
        List<JXNode> found;
        if (value instanceof JXDocument) {
            found = ((JXDocument) value).selN(path);
        } else if (value instanceof JXNode) {
            found = ((JXNode) value).sel(path);
        } else {
            found = JXDocument.create(value == null ? "" : value.toString()).selN(path);
        }
        if (found != null) {
            nodes.addAll(found);
        }
        return nodes;
    }

    /**
     * The script sees the page or item as its html, found text as it is, and matches as a list of
     * their html.
     */
    private Object runScript(Object value, String script, boolean list) {
        String code = script.startsWith("@") ? script.substring(4) : script.substring(4, script.length() - 5);
        Object result;
        if (value instanceof List) {
            List<String> pieces = new ArrayList<>();
            for (Object item : (List<?>) value) {
                pieces.add(html(item));
            }
            result = pieces;
        } else {
            result = html(value);
        }
        ScriptEngine engine = BrowserApp.scriptEngine;
        Bindings bindings = engine.createBindings();
        bindings.put("result", result);
        Object out;
        try {
            // The script runs in a function's scope of its own: in the bindings' scope a variable
            // that holds null would read as not defined.
            out = engine.eval("(function () { return eval(" + JSONObject.quote(code) + "); })()", bindings);
        } catch (ScriptException e) {
            throw new IllegalArgumentException(e);
        }
        if (out instanceof List && list) {
            return new ArrayList<Object>((List<?>) out);
        }
        return out == null ? "" : out.toString();
    }

    private String html(Object value) {
        if (value instanceof JXDocument) {
            return html;
        }
        if (value instanceof JXNode) {
            JXNode item = (JXNode) value;
            return item.isElement() ? item.asElement().outerHtml() : item.asString();
        }
        return value == null ? "" : value.toString();
    }

    private static String text(JXNode first) {
        if (first.isElement()) {
            return first.asElement().text();
        }
        return first.asString();
    }
}
