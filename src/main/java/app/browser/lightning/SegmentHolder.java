/*
 * Immutable item that pairs a SegmentTag source with an offset, for use in a SegmentList.
 */
package app.browser.lightning;

public class SegmentHolder implements SegmentList.Item {
	public final long offsetUs;
	public final SegmentTag source;

	public SegmentHolder(SegmentTag source, long offsetUs) {
		this.offsetUs = offsetUs;
		this.source = source;
	}

	public interface SegmentTag {

	}
}
