/*
 * Feeds a list widget with school notice rows. Each item of the supplied list is bound to a
 * recycled row view that shows its creation time, text and title, plus an icon whose visibility
 * depends on the item's status. getView caches a row's holder in the view tag, so the id lookups
 * run only once for each inflated row.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.SchoolNoticeBean;
import com.alrirel.microschoolparent.R;

import java.util.List;

public class SchoolNoticeItemAdapter extends BaseAdapter {
    private Context context;
    List<SchoolNoticeBean.DatasBean.SchoolMessageListBean> list;
    /**
     * Holder of the row most recently bound. Every getView call overwrites it, so it only has
     * meaning inside that call.
     */
    MyAdapterViewHolder viewHolder;

    public SchoolNoticeItemAdapter(Context context, List<SchoolNoticeBean.DatasBean.SchoolMessageListBean> list) {
        this.context = context;
        this.list = list;
    }

    //获得集合的长度
    @Override
    public int getCount() {
        return list.size();
    }

    //获得单个数据
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    //获得集合当前条目的id
    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final SchoolNoticeBean.DatasBean.SchoolMessageListBean bean = list.get(position);
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters from the XML are not
            // resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_schoolnoticeitem, null);
            viewHolder = new MyAdapterViewHolder(convertView);
            // The tag keeps the holder on the row, so a recycled convertView gets its views back
            // without calling findViewById again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyAdapterViewHolder) convertView.getTag();
        }
        viewHolder.tiem_tv.setText(bean.getCreateTimeCN());
        viewHolder.context_tv.setText(bean.getContext());
        viewHolder.titleName_tv.setText(bean.getTitle());
        // Both branches set visibility explicitly because a recycled row may still carry another
        // item's state. Only the exact string "2" shows the icon.
        if (bean.getStatus().equals("2")) {
            viewHolder.yuedu_iv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.yuedu_iv.setVisibility(View.GONE);
        }
        return convertView;
    }


    public class MyAdapterViewHolder {
        TextView tiem_tv;
        TextView context_tv;
        TextView titleName_tv;
        ImageView yuedu_iv;

        public MyAdapterViewHolder(View view) {
            this.tiem_tv = view.findViewById(R.id.tiem_tv);
            this.titleName_tv = view.findViewById(R.id.titleName_tv);
            this.context_tv = view.findViewById(R.id.context_tv);
            this.yuedu_iv = view.findViewById(R.id.yuedu_iv);
        }
    }
}
