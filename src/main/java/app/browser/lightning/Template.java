/*
 * Builds the pattern once, at construction, with ExpressionFactory and the given variables.
 */
package app.browser.lightning;

public class Template {

  public final Expression pattern;

  public Template(String pattern, ExpressionVariable[] variableNames) {

    this.pattern = ExpressionFactory.create(pattern, variableNames);
  }
}
