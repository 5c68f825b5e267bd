/*
 * Evaluates an XPath expression against a fixed set of jsoup elements and returns the matches as
 * HtmlNode values. The expression is lexed and parsed, and the parse tree is visited with the
 * stored elements as context. Element results yield one node per element, string lists one node
 * per string, and any single value one node. Every failure is rethrown as
 * XpathSyntaxErrorException.
 */
package app.browser.lightning;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.seimicrawler.xpath.exception.XpathSyntaxErrorException;

public class XpathQuery {

    /**
     * Read on every evaluate call, so reassigning it changes what later queries run against.
     */
    public Elements elements;

    public List<HtmlNode> evaluate(String xpath){
        List<HtmlNode> result = new LinkedList<HtmlNode>();
        Object evalResult;
        try {
            org.antlr.v4.runtime.CharStream input = org.antlr.v4.runtime.CharStreams.fromString(xpath);
            XpathTokenStream tokens = new XpathTokenStream(input);
            HistoryList historyList = new HistoryList(tokens);
            SyntaxNode syntaxNode = new SyntaxNode(historyList);
            // This handler makes syntax errors throw instead of being recovered from, so bad
            // expressions reach the catch below.
            syntaxNode.errorHandler
                    = new org.seimicrawler.xpath.exception.DoFailOnErrorHandler();
            ChildElements childElements
                    = (ChildElements) syntaxNode.parseRoot()
                    .accept(new XpathElementsContext(elements));
            evalResult = childElements.value;
            // Elements is tested before List because jsoup's Elements is itself an ArrayList; in
            // the other order, element results would be cast to strings.
            if (evalResult instanceof Elements) {
                Elements elements = (Elements) evalResult;
                for (Element element : elements) {
                    result.add(new HtmlNode(element));
                }
            } else if (evalResult instanceof List) {
                // The cast is unchecked, so a non-string item only fails inside the loop, where
                // the catch wraps it.
                List<String> strList = (List<String>) evalResult;
                for (String str : strList) {
                    result.add(new HtmlNode(str));
                }
            } else if (evalResult instanceof String) {
                String str = childElements.asString();
                result.add(new HtmlNode(str));
            } else if (evalResult instanceof Number) {
                Double d = childElements.asDouble();
                result.add(new HtmlNode(d));
            } else if (evalResult instanceof Boolean) {
                Boolean b = childElements.asBoolean();
                result.add(new HtmlNode(b));
            } else if (evalResult instanceof Date) {
                Date date = childElements.asDate();
                result.add(new HtmlNode(date));
            } else {
                String s = childElements.stringValue();
                result.add(new HtmlNode(s));
            }
        } catch (Exception e){
            throw new XpathSyntaxErrorException(
                    new StringBuilder("Please check the syntax of your xpath expr or commit a ")
                            .append(ExceptionUtils.getRootCauseMessage(e))
                            .toString(), e);
        }
        return result;
    }

    public XpathQuery(Elements elements) {
        this.elements = elements;
    }
}
