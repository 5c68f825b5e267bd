// Stand-in for AgentWeb's NestedScrollAgentWebView (com.just.agentweb): a WebView that reports its
// vertical drags to a nested-scrolling parent such as SwipeRefreshLayout.
package com.just.agentweb;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NestedScrollAgentWebView extends WebView {
    private final int[] consumed = new int[2];
    private float lastY;

    public NestedScrollAgentWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (lastY - event.getRawY());
                lastY = event.getRawY();
                consumed[1] = 0;
                dispatchNestedPreScroll(0, dy, consumed, null);
                int before = getScrollY();
                boolean handled = super.onTouchEvent(event);
                int scrolled = getScrollY() - before;
                dispatchNestedScroll(0, scrolled, 0, dy - consumed[1] - scrolled, null);
                return handled;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                break;
        }
        return super.onTouchEvent(event);
    }
}
