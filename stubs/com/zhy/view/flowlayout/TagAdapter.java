// Stand-in for flowlayout's TagAdapter (com.zhy.view.flowlayout): the tag data and the view made
// for each tag; the TagFlowLayout showing it is its data-changed listener.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    public List<T> mTagDatas;
    public OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public interface OnDataChangedListener {
        void onChanged();
    }
}
