/*
 * Shows the watch's friend list as rows with an avatar view and a name, built on
 * SwipeRecyFriendBaseAdpter, which supplies the inflater. The list arrives through
 * notifyDataSetChanged(List), which stores it and then starts the standard refresh.
 */
package com.alrirel.microschoolparent.Adapter.Watch4G;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.Watch4GBean.FriendBean;
import com.alrirel.microschoolparent.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FriendsAdapter extends SwipeRecyFriendBaseAdpter<FriendsAdapter.ViewHolder> {
    Context context;
    /**
     * Stays null until notifyDataSetChanged(List) is called; getItemCount reads its size, so it
     * must be set before the RecyclerView asks for a count.
     */
    List<FriendBean.ResultBean.FriendsBean> list;

    public FriendsAdapter(Context context) {
        super(context);
    }

    @Override
    public void notifyDataSetChanged(List<FriendBean.ResultBean.FriendsBean> list) {
        this.list = list;
        // The list is stored first so the refresh reads the new data.
        super.notifyDataSetChanged();
    }

    @Override
    public FriendsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendsAdapter.ViewHolder(getInflater().inflate(R.layout.adapter_friends, parent, false));
    }

    @Override
    public void onBindViewHolder(FriendsAdapter.ViewHolder holder, int position) {
        // The position is passed along, but setData reads only the bean.
        holder.setData(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView studentPictureCiv;
        TextView studentNameTv;
        public ViewHolder(View itemView) {
            super(itemView);
            studentPictureCiv = (CircleImageView) itemView.findViewById(R.id.student_picture_civ);
            studentNameTv = (TextView) itemView.findViewById(R.id.student_name_tv);
        }

        public void setData(FriendBean.ResultBean.FriendsBean bean, int number) {
            // The name label shows the friend's relation value.
            studentNameTv.setText(bean.getRelation());
        }
    }
}
