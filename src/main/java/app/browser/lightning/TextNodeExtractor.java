/*
 * Extractor named "text" that turns the context's matched jsoup elements into one string per
 * element, or delegates to the "allText" source when the context requests all text.
 */
package app.browser.lightning;

import java.util.ArrayList;
import java.util.LinkedList;

import org.jsoup.nodes.Element;

public class TextNodeExtractor implements NumberParser {
    @Override
    public ChildElements extract(Context3 context) {
        ArrayList<Element> elements = context.elements;
        LinkedList<String> strings = new LinkedList<>();
        // A null or empty element list yields an empty ChildElements without consulting allText.
        if (elements != null && elements.size() > 0) {
            if (context.allText) {
                return ParseSource.of("allText").extract(context);
            }
            // Script elements carry their content as data rather than text.
            for (Element element : elements) {
                // ownText takes only the element's direct text, not the text of its descendants.
                String value = !"script".equals(element.nodeName()) ? element.ownText() : element.data();
                strings.add(value);
            }
        }
        return new ChildElements(strings);
    }

    @Override
    public String name() {
        return "text";
    }
}
