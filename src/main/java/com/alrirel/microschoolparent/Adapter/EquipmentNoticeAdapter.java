/*
 * Lists device messages with their time, title and content, and marks rows whose status is 2 with
 * a badge. Tapping a row hides that row's badge and opens SystemDeviceMessageDetailsActivity for
 * the message id. Row views are reused through a holder kept in the view tag. The click listener
 * is set again on each bind, so it always refers to the entry the row now shows.
 */
package com.alrirel.microschoolparent.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.SystemDeviceMessageDetailsActivity;
import com.alrirel.microschoolparent.Bean.DeviceBean;
import com.alrirel.microschoolparent.R;

import java.util.List;

public class EquipmentNoticeAdapter extends BaseAdapter {
    List<DeviceBean.DatasBean.DeviceMessageListBean> list;
    MyAdapterViewHolder viewHolder;
    private Context context;

    public EquipmentNoticeAdapter(Context context, List<DeviceBean.DatasBean.DeviceMessageListBean> list) {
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
        final DeviceBean.DatasBean.DeviceMessageListBean SchoolMsgInfo = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_schoolnoticeitem, null);
            viewHolder = new MyAdapterViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyAdapterViewHolder) convertView.getTag();
        }
        viewHolder.tiem_tv.setText(SchoolMsgInfo.getCnCreateTime());
        viewHolder.context_tv.setText(SchoolMsgInfo.getContext());
        viewHolder.titleName_tv.setText(SchoolMsgInfo.getTitle());
        // Status 2 shows the badge. Any other status hides it, which also resets recycled rows.
        if (SchoolMsgInfo.getStatus() == 2) {
            viewHolder.yuedu_iv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.yuedu_iv.setVisibility(View.GONE);
        }
        // holder of this row, not the one bound last
        final MyAdapterViewHolder rowHolder = viewHolder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the view changes here; the entry's status stays the same. If the row is
                // bound again before the list data is refreshed, the badge comes back.
                rowHolder.yuedu_iv.setVisibility(View.GONE);
                // context must be an Activity, because it is cast for the launch, even though the
                // constructor accepts any Context.
                SystemDeviceMessageDetailsActivity.launchActivity((Activity) context, SchoolMsgInfo.getId());
            }
        });
        return convertView;
    }

    public class MyAdapterViewHolder {
        TextView tiem_tv;
        TextView titleName_tv;
        TextView context_tv;
        ImageView yuedu_iv;

        public MyAdapterViewHolder(View view) {
            tiem_tv = (TextView) view.findViewById(R.id.tiem_tv);
            titleName_tv = (TextView) view.findViewById(R.id.titleName_tv);
            context_tv = (TextView) view.findViewById(R.id.context_tv);
            yuedu_iv = (ImageView) view.findViewById(R.id.yuedu_iv);
        }
    }
}
