/*
 * Declares an empty final class that has no members.
 */
package app.browser.lightning;

public final class Placeholder3 {}
