// Stand-in for flowlayout's TagFlowLayout (com.zhy.view.flowlayout): a FlowLayout whose children
// are the views of a TagAdapter, with click and long-click callbacks per tag.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    /** Positions of the tags shown as selected. */
    public Set<Integer> mSelectedView = new HashSet<>();
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private OnTagLongClickListener mOnTagLongClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.mOnDataChangedListener = this;
        mSelectedView.clear();
        changeAdapter();
    }

    /** Rebuilds every tag view from the adapter. */
    @SuppressWarnings("unchecked")
    public void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            final View view = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            view.setSelected(mSelectedView.contains(i));
            // A click here only calls the listener and never changes mSelectedView or the tag's
            // selected state, while the library's TagFlowLayout toggles the tag's selection on
            // click and hands listeners its own wrapper view, not the adapter's view.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(view, position, TagFlowLayout.this);
                    }
                }
            });
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mOnTagLongClickListener != null
                            && mOnTagLongClickListener.onTagLongClick(view, position, TagFlowLayout.this);
                }
            });
            addView(view);
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnTagLongClickListener(OnTagLongClickListener listener) {
        mOnTagLongClickListener = listener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnTagLongClickListener {
        boolean onTagLongClick(View view, int position, FlowLayout parent);
    }
}
