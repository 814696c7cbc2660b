/*
 * Abstract RecyclerView adapter base. It creates a LayoutInflater from the context for subclasses
 * and requires them to implement notifyDataSetChanged taking a list of strings, which replaces
 * their data.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

public abstract class SwipeRecyBaseAdpter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private LayoutInflater mInflater;

    public SwipeRecyBaseAdpter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * 如果要改变数据，只需要调用这里就行了，内部有实现
     */
    public abstract void notifyDataSetChanged(List<String> list);
}
