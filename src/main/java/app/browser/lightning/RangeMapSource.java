/*
 * Implementations supply their entries as a map from each Guava Range<K> to its value.
 */
package app.browser.lightning;

import com.google.common.collect.Range;

import java.util.Map;

public interface RangeMapSource<K extends Comparable, V> {
    public Map<Range<K>, V> asMapOfRanges();
}
