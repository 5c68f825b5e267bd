// Stand-in for the dots indicator (com.make.dots.dotsindicator): one round dot per page of a
// ViewPager, the current page's dot drawn solid and wider.
package com.make.dots.dotsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class DotsIndicator extends LinearLayout {
    /** The page whose dot is drawn as current, or -1. */
    public int lastPosition = -1;
    private ViewPager mViewpager;
    private final int dotSize;
    private final int dotColor;
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshDots();
        }
    };

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dotSize = (int) (6 * getResources().getDisplayMetrics().density);
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        dotColor = accent.data;
    }

    public ViewPager getMViewpager() {
        return mViewpager;
    }

    public DataSetObserver getDataSetObserver() {
        return dataSetObserver;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewpager = viewPager;
        lastPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                lastPosition = position;
                paintDots();
            }
        });
        refreshDots();
    }

    /** Makes one dot per page of the pager's adapter. */
    public void refreshDots() {
        removeAllViews();
        PagerAdapter adapter = mViewpager == null ? null : mViewpager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            addView(dot, params);
        }
        paintDots();
    }

    private void paintDots() {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            boolean current = i == lastPosition;
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(dotSize / 2f);
            drawable.setColor(current ? dotColor : (dotColor & 0x00FFFFFF) | 0x55000000);
            dot.setBackground(drawable);
            dot.getLayoutParams().width = current ? dotSize * 2 : dotSize;
            dot.requestLayout();
        }
    }
}
