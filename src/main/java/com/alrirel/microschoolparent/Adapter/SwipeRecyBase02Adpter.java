/*
 * Abstract RecyclerView adapter base. It builds one LayoutInflater from the given context for
 * subclasses to inflate rows with. Each subclass must supply notifyDataSetChanged taking a list of
 * exempt-disturb result beans, which swaps in new data.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.alrirel.microschoolparent.Bean.ListExemptDisturbinfoBean;

import java.util.List;

public abstract class SwipeRecyBase02Adpter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private LayoutInflater mInflater;

    public SwipeRecyBase02Adpter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * 如果要改变数据，只需要调用这里就行了，内部有实现
     */
    public abstract void notifyDataSetChanged(List<ListExemptDisturbinfoBean.DatasBean.ListExemptDisturbBean.ResultBean> list);

}
