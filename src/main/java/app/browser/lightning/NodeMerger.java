/*
 * Resolves style references: it looks up each style id in the map and merges the results, in array
 * order, into a parent style or into a newly built one.
 */
package app.browser.lightning;

import androidx.annotation.Nullable;

import java.util.Map;

public final class NodeMerger {

    @Nullable
    public static TextStyle2 mergeNodes(@Nullable TextStyle2 parent,
                                        @Nullable String[] children,
                                        Map<String, TextStyle2> ttmlStyleMap) {
        if (parent == null) {
            if (children == null) {
                return null;
            } else if (children.length == 1) {
                // With no parent, one id returns the mapped instance itself, while an empty array
                // matches no branch and falls through to return null.
                return ttmlStyleMap.get(children[0]);
            } else if (children.length > 1) {
                TextStyle2 chainStyle = new TextStyle2();
                for (String id : children) {
                    chainStyle.merge(ttmlStyleMap.get(id));
                }
                return chainStyle;
            }
        } else {
            // A given parent is merged into in place and then returned, so the caller's object is
            // changed.
            if (children != null && children.length == 1) {
                parent.merge(ttmlStyleMap.get(children[0]));
            } else if (children != null && children.length > 1) {
                for (String id : children) {
                    parent.merge(ttmlStyleMap.get(id));
                }
            }
        }

        return parent;
    }
}
