/*
 * Declares an empty final class with no members, which cannot be subclassed.
 */
package app.browser.lightning;

public final class Placeholder {}
