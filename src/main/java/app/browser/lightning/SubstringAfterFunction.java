/*
 * Provides the named function "substring-after", which returns the first argument's text after the
 * first occurrence of the second argument's text.
 */
package app.browser.lightning;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SubstringAfterFunction implements NamedFunction {
  @Override public String name() {
    return "substring-after";
  }

  @Override public ChildElements apply(Context3 evaluationContext,
                               List<ChildElements> argumentValues) {
    // Example: "a/b/c" and "/" give "b/c", and a separator that is not found gives an empty
    // string. Fewer than two arguments throw, and extra arguments are ignored.
    String result = StringUtils.substringAfter(
        argumentValues.get(0).getText(),
        argumentValues.get(1).getText()
    );
    return new ChildElements(result);
  }
}
