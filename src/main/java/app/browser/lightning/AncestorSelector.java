/*
 * Replaces each input element with its ancestors only, dropping the element itself, and returns
 * them wrapped in ChildElements.
 */
package app.browser.lightning;

import java.util.LinkedList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AncestorSelector implements ElementEvaluator{
    @Override
    public ChildElements select(Elements elements) {
        // collect the ancestors of every element
        LinkedList<Element> linkedList = new LinkedList<>();
        for(Element e: elements){
            // Nearest parent first, root last; a root input adds nothing, and shared ancestors
            // repeat for each input.
            List<Element> parents = e.parents();
            linkedList.addAll(parents);

        }
        Elements result=new Elements(linkedList);
        return new ChildElements(result);
    }

    @Override
    public String name() {
        return "ancestor";
    }
}
