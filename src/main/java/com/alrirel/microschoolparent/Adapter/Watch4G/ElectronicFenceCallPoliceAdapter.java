/*
 * Lists fence alert records in a RecyclerView and forwards row taps to one listener. Each row
 * shows a time, a title, content text and a status marker. onCreateViewHolder makes the adapter
 * the click listener of each item view, and onBindViewHolder tags that view with its position.
 * onClick then hands the position to the registered listener.
 */
package com.alrirel.microschoolparent.Adapter.Watch4G;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.Watch4GBean.GetFenceRemindListBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.AppLog;

import java.util.List;

public class ElectronicFenceCallPoliceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Backing list, read directly for the item count and on every bind.
     */
    private List<GetFenceRemindListBean.DatasBean> list;
    Context context;
    OnClickViewListener onClickViewListener;

    public interface OnClickViewListener {
        void onClickView(int position);
    }

    public ElectronicFenceCallPoliceAdapter(Context context, List<GetFenceRemindListBean.DatasBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_soscallpolice, parent, false);
        // One adapter instance handles clicks for every row; the row is found from the view's tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The position is stored boxed so onClick can unbox it; it is the position at bind time.
        viewHolder.itemView.setTag(Integer.valueOf(position));
        viewHolder.setData(list.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mWriteTimeTv;
        private final ImageView mReadingStateIv;
        private TextView mRecordTitleTv, mRecordContentTv;

        public ViewHolder(View view) {
            super(view);
            mReadingStateIv = (ImageView) view.findViewById(R.id.reading_state_iv);
            mWriteTimeTv = (TextView) view.findViewById(R.id.write_time_tv);
            mRecordTitleTv = (TextView) view.findViewById(R.id.record_title_tv);
            mRecordContentTv = (TextView) view.findViewById(R.id.record_content_tv);
        }

        public void setData(GetFenceRemindListBean.DatasBean datasBean) {
            mReadingStateIv.setVisibility(View.GONE);
            mWriteTimeTv.setText(datasBean.getTime());
            mRecordTitleTv.setText(datasBean.getTitle());
            mRecordContentTv.setText(datasBean.getContent());
            // Logs each record's status as it binds.
            AppLog.e(" getStatus " + datasBean.getStatus());
            // The status is compared as a string: only "2" shows the marker, and any other value,
            // including null, hides it.
            if ("2".equals(datasBean.getStatus())) {
                mReadingStateIv.setVisibility(View.VISIBLE);
            } else {
                mReadingStateIv.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public OnClickViewListener getOnClickViewListener() {
        return onClickViewListener;
    }

    public void setOnClickViewListener(OnClickViewListener onClickViewListener) {
        this.onClickViewListener = onClickViewListener;
    }


    @Override
    public void onClick(View v) {
        // The listener is called directly, so it must be set before the first tap.
        onClickViewListener.onClickView((Integer) v.getTag());
    }
}
