package app.browser.lightning;

/**
 * Marks a task that parses a page by the rules of a web source.
 */
public interface ParseTask {
}
