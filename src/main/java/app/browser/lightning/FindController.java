package app.browser.lightning;

/**
 * Steps through the matches of a find-in-page search.
 */
public interface FindController {
    void findNext();

    void findPrevious();

    void clear();
}
