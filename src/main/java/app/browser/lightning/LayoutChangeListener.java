/*
 * One layout-change listener serves three targets, and the constructor used picks the branch
 * through kind: 0 for PreviewView, 1 for StyledPlayerControlView, 2 for OverflowLayout. The
 * PreviewView case is handed to a static method on that class. The player case repositions a
 * showing popup when the anchor's size changes. The overflow case sums child sizes, compares them
 * with the padded container and posts follow-up tasks to the view's queue when state changes.
 */
package app.browser.lightning;

import android.view.View;

import androidx.camera.view.PreviewView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
	
	public final int kind;
	
	public final Object target;
	
	public LayoutChangeListener(PreviewView previewView) {
		kind = 0;
		this.target = previewView;
	}
	
	public LayoutChangeListener(StyledPlayerControlView styledPlayerControlView) {
		kind = 1;
		this.target = styledPlayerControlView;
	}
	
	public LayoutChangeListener(OverflowLayout overflowLayout) {
		kind = 2;
		this.target = overflowLayout;
	}
	
	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
		int oldTop, int oldRight, int oldBottom) {
		// kind is final and set once per constructor, so each instance always takes the same
		// branch.
		switch (kind) {
			case 0:
				PreviewView.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((PreviewView) target,
					v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
				break;
			
			case 1:
				var styledLayout = ((StyledPlayerControlView) target);
				
				// A pure move keeps width and height, so nothing is repositioned. For example, a
				// change from 0..1080 to 100..1180 is skipped.
				if ((right - left != oldRight - oldLeft) || (bottom - top != oldBottom - oldTop)) {
					if (styledLayout.Illlllll.isShowing()) {
						styledLayout.Wwwwwwwwwwwwwwwwww();
						// Move the already-showing popup to match the resized anchor.
						int offsetX = styledLayout.getWidth()
							- styledLayout.Illlllll.getWidth()
							- styledLayout.Il;
						int offsetY = -styledLayout.Illlllll.getHeight() - styledLayout.Il;
						styledLayout.Illlllll.update(v, offsetX, offsetY, -1, -1);
					}
				}
				
				break;
			
			default:
				var layout = ((OverflowLayout) target);
				
				// Padding is subtracted on both axes, so these are the inner space the children
				// may use.
				int available = layout.container.getWidth() - layout.container.getPaddingLeft()
					- layout.container.getPaddingRight();
				int limit = layout.container.getHeight() - layout.container.getPaddingBottom()
					- layout.container.getPaddingTop();
				
				int primary = OverflowLayout.measureWidth(layout.primaryView);
				int gap = OverflowLayout.measureWidth(layout.secondaryView);
				int menu = OverflowLayout.measureWidth(layout.menuView);
				int primaryHeight = OverflowLayout.measureHeight(layout.primaryView);
				int tail = OverflowLayout.measureHeight(layout.tailView);
				int extra = OverflowLayout.measureHeight(layout.extraView);
				
				// Width takes the wider of the primary view and the secondary-plus-menu row, while
				// the three heights stack. With an inner width of 460, primary 300, secondary 200
				// and menu 280, usedWidth is 480, so the layout overflows.
				int usedWidth = Math.max(primary, gap + menu);
				int usedHeight = primaryHeight + tail + extra;
				
				// Overflowing when the content no longer fits strictly inside the padded container.
				var overflowing = available <= usedWidth || limit <= usedHeight;
				
				// The flag changes and ControllerTask is posted only on a transition, so repeated
				// layouts with the same result post nothing.
				if (layout.overflowing != overflowing) {
					layout.overflowing = overflowing;
					v.post(new ControllerTask(layout, 1));
				}
				
				var parentChangedWidth = right - left != oldRight - oldLeft;
				
				// A relayout is posted only while content fits and the parent's width actually
				// changed. Posting runs it after the current layout callback returns.
				if (layout.overflowing == false && parentChangedWidth) {
					v.post(new ViewRelayoutTask(layout, 1));
				}
				break;
		}
	}
}
