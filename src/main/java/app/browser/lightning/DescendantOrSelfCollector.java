package app.browser.lightning;

import java.util.ArrayList;
import java.util.LinkedHashSet;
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
        // inputs, such as an input inside another. Output follows the order in which elements are first reached.
        Set<Element> hashSet = new LinkedHashSet<>();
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
