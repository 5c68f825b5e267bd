/*
 * Collects the inner HTML of every element in the evaluation scope, in iteration order, into a
 * list returned as an EvaluationResult; the function is named "html".
 */
package app.browser.lightning;

import java.util.Iterator;
import java.util.LinkedList;

import org.jsoup.nodes.Element;

public class HtmlTextExtractor implements NodeFunction {
    @Override
    public EvaluationResult extractHtml(EvaluationScope scope) {
        LinkedList list = new LinkedList();
        Iterator<Element> iterator = scope.elements.iterator();

        while (iterator.hasNext()) {
            Element element = iterator.next();
            // Jsoup's html() gives the element's inner HTML without its own tag. An empty scope
            // yields an empty list.
            list.add(element.html());
        }

        return new EvaluationResult(list);
    }

    @Override
    public String name() {
        return "html";
    }
}
