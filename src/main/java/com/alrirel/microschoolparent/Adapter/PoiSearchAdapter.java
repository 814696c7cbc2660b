/*
 * Backs a list view with place search results, one row per PoiItem showing its title, with its
 * snippet as the address. The list is kept by reference, so the owner changes it and then notifies
 * the adapter. Rows reuse their views through a holder kept in each row's tag.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Results of a place search: name and address of each.
 */
public class PoiSearchAdapter extends BaseAdapter {
    Context context;
    List<PoiItem> list;

    public PoiSearchAdapter(Context context, List<PoiItem> list) {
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
        // The position serves as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; keeping the holder in its tag
        // saves findViewById on later reuse.
        if (convertView == null) {
            // With a null parent and attachToRoot false, the row is not attached to the list here.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_poisearch, null, false);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        PoiItem item = list.get(position);
        viewHolder.titleTv.setText(item.getTitle());
        viewHolder.addressTv.setText(item.getSnippet());
        return convertView;
    }

    private static class MyViewHolder {
        final TextView titleTv;
        final TextView addressTv;

        MyViewHolder(View view) {
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            addressTv = (TextView) view.findViewById(R.id.address_tv);
        }
    }
}
