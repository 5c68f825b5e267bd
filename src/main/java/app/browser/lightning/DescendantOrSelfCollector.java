package app.browser.lightning;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DescendantOrSelfCollector implements ElementEvaluator {

    /**
     * Collects every input element together with all of its descendants, without duplicates.
     */
    @Override
    public ChildElements collect(Elements inputDocument) {
        // getAllElements includes the element itself. The set drops elements reached from several
        // inputs, such as an input inside another. Output follows hash order, not document order.
        Set<Element> hashSet = new HashSet<>();
        ArrayList<Element> descendantOrSelfCollector = new Elements();
        Iterator<Element> it = inputDocument.iterator();
        while (it.hasNext()) {
            Element next = it.next();
            Elements allElements = next.getAllElements();
            hashSet.addAll(allElements);
        }
        descendantOrSelfCollector.addAll(hashSet);
        return new ChildElements(descendantOrSelfCollector);
    }

    @Override
    public String name() {
        return "descendant-or-self";
    }
}
