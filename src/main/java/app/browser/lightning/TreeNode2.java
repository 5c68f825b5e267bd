/*
 * Models a node that holds a Net key, a label, child links, key-count pairs and traversal state
 * (visited, expanded, depth, position). Identity rests on the key alone: equals and hashCode both
 * read only key. Nodes with equal keys therefore match in hash sets and maps whatever their other
 * fields hold.
 */
package app.browser.lightning;

import java.util.Arrays;

public class TreeNode2 {

    public static class Pair2 {
        public int count;
        public Key item;

        public Pair2(Key item, int count) {
            this.count = count;
            this.item = item;
        }

        @Override
        public String toString() {
            return StringJoinUtil.joinIntAndString(new StringBuilder("(").append(item).append(", "), count, ")");
        }
    }

    public Label label;
    /**
     * Defaults to a fresh Net(true), so the no-argument constructor does not leave key null for
     * equals and hashCode.
     */
    public Net key = new Net(true);

    public boolean visited = false;

    public TreeNode2 children[]; // 子孫們指向的子孫Tree
    public Pair2 pairs[]; // 該樹的Key和次數

    public boolean expanded;

    public int depth;
    /**
     * Stays -1 until a position is assigned, and it starts every toString result.
     */
    public int position = -1;

    public TreeNode2() {}

    public TreeNode2(Net key) {
        this.key = key;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(position);
        builder.append(":");
        builder.append(key);

        // Unvisited nodes print only position and key. Visited ones add pairs if present, else
        // depth: a visited node at position 3 with no pairs and depth 2 prints "3:", then the key,
        // then "=>2".
        if (visited) {
            builder.append("=>");
            if (pairs != null) {
                builder.append(Arrays.toString(pairs));
            } else {
                builder.append(depth);
            }
        }
        return builder.toString();
    }

    @Override
    public int hashCode() {
        int result = CommonUtils.mixHashCode(7, key.hashCode());
        return CommonUtils.finalizeHash(result, 1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TreeNode2)) {
            return false;
        }
        TreeNode2 t = (TreeNode2) o;
        return key.equals(t.key);
    }
}
