/*
 * Function named "outerHtml" that turns each element of the context into its outer HTML string,
 * keeping the same order. A context with no elements gives an empty result.
 */
package app.browser.lightning;

import java.util.LinkedList;

import org.jsoup.nodes.Element;

public class OuterHtmlFunction implements NumberParser {
    @Override
    public String name() {
        return "outerHtml";
    }

    @Override
    public ChildElements apply(Context3 context) {
        LinkedList<String> newItems = new LinkedList<>();
        for (Element item : context.elements) {
            newItems.add(item.outerHtml());
        }
        return new ChildElements(newItems);
    }
}
