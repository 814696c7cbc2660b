/*
 * Lists electronic fence entries in a swipe-enabled RecyclerView, with each row showing the fence
 * name and its radius in metres. Data arrives only through notifyDataSetChanged(List), which
 * stores the list and redraws. The layout inflater comes from the base class.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.ElectronRailListBean;
import com.alrirel.microschoolparent.R;

import java.util.List;

public class DianziEnclosureSwipeRecyAdapter extends SwipeRecyBaseWeilanAdpter<DianziEnclosureSwipeRecyAdapter.ViewHolder> {
    /**
     * Null until notifyDataSetChanged(List) is first called, so that call must come before the
     * RecyclerView asks for the count or binds a row.
     */
    List<ElectronRailListBean.DatasBean.ElectronRailListBeanaa.ResultBean> timelist;

    public DianziEnclosureSwipeRecyAdapter(Context context) {
        super(context);
    }

    @Override
    public void notifyDataSetChanged(List timelist) {
        this.timelist = timelist;
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.adapter_dianzienclosureswiperecy, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(timelist.get(position));
    }

    @Override
    public int getItemCount() {
        return timelist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView anquanfanwei_tv;
        TextView banjin_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            anquanfanwei_tv = (TextView) itemView.findViewById(R.id.anquanfanwei_tv);
            banjin_tv = (TextView) itemView.findViewById(R.id.banjin_tv);
        }

        public void setData(ElectronRailListBean.DatasBean.ElectronRailListBeanaa.ResultBean bean) {
            anquanfanwei_tv.setText(bean.getName());
            // The radius comes from the region point's point value, so a value of 200 shows as
            // "半径200米".
            banjin_tv.setText("半径" + bean.getRegionpoint().getPoint() + "米");
        }
    }
}
