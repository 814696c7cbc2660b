/*
 * Abstract RecyclerView adapter base that builds one LayoutInflater from the given context for
 * subclasses to reuse through getInflater, and requires subclasses to take a fresh friend list
 * through notifyDataSetChanged(items).
 */
package com.alrirel.microschoolparent.Adapter.Watch4G;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.alrirel.microschoolparent.Bean.Watch4GBean.FriendBean;

import java.util.List;

public abstract class SwipeRecyFriendBaseAdpter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private LayoutInflater mInflater;

    public SwipeRecyFriendBaseAdpter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public abstract void notifyDataSetChanged(List<FriendBean.ResultBean.FriendsBean> items);
}
