/*
 * Describes a path as a list of curve segments, a target list and a count. isStatic marks specs
 * whose target is the very same list object as the segments.
 */
package app.browser.lightning;

public final class PathSpec {

    public final SegmentList segments;
    public final SegmentList targetSegments;
    public final boolean isStatic;
    public final int count;

    /**
     * The single-list form uses the list as its own target, so this spec is always static.
     */
    public PathSpec(SegmentList segments, int count) {
        this.segments = segments;
        this.targetSegments = segments;
        this.count = count;
        this.isStatic = true;
    }

    public PathSpec(SegmentList segments, SegmentList targetSegments, int count) {
        this.segments = segments;
        this.targetSegments = targetSegments;
        this.count = count;
        // This is a reference comparison: two distinct lists holding identical curves still give
        // false.
        this.isStatic = segments == targetSegments;
    }

    public static final class Curve {
        public final int command;
        public final float[] points;
        public final float[] distances;
        public final int order;

        public Curve(int command, float[] points, float[] distances, int order) {
            this.command = command;
            // The call receives whether points and distances have lengths in a 3:2 ratio, for
            // example 6 points with 4 distances.
            com.google.android.exoplayer2.util.Assertions.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(points.length * 2L == distances.length * 3L);
            this.points = points;
            this.distances = distances;
            this.order = order;
        }
    }

    public static final class SegmentList {
        public final Curve[] curves;

        /**
         * Keeps the varargs array exactly as it is given.
         */
        public SegmentList(Curve... curves) {
            this.curves = curves;
        }

    }

}
