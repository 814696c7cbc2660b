/*
 * Feeds a list widget with homework notice rows. Each item's creation time, content and title fill
 * a recycled row, and an icon appears when the status is "2". If the item has images, the first
 * one is loaded into the row with Glide. Row holders are cached on the view tag, so the id lookups
 * run once per inflated row.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrirel.microschoolparent.Bean.HomeworkBean;
import com.alrirel.microschoolparent.R;

import java.util.List;

public class StudentTaskNoticeAdapter extends BaseAdapter {
    private Context context;
    List<HomeworkBean.DatasBean.HomeworkMessageListBean> list;
    /**
     * Shared across calls and overwritten by each getView, so it always refers to the row
     * currently being bound.
     */
    MyAdapterViewHolder viewHolder;

    public StudentTaskNoticeAdapter(Context context, List<HomeworkBean.DatasBean.HomeworkMessageListBean> list) {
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
        // Ids equal positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final HomeworkBean.DatasBean.HomeworkMessageListBean bean = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_schoolnotice01item, null);
            viewHolder = new MyAdapterViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyAdapterViewHolder) convertView.getTag();
        }
        viewHolder.tiem_tv.setText(bean.getCreateTimeCN());
        viewHolder.context_tv.setText(bean.getContent());
        viewHolder.titleName_tv.setText(bean.getTitle());
        // Visibility is set in both branches so a recycled row cannot keep another item's icon
        // state.
        if (bean.getStatus().equals("2")) {
            viewHolder.yuedu_iv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.yuedu_iv.setVisibility(View.GONE);
        }
        // Hidden first, so a recycled row that showed an image for another item does not keep it
        // when this item has none.
        viewHolder.tupian_im.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.getImgs())) {
            viewHolder.tupian_im.setVisibility(View.VISIBLE);
            // imgs holds comma-separated URLs and only the first is loaded; for "a.jpg,b.jpg" the
            // row shows "a.jpg". The same mipmap is shown while loading and on failure.
            Glide.with(context).load(bean.getImgs().split(",")[0]).apply(new RequestOptions()
                    .placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr)).into(viewHolder.tupian_im);
        }
        return convertView;
    }


    public class MyAdapterViewHolder {
        TextView tiem_tv;
        TextView context_tv;
        TextView titleName_tv;
        ImageView yuedu_iv;
        ImageView tupian_im;

        public MyAdapterViewHolder(View view) {
            this.tiem_tv = view.findViewById(R.id.tiem_tv);
            this.titleName_tv = view.findViewById(R.id.titleName_tv);
            this.context_tv = view.findViewById(R.id.context_tv);
            this.yuedu_iv = view.findViewById(R.id.yuedu_iv);
            this.tupian_im = view.findViewById(R.id.tupian_im);
        }
    }
}
