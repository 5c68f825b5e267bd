/*
 * Shows a vertical list of text rows in a popup placed at the last point where the anchor view was
 * pressed. The constructor installs a touch listener on the anchor that records the raw screen
 * coordinates of each press. setItems builds the rows, measures them and fixes the popup size.
 * show then picks a corner relative to the touch point so the popup grows away from the nearer
 * screen edges. Call setItems before show and before setOnItemClickListener, because both read the
 * container and the measured size it sets.
 */
package app.browser.lightning;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class ContextMenuPopup extends PopupWindow {

	public List<PopupMenuItem> items;
	public LinearLayout container;
	public OnItemClickListener itemListener;
	public Context context;
	public int touchY;
	public int touchX;
	public int popupHeight;
	public int popupWidth;
	public Point screenSize;
	public final int minWidth;
	public final int margin;
	public View anchor;

	public ContextMenuPopup(Context context, View anchor) {
		super(context);
		setOutsideTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(new BitmapDrawable());
		// This replaces any touch listener the anchor already had.
		anchor.setOnTouchListener(new TouchPositionListener());
		this.context = context;
		this.anchor = anchor;
		// The margin is the gap between the touch point and the popup's top or bottom edge.
		// minWidth is the fixed width given to every row.
		this.margin = UiUtils.dpToPxRounded(context, 10.0F);
		this.minWidth = UiUtils.dpToPxRounded(context, 140.0F);
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// The screen size is read once here, so a later rotation is not reflected in show.
		this.screenSize = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
		this.items = new ArrayList();
	}

	/**
	 * Each row gets its own instance, which carries the row index passed to the item listener.
	 */
	public class ItemClickListener implements View.OnClickListener {

		public int position;

		public ItemClickListener(int i) {
			this.position = i;
		}

		@Override
		public void onClick(View view) {
			ContextMenuPopup.this.dismiss();
			if (ContextMenuPopup.this.itemListener != null) {
				ContextMenuPopup.this.itemListener.onItemClick(view, this.position);
			}
			// The popup is dismissed before the callback. If the callback shows it again, this
			// second check dismisses it.
			if (ContextMenuPopup.this.isShowing()) {
				ContextMenuPopup.this.dismiss();
			}
		}
	}

	public class TouchPositionListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				ContextMenuPopup.this.touchX = (int) motionEvent.getRawX();
				ContextMenuPopup.this.touchY = (int) motionEvent.getRawY();
			}
			// Returning false leaves the event unconsumed, so the anchor's own click and
			// long-press handling still runs.
			return false;
		}
	}

	public void setItems(String... strArr) {
		int width = this.minWidth;
		// Items from an earlier call are discarded, and a fresh container is built below.
		this.items.clear();
		for (int i = 0; i < strArr.length; i++) {
			PopupMenuItem item = new PopupMenuItem();
			item.title = strArr[i];
			this.items.add(item);
		}
		this.container = new LinearLayout(this.context);
		this.container.setBackgroundDrawable(ContextCompat.getDrawable(this.context, R.drawable.menu_popup_panel));
		int panelPadding = UiUtils.dpToPxRounded(this.context, 8.0f);
		this.container.setPadding(0, panelPadding, 0, panelPadding);
		this.container.setOrientation(LinearLayout.VERTICAL);
		int rowPaddingX = UiUtils.dpToPxRounded(this.context, 17.0f);
		int rowPaddingY = UiUtils.dpToPxRounded(this.context, 12.0f);
		for (int position = 0; position < this.items.size(); position++) {
			TextView textView = new TextView(this.context);
			textView.setClickable(true);
			textView.setBackgroundDrawable(ContextCompat.getDrawable(this.context, 2131231401));
			textView.setPadding(rowPaddingX, rowPaddingY, rowPaddingX, rowPaddingY);
			textView.setWidth(width);
			textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			textView.setTextSize(15.0f);
			textView.setTextColor(Color.WHITE);

			PopupMenuItem item = this.items.get(position);
			textView.setText(item.title);

			// Click listeners are attached here only if a listener is already set. Otherwise
			// setOnItemClickListener attaches them later.
			if (this.itemListener != null) {
				textView.setOnClickListener(new ItemClickListener(position));
			}
			this.container.addView(textView);
		}
		// UNSPECIFIED specs let the container report its natural size: the row width plus padding,
		// by the sum of the row heights.
		this.container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		this.popupWidth = this.container.getMeasuredWidth();
		this.popupHeight = this.container.getMeasuredHeight();
		setContentView(this.container);
		setWidth(this.popupWidth);
		setHeight(this.popupHeight);
	}

	public void show() {
		if (isShowing()) {
			return;
		}
		// A touch in the left half opens the popup to the right of touchX. Otherwise the popup's
		// right edge sits at touchX. For example, on a 1080x1920 screen a touch at (900, 1800)
		// with a popup height of 400 is in the right half. Since 1800+400 ≥ 1920, the popup opens
		// at (900−width, 1800−400−margin).
		if (this.touchX <= this.screenSize.x / 2) {
			// If the popup would reach the bottom of the screen, it is placed above the touch
			// point instead of below it.
			if (this.touchY + this.popupHeight >= this.screenSize.y) {
				showAtLocation(this.anchor, Gravity.TOP | Gravity.START, this.touchX, (this.touchY - this.popupHeight) - this.margin);
				return;
			} else {
				showAtLocation(this.anchor, Gravity.TOP | Gravity.START, this.touchX, this.touchY + this.margin);
				return;
			}
		}
		if (this.touchY + this.popupHeight >= this.screenSize.y) {
			showAtLocation(this.anchor, Gravity.TOP | Gravity.START, this.touchX - this.popupWidth, (this.touchY - this.popupHeight) - this.margin);
		} else {
			showAtLocation(this.anchor, Gravity.TOP | Gravity.START, this.touchX - this.popupWidth, this.touchY + this.margin);
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.itemListener = onItemClickListener;
		// Listeners are rebound to the existing rows by child index, which matches the item
		// positions. This throws if setItems has not built a container yet.
		for (int i = 0; i < this.container.getChildCount(); i++) {
			this.container.getChildAt(i).setOnClickListener(new ItemClickListener(i));
		}
	}

	@Override
	public void setOnDismissListener(OnDismissListener onDismissListener) {
		super.setOnDismissListener(onDismissListener);
	}

	public interface OnItemClickListener {
		/**
		 * Receives the clicked row view and its zero-based position in the list passed to
		 * setItems.
		 */
		void onItemClick(View view, int i);
	}
}
