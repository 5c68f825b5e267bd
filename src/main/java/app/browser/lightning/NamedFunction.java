/*
 * Named function contract that builds one ChildElements from a context and parameter elements.
 */
package app.browser.lightning;

import java.util.List;

public interface NamedFunction {

    String name();

    ChildElements apply(Context3 context3, List<ChildElements> parameterGenerators);
}
