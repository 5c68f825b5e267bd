/*
 * Abstract base type that adds no members to those of Argument.
 */
package app.browser.lightning;

public abstract class BaseHandler implements Argument {
}
