/*
 * Shows location time-slot settings in a RecyclerView. The caller passes a list through
 * notifyDataSetChanged(list). Each row then shows a numbered slot label, a frequency taken from
 * the third '+'-separated part of the item's pt string, and a date range taken from the first 11
 * characters of that string.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.LocationSetListBean;
import com.alrirel.microschoolparent.R;

import java.util.List;

public class SetLocationSwipeRecyAdapter extends SwipeRecyBaseLocationAdpter<SetLocationSwipeRecyAdapter.ViewHolder> {
    /**
     * Set only by notifyDataSetChanged(list). getItemCount and binding both read it, so a list
     * must be supplied before the RecyclerView first asks for items.
     */
    List<LocationSetListBean.DatasBean.ResultBeanX.ResultBean> timelist;

    public SetLocationSwipeRecyAdapter(Context context) {
        super(context);
    }

    @Override
    public void notifyDataSetChanged(List<LocationSetListBean.DatasBean.ResultBeanX.ResultBean> timelist) {
        this.timelist = timelist;
        // Stores the new list, then triggers the framework's full rebind of every row.
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false lets the row take layout parameters from the RecyclerView
        // while leaving attachment to the RecyclerView.
        return new ViewHolder(getInflater().inflate(R.layout.adapter_setlocationswiperecy, parent, false));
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
        TextView locationtime_tv;
        TextView pinlv_tv;
        TextView time_tv;

        public ViewHolder(View itemView) {
            super(itemView);

            locationtime_tv = itemView.findViewById(R.id.locationtime_tv);
            pinlv_tv = itemView.findViewById(R.id.pinlv_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
        }

        public void setData(LocationSetListBean.DatasBean.ResultBeanX.ResultBean bean, int position) {

            // Labels are 1-based: position 0 reads "定位时段1".
            locationtime_tv.setText("定位时段" + (position + 1));
            //拆分并获取时间
            String days = bean.getPt();

            String[] strings = days.split("\\+");
            // The '+' is escaped because split takes a regex. A pt whose third piece is "30" shows
            // "频率：30分钟".
            pinlv_tv.setText("频率：" + strings[2] + "分钟");
            // Keeps characters 0 to 10 and turns every '-' into '～', so pt must hold at least 11
            // characters.
            String date = bean.getPt().substring(0, 11).replaceAll("-", "～");
            time_tv.setText(date);
        }
    }
}
