/*
 * Abstract RecyclerView adapter base. It creates one LayoutInflater from the context for
 * subclasses' rows. Each subclass must implement notifyDataSetChanged taking a list of
 * ElectronRailListBean result items, which replaces its data.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.alrirel.microschoolparent.Bean.ElectronRailListBean;

import java.util.List;

public abstract class SwipeRecyBaseWeilanAdpter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private LayoutInflater mInflater;

    public SwipeRecyBaseWeilanAdpter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * 如果要改变数据，只需要调用这里就行了，内部有实现
     */
    public abstract void notifyDataSetChanged(List<ElectronRailListBean.DatasBean.ElectronRailListBeanaa.ResultBean> list);
}
