/*
 * Keeps a singly linked chain of intervals joined through left. Each interval spans the offsets of
 * two BufferSegments and carries a label, a parent segment and a max value. insert removes a range
 * from the whole chain, comparing by offset with the end exclusive. It unlinks nodes the range
 * fully covers, trims nodes it partly covers, and splits a node that straddles it. Callers must
 * keep the returned head, because the first node may be removed.
 */
package app.browser.lightning;

public class IntervalNode {
    public int max;
    public BufferSegment low;
    public BufferSegment high;
    public IntervalNode left;
    public String label;
    public BufferSegment parent;

    // Cuts the range [bufferSegment, bufferSegment2) out of every node in the chain; a null end means unbounded.
    public static IntervalNode insert(IntervalNode node, BufferSegment bufferSegment, BufferSegment bufferSegment2) {
        int i;
        int i2;
        if (node == null) {
            return null;
        }
        // The tail is cut first, so a removed node can simply hand back its already-cut tail in
        // its place.
        node.left = insert(node.left, bufferSegment, bufferSegment2);
        i = node.low.offset;
        i2 = node.high.offset;
        int i3 = bufferSegment.offset;
        int i4 = bufferSegment2 == null ? Integer.MAX_VALUE : bufferSegment2.offset;
        // Half-open overlap test: a cut of [20,30) leaves a node of [10,20) untouched, because the
        // cut has to start before the node's end and end after its start.
        if (i3 < i2 && i4 > i) {
            if (i3 <= i) {
                if (i4 >= i2) {
                    // Cutting [5,25) from a node of [10,20) covers the whole node, so the node
                    // leaves the chain.
                    return node.left;
                }
                // Cutting [5,15) from [10,20) leaves [15,20). This branch and the split are never
                // reached with a null end, because Integer.MAX_VALUE is at least any end offset.
                node.low = bufferSegment2;
            } else if (i4 >= i2) {
                node.high = bufferSegment;
            } else {
                // Cutting [12,15) from [10,20) leaves this node holding [10,12). A copy holding
                // [15,20), with the same parent, label and max, is linked right after it, ahead of
                // the already-cut tail.
                IntervalNode intervalNode = new IntervalNode();
                intervalNode.low = bufferSegment2;
                intervalNode.high = node.high;
                intervalNode.parent = node.parent;
                intervalNode.label = node.label;
                intervalNode.max = node.max;
                intervalNode.left = node.left;
                node.high = bufferSegment;
                node.left = intervalNode;
            }
        }
        return node;
    }
}
