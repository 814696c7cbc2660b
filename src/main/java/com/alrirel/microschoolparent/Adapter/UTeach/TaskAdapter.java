/*
 * Binds to-do homework task items into list rows. Each row shows a task-type label, a submission
 * icon, an unread marker, end-time text and a deadline colour. getView reuses rows through a
 * holder stored in the tag, and maps the taskType and state codes to a label and an icon. It
 * colours the cut-off text by comparing the parsed end time with the clock at bind time, so a
 * row's colour changes only when the row is bound again.
 */
package com.alrirel.microschoolparent.Adapter.UTeach;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.UTeach.GetHomeworkInfoBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.TimeUtils;

import java.util.List;

public class TaskAdapter extends BaseAdapter {
    Context context;
    List<GetHomeworkInfoBean.DatasBean.ToDoTaskListBean> list;

    public TaskAdapter(Context context, List<GetHomeworkInfoBean.DatasBean.ToDoTaskListBean> list) {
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
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        // The item is read before the row is prepared; only data is read here, so this order has
        // no effect.
        GetHomeworkInfoBean.DatasBean.ToDoTaskListBean data = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_task, null, false);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        viewHolder.timeTv.setText(data.getPublishTime());
        // taskType 0 gets the first label; any other value gets the second.
        if (data.getTaskType() == 0) {
            viewHolder.studyTv.setText("自学");
        } else {
            viewHolder.studyTv.setText("固学");
        }

        // Only states 0, 1 and 2 set an icon; for any other state, a recycled row keeps the icon
        // of the item it showed before.
        if (data.getState() == 0) {
            viewHolder.submissionStateIv.setImageResource(R.drawable.selftaught_note_unpaid1);
        } else if (data.getState() == 1) {
            viewHolder.submissionStateIv.setImageResource(R.drawable.selftaught_note_nocom1);
        } else if (data.getState() == 2) {
            viewHolder.submissionStateIv.setImageResource(R.drawable.selftaught_note_com);
        }

        viewHolder.subjectTv.setText(data.getSubject());
        viewHolder.titleTv.setText(data.getTaskName());
        if (data.getUnread() == 0) {
            viewHolder.stateIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.stateIv.setVisibility(View.GONE);
        }
        String formatEndTime = data.getFormatEndTime();
        // This replaces the publish time set above, so timeTv ends up with the end-time text cut
        // before the last occurrence of that character. If the character is at index 10,
        // substring(0, 10) keeps the first 10 characters. The text must contain the character:
        // otherwise lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        viewHolder.timeTv.setText(formatEndTime.substring(0, formatEndTime.lastIndexOf("截")));
        //判断作业是否截止
        long stringToLong = TimeUtils.stringToLong(data.getEndTime());
        long currentTimeMillis = System.currentTimeMillis();
        // The converted end time is compared against System.currentTimeMillis, so it must be in
        // epoch milliseconds. An end time strictly earlier than now gets the first colour; an
        // equal or later one gets the second.
        if (stringToLong < currentTimeMillis) {
            viewHolder.mCutOffTv.setTextColor(Color.parseColor("#fc2841"));
        } else {
            viewHolder.mCutOffTv.setTextColor(Color.parseColor("#666666"));
        }
        // Appending "" turns the count into text instead of letting setText treat the int as a
        // resource id.
        viewHolder.numberTv.setText(data.getCompleteNum() + "");
        return convertView;
    }


    /**
     * Caches the child views once per inflated row; the recycled row's tag hands the holder back.
     */
    private class MyViewHolder {
        TextView subjectTv, titleTv, timeTv, numberTv, contextTv, studyTv, mCutOffTv;
        ImageView stateIv, submissionStateIv;

        private MyViewHolder(View view) {
            subjectTv = (TextView) view.findViewById(R.id.subject_tv);
            studyTv = (TextView) view.findViewById(R.id.study_tv);
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            stateIv = (ImageView) view.findViewById(R.id.state_iv);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            numberTv = (TextView) view.findViewById(R.id.number_tv);
            contextTv = (TextView) view.findViewById(R.id.context_tv);
            mCutOffTv = (TextView) view.findViewById(R.id.cut_off_tv);
            submissionStateIv = (ImageView) view.findViewById(R.id.submission_state_iv);
        }
    }
}
