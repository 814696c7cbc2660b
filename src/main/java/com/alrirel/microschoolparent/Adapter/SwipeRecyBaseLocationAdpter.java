/*
 * Abstract RecyclerView adapter base holding a LayoutInflater made from the context. Subclasses
 * implement notifyDataSetChanged for location time-slot result beans; SetLocationSwipeRecyAdapter
 * stores that list and then calls the framework's no-argument notifyDataSetChanged.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.alrirel.microschoolparent.Bean.LocationSetListBean;

import java.util.List;

public abstract class SwipeRecyBaseLocationAdpter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private LayoutInflater mInflater;

    public SwipeRecyBaseLocationAdpter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     *  如果要改变数据，只需要调用这里就行了，内部有实现
     */
    public abstract void notifyDataSetChanged(List<LocationSetListBean.DatasBean.ResultBeanX.ResultBean> list);
}
