/*
 * Holds the item list for a TagFlowLayout and one change listener that the layout registers.
 * getCount treats a null list as empty, and notifyDataChanged does nothing until a layout is
 * attached.
 */
package com.alrirel.microschoolparent.View.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Makes the views of a TagFlowLayout from a list; notifyDataChanged redraws them after the list
 * changed.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        // Unlike getCount, this reads the list directly, so a null list or an out-of-range
        // position throws.
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
