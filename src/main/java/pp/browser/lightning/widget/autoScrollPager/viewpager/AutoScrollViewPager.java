/*
 * A ViewPager that turns pages on a timer and decides when its parent may take over a touch. The
 * constructor installs a DurationScroller in place of ViewPager's own scroller. startAutoScroll
 * then queues message 0 to a SlideHandler, which moves one page and queues the next message, so
 * the loop runs until the message is removed. dispatchTouchEvent pauses the loop on touch-down,
 * restarts it on touch-up and applies the border mode at the end pages. onInterceptTouchEvent
 * hands mostly vertical drags to the parent.
 */
package pp.browser.lightning.widget.autoScrollPager.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import app.browser.lightning.DurationScroller;

public class AutoScrollViewPager extends ViewPager {
	public int downY;
    
	public int downX;
	
	/**
	 * Milliseconds between page moves, since it feeds the delay of sendEmptyMessageDelayed.
	 */
	public long interval = 1500;

	/**
	 * 0 steps backward one page per tick, and any other value steps forward.
	 */
	public int direction = 1;

	/**
	 * When true, stepping past either end wraps to the other end; when false, the pager stays on
	 * the end page.
	 */
	public boolean cycle = true;

	public boolean stopScrollWhenTouch = true;

	/**
	 * 1 jumps to the mirrored page when a drag pushes past an end page, 2 lets the parent
	 * intercept that drag, and other values apply neither, as handled in dispatchTouchEvent.
	 */
	public int slideBorderMode = 0;

	public boolean borderAnimation = true;

	/**
	 * The handler puts this into the scroller's scrollFactor only while it changes page, then puts
	 * swipeScrollDurationFactor back for user swipes.
	 */
	public double autoScrollDurationFactor = 1.0;

	public double swipeScrollDurationFactor = 1.0;

	public boolean autoScrolling = false;
	
	public boolean resumeAutoScroll = false;

	public float currentX = 0.0f;

	public float startX = 0.0f;

	public DurationScroller scroller = null;

	public Handler handler;

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.handler = new SlideHandler(this);
		// ViewPager keeps its scroller and interpolator in private fields, so reflection installs
		// a DurationScroller built on the same interpolator; on failure the trace is printed and
		// scroller stays null.
		try {
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
			sInterpolator.setAccessible(true);
			this.scroller = new DurationScroller(getContext(), (Interpolator) sInterpolator.get(null));
			mScroller.set(this, this.scroller);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	public void startAutoScroll() {
		this.autoScrolling = true;
		// For example, interval 1500, duration 250 and factors 1.0 (auto) and 2.0 (swipe) give
		// 1500 + 250 / 1.0 * 2.0 = 2000 ms.
		long l = (long)(this.interval + this.scroller.getDuration() / this.autoScrollDurationFactor * this.swipeScrollDurationFactor);
		// Clearing the pending message keeps a single tick queued, so repeated calls don't speed
		// up paging.
		this.handler.removeMessages(0);
		this.handler.sendEmptyMessageDelayed(0, l);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = MotionEventCompat.getActionMasked(ev);
		// The else belongs to the inner if: a down while auto scrolling pauses the loop, and an up
		// after such a pause restarts it.
		if (this.stopScrollWhenTouch)if ((action == MotionEvent.ACTION_DOWN) && (this.autoScrolling)) {
			this.resumeAutoScroll = true;
			this.autoScrolling = false;
			this.handler.removeMessages(0);
		}else if((ev.getAction() == MotionEvent.ACTION_UP) && (this.resumeAutoScroll)){
			this.startAutoScroll();
		}
        
		if ((this.slideBorderMode == 2) || (this.slideBorderMode == 1)) {
			this.currentX = ev.getX();
			if (ev.getAction() == MotionEvent.ACTION_DOWN)
                this.startX = this.currentX;
			int j = getCurrentItem();
			PagerAdapter adapter = getAdapter();
			int k = 0;
			if (adapter != null)k = adapter.getCount();
			
			// The drag stays inside the pages unless it is on page 0 with x not left of the start,
			// or on the last page with x not right of it; e.g. on page 0, a drag from x 100 to 140
			// falls through to border handling.
			if(((j != 0) || (this.startX > this.currentX)) && ((j != k - 1) || (this.startX < this.currentX))){
				getParent().requestDisallowInterceptTouchEvent(true);
				return super.dispatchTouchEvent(ev);
			}
            
			if (this.slideBorderMode == 2) {
				getParent().requestDisallowInterceptTouchEvent(false);
			} else {
				// The mirror index k - j - 1 sends page 0 of 5 to 4 and page 4 to 0.
				if (k > 1) setCurrentItem(k - j - 1, this.borderAnimation);
				getParent().requestDisallowInterceptTouchEvent(true);
			}
                
			return super.dispatchTouchEvent(ev);
		}
        
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}

	public int getDirection(){
		return this.direction == 0 ? 0 : 1;
	}

	public long getInterval(){
		return this.interval;
	}

	public int getSlideBorderMode() {
		return this.slideBorderMode;
	}

	/**===========================限制滑动横向 滑动事件起作用================================*/

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		getParent().requestDisallowInterceptTouchEvent(true);
		int x = (int) ev.getRawX();
		int y = (int) ev.getRawY();
		int dealtX = 0;
		int dealtY = 0;

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 记录按下时的坐标
				downX = x;
				downY = y;
				break;
			case MotionEvent.ACTION_MOVE:

				dealtX += Math.abs(x - downX);// x轴方向的距离
				dealtY += Math.abs(y - downY);// y轴方向的距离
				// For example, a move of 10 px across and 30 px down counts as vertical, so the
				// parent may take it and this pager does not intercept.
				if (dealtX < dealtY) { // 上下滑动
					getParent().requestDisallowInterceptTouchEvent(false);
					return false;
				}else {
					getParent().requestDisallowInterceptTouchEvent(true);
					return super.onInterceptTouchEvent(ev);
				}

		}

		return super.onInterceptTouchEvent(ev);

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		return super.onTouchEvent(ev);
	}

    /**===========================运动ViewPager================================*/

	public static class SlideHandler extends Handler {

		/**
		 * The weak reference lets the pager be collected while messages wait; once it is gone,
		 * nothing is queued again and the loop ends.
		 */
		public final WeakReference<AutoScrollViewPager> pagerRef;

		public SlideHandler(AutoScrollViewPager pager) {
			this.pagerRef = new WeakReference<AutoScrollViewPager>(pager);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what != 0)return;
            
			AutoScrollViewPager currentPager = this.pagerRef.get();
			if (currentPager != null) {
				currentPager.scroller.scrollFactor = currentPager.autoScrollDurationFactor;

				PagerAdapter adapter = currentPager.getAdapter();

				int currentItem = currentPager.getCurrentItem();
				int totalCount = 0;

				if (adapter != null)totalCount = adapter.getCount();

				if (totalCount > 1) {
					if (currentPager.direction == 0)currentItem--;
					else currentItem++;

					// With 5 pages, forward from 4 gives 5, which wraps to 0 only if cycle is set,
					// and backward from 0 gives -1, which wraps to 4; wraps use borderAnimation,
					// while ordinary steps always animate.
					if (currentItem < 0) {
						if (currentPager.cycle)currentPager.setCurrentItem(totalCount - 1, currentPager.borderAnimation);
					}else if(currentItem != totalCount)currentPager.setCurrentItem(currentItem, true);
					else if (currentPager.cycle) {currentPager.setCurrentItem(0, currentPager.borderAnimation);}
				}

				currentPager.scroller.scrollFactor = currentPager.swipeScrollDurationFactor;
				// Later ticks wait the interval plus the scroller's duration, without the factor
				// scaling that startAutoScroll applies.
				long interval = currentPager.interval + currentPager.scroller.getDuration();
				currentPager.handler.removeMessages(0);
				currentPager.handler.sendEmptyMessageDelayed(0, interval);
			}
		}
	}

	public void setAutoScrollDurationFactor(double factor) {
		this.autoScrollDurationFactor = factor;
	}

	public void setBorderAnimation(boolean animation) {
		this.borderAnimation = animation;
	}

	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setSlideBorderMode(int mode) {
		this.slideBorderMode = mode;
	}

	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	public void setSwipeScrollDurationFactor(double factor) {
		this.swipeScrollDurationFactor = factor;
	}

}
