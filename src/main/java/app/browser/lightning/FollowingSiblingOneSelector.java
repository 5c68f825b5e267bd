/*
 * Maps each given root element to the element directly after it among its siblings and wraps the
 * results in a ChildElements, registered under the name following-sibling-one.
 */
package app.browser.lightning;

import java.util.ArrayList;
import java.util.LinkedList;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FollowingSiblingOneSelector implements ElementEvaluator {
    /**
     * Selects the immediate next sibling element of each given element.
     */
    @Override
    public ChildElements select(Elements roots) {
        LinkedList<Element> r = new LinkedList<Element>();
        for (Element root : roots) {
            // Roots without a next element sibling add nothing, and a root listed twice adds its
            // sibling twice.
            if (root.nextElementSibling() != null) r.add(root.nextElementSibling());
        }

        Elements selectedElements = new Elements();
        selectedElements.addAll(r);

        return new ChildElements(selectedElements);
    }

    @Override
    public String name() {
        return "following-sibling-one";
    }
}
