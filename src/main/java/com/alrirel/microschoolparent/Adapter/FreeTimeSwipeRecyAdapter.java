/*
 * Lists time period strings in a swipe-enabled RecyclerView. Each row is labelled with its period
 * number in Chinese and shows the string as given. The list is set only through
 * notifyDataSetChanged(List), which stores it and redraws, and inflation comes from the base
 * class.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;

import java.util.List;

public class FreeTimeSwipeRecyAdapter extends SwipeRecyBaseAdpter<FreeTimeSwipeRecyAdapter.ViewHolder> {
    /**
     * Null until notifyDataSetChanged(List) is first called, so counting and binding depend on
     * that call coming first.
     */
    List<String> timelist;

    public FreeTimeSwipeRecyAdapter(Context context) {
        super(context);
    }

    @Override
    public void notifyDataSetChanged(List<String> timelist) {
        this.timelist = timelist;
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.adapter_freetimeswiperecy, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(timelist.get(position), position);
    }

    @Override
    public int getItemCount() {
        return timelist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timename_tv;
        TextView time_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            timename_tv = (TextView) itemView.findViewById(R.id.timename_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
        }

        public void setData(String str, int position) {
            // Labels cover positions 0 to 7; position 2, for example, shows "时段三". From position 8
            // on, the label is left unchanged, so a recycled row keeps the label of the row it
            // showed before.
            if (position == 0) {
                timename_tv.setText("时段一");
            } else if (position == 1) {
                timename_tv.setText("时段二");
            } else if (position == 2) {
                timename_tv.setText("时段三");
            } else if (position == 3) {
                timename_tv.setText("时段四");
            } else if (position == 4) {
                timename_tv.setText("时段五");
            } else if (position == 5) {
                timename_tv.setText("时段六");
            } else if (position == 6) {
                timename_tv.setText("时段七");
            } else if (position == 7) {
                timename_tv.setText("时段八");
            }
            time_tv.setText(str);
        }
    }
}
