/*
 * Evaluator named "self" that wraps the given Elements unchanged in a ChildElements result.
 */
package app.browser.lightning;

import org.jsoup.select.Elements;

public class SelfSelector implements ElementEvaluator {

    @Override
    public ChildElements evaluate(Elements elements) {
        return new ChildElements(elements);
    }

    @Override
    public String name() {
        return "self";
    }

}
