/*
 * Shows places as rows of title and address, with a check mark on at most one row. checked holds
 * that row's position; its starting value of -1 matches no row, so nothing is marked at first.
 * setChecked only stores the position, so the caller must call notifyDataSetChanged after it for
 * the mark to move. Rows reuse their views through a holder kept in the tag.
 */
package com.alrirel.microschoolparent.Adapter.Watch4G;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Places near the fence's centre: name and address, with a mark on the one picked (setChecked).
 */
public class PoiAdapter extends BaseAdapter {
    Context context;
    List<PoiItem> list;
    /**
     * The position of the marked row; -1 or any position past the end marks nothing.
     */
    int checked = -1;

    public PoiAdapter(Context context, List<PoiItem> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Does not redraw the list by itself.
     */
    public void setChecked(int checked) {
        this.checked = checked;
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
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_poi, null, false);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        PoiItem item = list.get(position);
        viewHolder.titleTv.setText(item.getTitle());
        viewHolder.addressTv.setText(item.getSnippet());
        // Every row sets the mark, so a recycled row that once had it loses it. INVISIBLE rather
        // than GONE keeps the mark's space, so the text does not shift as the mark moves.
        viewHolder.checkedIv.setVisibility(position == checked ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    private static class MyViewHolder {
        final TextView titleTv;
        final TextView addressTv;
        final ImageView checkedIv;

        MyViewHolder(View view) {
            titleTv = (TextView) view.findViewById(R.id.title_tv);
            addressTv = (TextView) view.findViewById(R.id.address_tv);
            checkedIv = (ImageView) view.findViewById(R.id.checked_iv);
        }
    }
}
