/*
 * An immutable holder for a height, a width and an expanded flag. Note the constructor order:
 * height comes first. The of factory always sets expanded to false.
 */
package app.browser.lightning;

public class DimensionPair {

	public final int height;
	public final int width;
	public final boolean expanded;

	public DimensionPair(int height, int width, boolean expanded) {
		this.height = height;
		this.width = width;
		this.expanded = expanded;
	}

	public static DimensionPair of(int height, int width) {
		return new DimensionPair(height, width, false);
	}
}
