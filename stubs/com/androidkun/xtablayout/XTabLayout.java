// Stand-in for XTabLayout (com.androidkun.xtablayout): a scrollable strip of text tabs that
// underlines the selected one, tells its listeners, and follows a ViewPager.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Holds its tabs as TextViews in one LinearLayout strip, and addTab gives each tab its list
 * position as mPosition. Every selection goes through selectTab, whether it comes from a click, a
 * direct call or the pager. selectTab recolours the tabs, then tells listeners: unselected then
 * selected, or reselected alone. It then moves a linked pager and scrolls the tab toward the
 * centre, while dispatchDraw draws the underline.
 */
public class XTabLayout extends HorizontalScrollView {
    public final ArrayList<Tab> mTabs = new ArrayList<>();
    public final ArrayList<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    private final float density;
    private Tab selectedTab;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(-1, -1));
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        indicatorPaint.setColor(accent.data);
    }

    public Tab newTab() {
        final Tab tab = new Tab();
        tab.mParent = this;
        tab.mView = new TextView(getContext());
        tab.mView.setGravity(Gravity.CENTER);
        tab.mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The text size, the greys and the padding are fixed here; the library takes them from its
        // xTab attributes, which this stub never reads.
        tab.mView.setTextColor(0xFF888888);
        int padding = (int) (12 * density);
        tab.mView.setPadding(padding, 0, padding, 0);
        tab.mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tab.select();
            }
        });
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        strip.addView(tab.mView, new LinearLayout.LayoutParams(-2, -1, 1f));
        if (setSelected) {
            tab.select();
        }
    }

    public int getTabCount() {
        return mTabs.size();
    }

    /**
     * The tabs are rebuilt from the adapter's page titles, and from then on the tab and the
     * pager's page move together.
     */
    public void setupWithViewPager(final ViewPager pager) {
        if (viewPager != null && pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            mTabs.clear();
            strip.removeAllViews();
            selectedTab = null;
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)), false);
            }
            if (!mTabs.isEmpty()) {
                mTabs.get(Math.min(pager.getCurrentItem(), mTabs.size() - 1)).select();
            }
        }
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < mTabs.size()) {
                    mTabs.get(position).select();
                }
            }
        };
        pager.addOnPageChangeListener(pageListener);
    }

    void selectTab(Tab tab) {
        ArrayList<OnTabSelectedListener> listeners = new ArrayList<>(mSelectedListeners);
        if (tab == selectedTab) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selectedTab;
        selectedTab = tab;
        for (Tab t : mTabs) {
            t.mView.setSelected(t == tab);
            t.mView.setTextColor(t == tab ? 0xFF333333 : 0xFF888888);
        }
        invalidate();
        if (old != null) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabUnselected(old);
            }
        }
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab);
        }
        if (viewPager != null && viewPager.getCurrentItem() != tab.mPosition) {
            viewPager.setCurrentItem(tab.mPosition);
        }
        smoothScrollTo(tab.mView.getLeft() - (getWidth() - tab.mView.getWidth()) / 2, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedTab != null && selectedTab.mView.getWidth() > 0) {
            TextView view = selectedTab.mView;
            canvas.drawRect(view.getLeft(), getHeight() - 2 * density, view.getRight(), getHeight(), indicatorPaint);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        public CharSequence mText;
        public int mPosition = -1;
        XTabLayout mParent;
        TextView mView;

        public Tab setText(CharSequence text) {
            mText = text;
            updateView();
            return this;
        }

        public void updateView() {
            mView.setText(mText);
        }

        public void select() {
            mParent.selectTab(this);
        }
    }
}
