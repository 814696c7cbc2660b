/*
 * Lists the points of a track query, one row per track point, showing its description and its
 * time. The list comes from the owner by reference, so the owner changes it and then notifies the
 * adapter. Rows reuse their views through a holder stored in each row's tag.
 */
package com.alrirel.microschoolparent.Adapter.Watch4G;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.Watch4GBean.TrackQueryBean;
import com.alrirel.microschoolparent.R;

import java.util.List;

/**
 * The points of a watch track: where and when; the item id is the row's position.
 */
public class TrailAdapter extends BaseAdapter {
    Context context;
    List<TrackQueryBean.DatasBean.TrackListBean> list;

    public TrailAdapter(Context context, List<TrackQueryBean.DatasBean.TrackListBean> list) {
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
        // The position serves as the id, so it is not tied to a track point.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call sets both texts, so a recycled row never keeps the text of the point it
        // showed before.
        MyViewHolder viewHolder;
        if (convertView == null) {
            // With a null parent the row is inflated unattached; the list adds it when it is
            // returned.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_trail, null, false);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        TrackQueryBean.DatasBean.TrackListBean bean = list.get(position);
        viewHolder.descTv.setText(bean.getDesc());
        viewHolder.timeTv.setText(bean.getTime());
        return convertView;
    }

    private static class MyViewHolder {
        final TextView descTv;
        final TextView timeTv;

        MyViewHolder(View view) {
            descTv = (TextView) view.findViewById(R.id.desc_tv);
            timeTv = (TextView) view.findViewById(R.id.time_tv);
        }
    }
}
