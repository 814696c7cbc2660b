/*
 * Binds self-taught task items into reusable list rows and groups them under date headers. getView
 * inflates a row or reuses a recycled one, then gets the child views from a holder kept in the
 * row's tag. It compares the date part of this item's publish time with the date part of the item
 * at position - 1. The header shows on position 0, or when those two dates differ. The list is
 * held by reference and read on every call, so later changes to it appear only after the adapter
 * is refreshed.
 */
package com.alrirel.microschoolparent.Adapter.UTeach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.UTeach.HomeworkTaskListBean;
import com.alrirel.microschoolparent.R;

import java.util.List;

/**
 * List adapter for self-taught tasks. Rows show a date header only when a row's publish date
 * differs from the list item just before it.
 */
public class SelfTaughtAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list, kept as passed in; getCount, getItem and getView all index straight into it.
     */
    private List<HomeworkTaskListBean.DatasBean.TaskItemBean> list;

    public SelfTaughtAdapter(Context context, List<HomeworkTaskListBean.DatasBean.TaskItemBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id moves with its row when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        // A null convertView means there is no recycled row, so the layout is inflated once and
        // its child lookups are cached in a holder set as the tag; recycled rows read that holder
        // back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_selftaught, null);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        HomeworkTaskListBean.DatasBean.TaskItemBean taskItemBean = list.get(position);
        // Reset before the branch because a recycled row may still show the header of the item it
        // displayed before.
        viewHolder.timeTv.setVisibility(View.GONE);
        // The split publish time of the preceding list item, so rows may be bound in any order.
        String[] previousTimeParts = position == 0 ? null : list.get(position - 1).getPublishTime().split(" ");
        if (previousTimeParts == null) {
            viewHolder.timeTv.setVisibility(View.VISIBLE);
            // The header is the text before the first space of the publish time, so "d t" gives
            // "d"; a time with no space is shown whole.
            viewHolder.timeTv.setText(taskItemBean.getPublishTime().split(" ")[0]);
        } else {
            // Same date as the preceding list item means same group, so the header stays hidden.
            if (previousTimeParts[0].equals(taskItemBean.getPublishTime().split(" ")[0])) {
                viewHolder.timeTv.setVisibility(View.GONE);
            } else {
                viewHolder.timeTv.setVisibility(View.VISIBLE);
                viewHolder.timeTv.setText(taskItemBean.getPublishTime().split(" ")[0]);
            }
        }

        viewHolder.subjectTv.setText(taskItemBean.getSubject());
        viewHolder.titleTv.setText(taskItemBean.getTaskName());
        // An unread value of 0 shows the marker; any other value hides it.
        if (taskItemBean.getUnread() == 0) {
            viewHolder.stateIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.stateIv.setVisibility(View.GONE);
        }
        // State 0 gets one note icon and every other state gets the other.
        if (taskItemBean.getState() == 0) {
            viewHolder.submitStateIv.setImageResource(R.drawable.selftaught_note_com);
        } else {
            viewHolder.submitStateIv.setImageResource(R.drawable.selftaught_note_nocom);
        }
        viewHolder.endTimeTv.setText(taskItemBean.getFormatEndTime());
        // Appending "" turns the int into text; an int passed directly to setText would be taken
        // as a string resource id.
        viewHolder.numberTv.setText(taskItemBean.getCompleteNum() + "");
        return convertView;
    }


    /**
     * Caches the child views so findViewById runs once per inflated row, not on every bind.
     */
    private class MyViewHolder {
        TextView subjectTv, titleTv, timeTv, endTimeTv, numberTv, contextTv;
        ImageView stateIv, submitStateIv;

        private MyViewHolder(View view) {
            subjectTv = (TextView) view.findViewById(R.id.subject_tv);
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            stateIv = (ImageView) view.findViewById(R.id.state_iv);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            endTimeTv = (TextView) view.findViewById(R.id.end_time_tv);
            numberTv = (TextView) view.findViewById(R.id.number_tv);
            contextTv = (TextView) view.findViewById(R.id.number_tv);
            submitStateIv = (ImageView) view.findViewById(R.id.submit_state_iv);
        }
    }
}
