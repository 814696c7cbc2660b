/*
 * Feeds a list widget with system message rows. Each row shows creation time, text and title, plus
 * an icon that is visible only when the status is "2" and a shared token is stored. Tapping a row
 * hides that row's icon at once and opens SystemMessageDetailsActivity for the item. That launch
 * requires the adapter's context to be an Activity.
 */
package com.alrirel.microschoolparent.Adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.SystemMessageDetailsActivity;
import com.alrirel.microschoolparent.Bean.SystemListBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;

import java.util.List;

//系统消息
public class SystemNoticeAdapter extends BaseAdapter {
    private Context context;
    List<SystemListBean.DatasBean.SystemMessageListBean> list;
    /**
     * Reassigned on every getView call, so after binding it points at the last row bound.
     */
    MyAdapterViewHolder viewHolder;

    public SystemNoticeAdapter(Context context, List<SystemListBean.DatasBean.SystemMessageListBean> list) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final SystemListBean.DatasBean.SystemMessageListBean bean = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_schoolnoticeitem, null);
            viewHolder = new MyAdapterViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyAdapterViewHolder) convertView.getTag();
        }
        viewHolder.tiem_tv.setText(bean.getCreateTimeCN());
        viewHolder.context_tv.setText(bean.getContext());
        viewHolder.titleName_tv.setText(bean.getTitle());
        // Status decides first. The token check below may then override the icon to hidden.
        if (bean.getStatus().equals("2")) {
            viewHolder.yuedu_iv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.yuedu_iv.setVisibility(View.GONE);
        }
        //游客身份
        if (TextUtils.isEmpty(UsiApplication.getUisapplication().getSharedToken())) {
            viewHolder.yuedu_iv.setVisibility(View.GONE);
        }

        // 取本行的holder，避免点击时改到最后绑定的行
        final MyAdapterViewHolder holder = viewHolder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the icon changes only this row view and leaves the bean unchanged, so a
                // later rebind sets visibility from its status again.
                holder.yuedu_iv.setVisibility(View.GONE);
                // The cast throws ClassCastException if the adapter was built with a non-Activity
                // context.
                SystemMessageDetailsActivity.launchActivity((Activity) context, bean);
            }
        });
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
