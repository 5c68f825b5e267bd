/*
 * Maps a set of jsoup elements to the direct children of each one, appended in input order and
 * wrapped as ChildElements, and reports its name as "child". Empty input gives an empty result,
 * and children reached twice are kept twice.
 */
package app.browser.lightning;

import java.util.Iterator;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ChildSelector implements ElementEvaluator {
   @Override
   public ChildElements select(Elements elements) {
      Elements children = new Elements();
      Iterator<Element> iterator = elements.iterator();

      while(iterator.hasNext()) {
         Element element = iterator.next();
         children.addAll(element.children());
      }

      return new ChildElements(children);
   }

   @Override
   public String name() {
      return "child";
   }
}
