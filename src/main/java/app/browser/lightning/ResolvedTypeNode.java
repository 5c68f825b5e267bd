/*
 * Extends TypeNode with a skipped flag and an optional Label, and both take part in equality and
 * hashing. The copy constructors build a node from an existing one and a new NodeSource, and may
 * replace the label or the node type. Once skipped is true on the original it stays true, and it
 * also becomes true when the new source is a SkippableSource marked skippable. The fresh-node
 * constructor starts with the default key, no label and skipped false.
 */
package app.browser.lightning;

public class ResolvedTypeNode
        extends TypeNode {

    public final boolean skipped;
    public final Label sourceInfo;

    /**
     * Nodes are equal only if both are ResolvedTypeNodes with the same skipped flag, their labels
     * match (two nulls count as matching), and the TypeNode comparison also holds.
     */
    @Override
    public boolean equals(final TypeNode o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof ResolvedTypeNode)) {
            return false;
        }
        else {
            final ResolvedTypeNode that = (ResolvedTypeNode)o;
            if (this.skipped != that.skipped) {
                return false;
            }
            else {
                final boolean sameInfo;
                // The labelled block breaks out when the labels match. Falling through to its end
                // means they differ, so false is returned without calling super.equals.
                compareInfo: {
                    if (this.sourceInfo == null) {
                        if (that.sourceInfo == null) {
                            break compareInfo;
                        }
                    }
                    else if (this.sourceInfo.equals(that.sourceInfo)) {
                        break compareInfo;
                    }
                    sameInfo = false;
                    return sameInfo && super.equals(o);
                }
                sameInfo = true;
                return sameInfo && super.equals(o);
            }
        }
    }

    public ResolvedTypeNode(NodeSource source, int index,
                            NodeType nodeType) {
        super(source, index, nodeType, Key.DEFAULT);
        this.skipped = false;
        this.sourceInfo = null;
    }

    public ResolvedTypeNode(ResolvedTypeNode original, NodeSource source) {
        super(original, source, original.nodeType,
            original.key);
        this.sourceInfo = original.sourceInfo;
        this.skipped = isSkippable(original, source);
    }

    public ResolvedTypeNode(ResolvedTypeNode original,
                            NodeSource source, Label label) {
        super(original, source, original.nodeType, original.key);
        this.sourceInfo = label;
        this.skipped = isSkippable(original, source);
    }

    public ResolvedTypeNode(ResolvedTypeNode original,
                            NodeSource source, NodeType nodeType) {
        super(original, source, nodeType, original.key);
        this.sourceInfo = original.sourceInfo;
        this.skipped = isSkippable(original, source);
    }

    public static boolean isSkippable(
        ResolvedTypeNode original, NodeSource source) {
        // Example: an original with skipped false, copied onto a SkippableSource whose skippable
        // is true, gives true. Once a node is skipped, every copy of it stays skipped whatever the
        // source.
        return original.skipped ||
            source instanceof SkippableSource &&
                ((SkippableSource)source).skippable;
    }

    @Override
    public int hashCode() {
        // Folds the source identity, index, node type, key, skipped (as 0 or 1) and label into a
        // single hash, then finalizes it with 6.
        return CommonUtils.finalizeHash(CommonUtils.combineHash(
            CommonUtils.combineIntHash(CommonUtils.combineHash(
                CommonUtils.combineHash(
                    CommonUtils.combineIntHash(
                        CommonUtils.combineIntHash(7, this.source.identity),
                        this.index),
                    this.nodeType),
                this.key),
            this.skipped ? 1 : 0), this.sourceInfo), 6);
    }
}
