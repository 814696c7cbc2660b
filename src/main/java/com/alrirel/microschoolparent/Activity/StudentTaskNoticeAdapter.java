/*
 * Turns each homework message in a caller-supplied list into a row showing its getCreateTimeCN
 * text, content, title and a yuedu_iv icon. getView inflates adapter_schoolnoticeitem only when no
 * recycled view is offered. It keeps the row's child views in a MyAdapterViewHolder stored as the
 * view's tag, so later binds skip findViewById.
 */
package com.alrirel.microschoolparent.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.HomeworkBean;
import com.alrirel.microschoolparent.R;

import java.util.List;

public class StudentTaskNoticeAdapter extends BaseAdapter {

    private Context context;
    List<HomeworkBean.DatasBean.HomeworkMessageListBean> list;
    StudentTaskNoticeAdapter.MyAdapterViewHolder viewHolder;

    public StudentTaskNoticeAdapter(Context context, List<HomeworkBean.DatasBean.HomeworkMessageListBean> list) {
        this.context = context;
        // The list is kept by reference, so rows the caller adds or removes appear after
        // notifyDataSetChanged.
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
        // Row ids are simply the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeworkBean.DatasBean.HomeworkMessageListBean bean = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_schoolnoticeitem,
                    null);
            viewHolder = new MyAdapterViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyAdapterViewHolder) convertView.getTag();
        }
        viewHolder.tiem_tv.setText(bean.getCreateTimeCN());
        viewHolder.context_tv.setText(bean.getContent());
        viewHolder.titleName_tv.setText(bean.getTitle());
        // Both branches set visibility because a recycled view may still carry the previous row's
        // icon state; status "1" shows the icon and every other value hides it.
        if (bean.getStatus().equals("1")) {
            viewHolder.yuedu_iv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.yuedu_iv.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class MyAdapterViewHolder {


        TextView tiem_tv, titleName_tv, context_tv;
        ImageView yuedu_iv;

        public MyAdapterViewHolder(View view) {
            tiem_tv = view.findViewById(R.id.tiem_tv);
            titleName_tv = view.findViewById(R.id.titleName_tv);
            context_tv = view.findViewById(R.id.context_tv);
            yuedu_iv = view.findViewById(R.id.yuedu_iv);

        }
    }
}
