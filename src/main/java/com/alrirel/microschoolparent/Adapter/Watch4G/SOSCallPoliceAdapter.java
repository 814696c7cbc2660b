/*
 * Inflates the call-police row layout for a RecyclerView and binds each row by clearing its time,
 * title and content texts; only a Context is passed in, with no list of items.
 */
package com.alrirel.microschoolparent.Adapter.Watch4G;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;

public class SOSCallPoliceAdapter extends RecyclerView.Adapter {

    Context context;



    public SOSCallPoliceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the layout parameters
        // declared in its XML, while the RecyclerView does the attaching itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_soscallpolice, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mReadingStateIv;
        private TextView mWriteTimeTv;
        private TextView mRecordTitleTv;
        private TextView mRecordContentTv;


        public ViewHolder(View view) {
            super(view);
            mReadingStateIv = view.findViewById(R.id.reading_state_iv);
            mWriteTimeTv = view.findViewById(R.id.write_time_tv);
            mRecordTitleTv = view.findViewById(R.id.record_title_tv);
            mRecordContentTv = view.findViewById(R.id.record_content_tv);
        }

        /**
         * Every bound row gets empty time, title and content text whatever its position; the state
         * image keeps whatever the layout gives it.
         */
        public void setData(int position) {
            mWriteTimeTv.setText("");
            mRecordTitleTv.setText("");
            mRecordContentTv.setText("");
        }
    }
}
