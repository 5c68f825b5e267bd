/*
 * Replaces each input element with its ancestor chain followed by the element itself, returning
 * the combined list wrapped in ChildElements.
 */
package app.browser.lightning;

import java.util.LinkedList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AncestorOrSelfSelector implements ElementEvaluator{
    @Override
    public ChildElements select(Elements elements) {
        // collect the ancestors of every element, followed by the element itself
        LinkedList<Element> linkedList = new LinkedList<>();
        for(Element e: elements){
            // Nearest parent comes first and the root last; ancestors shared by several inputs
            // appear once per input.
            List<Element> parents = e.parents();
            linkedList.addAll(parents);
            linkedList.add(e);
        }
        Elements result=new Elements(linkedList);
        return new ChildElements(result);
    }
    @Override
    public String name() {
        return "ancestor-or-self";
    }
}
