/*
 * Class whose constructor takes an index plus float start and end.
 */
package app.browser.lightning;

public class IndexedRange {

    public IndexedRange(int index, float start, float end) {
    }

}
