/*
 * Abstract RecyclerView adapter base. It creates one LayoutInflater from the context for
 * subclasses' rows. Each subclass must implement notifyDataSetChanged taking a list of
 * allowed-phone-number result beans, which replaces its data.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.alrirel.microschoolparent.Bean.AllowPhoneNumBean;

import java.util.List;

public abstract class SwipeRecyBaseAllowPhoneNumAdpter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private LayoutInflater mInflater;

    public SwipeRecyBaseAllowPhoneNumAdpter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * 如果要改变数据，只需要调用这里就行了，内部有实现
     */
    public abstract void notifyDataSetChanged(List<AllowPhoneNumBean.DatasBean.AllowPhoneNumBeana.ResultBean> list);

}
