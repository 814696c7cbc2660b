/*
 * Shows SOS alarm records in a RecyclerView and reports taps and long presses on a row by its
 * position. On construction it also requests the accident types from the watch service; the reply
 * fills sosList, which setData reads to pick each row's accident icon. Each row's position is
 * stored as its view tag on every bind, so the shared click handlers can look it up.
 */
package com.alrirel.microschoolparent.Adapter.Watch4G;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.Watch4G.SOSListActivity;
import com.alrirel.microschoolparent.Bean.Watch4GBean.SosAccidentTypeBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.SosAlarmListBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SOSListAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {

    List<SosAlarmListBean.DatasBean> list;
    Context context;
    OnLongClickViewListener onLongClickViewListener;
    OnClickViewListener onClickViewListener;
    /**
     * Accident types from the service. It is empty until the request succeeds, and on success it
     * is added to, not replaced.
     */
    List<SosAccidentTypeBean.DatasBean.ListBean> sosList = new ArrayList<>();

    public SOSListAdapter(Context context, List<SosAlarmListBean.DatasBean> list) {
        this.context = context;
        this.list = list;
        // Runs asynchronously; rows bound before the response arrives get their accident icon when
        // the adapter redraws itself once sosList fills.
        getSosAccidentType();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_soslist, parent, false);
        // This adapter is the one listener for clicks on all rows; rows are told apart by the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Set again on every bind because a recycled view may last have shown another position.
        viewHolder.itemView.setTag(position);
        viewHolder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Requests the accident types with the argument "1" on an IO thread and handles the reply on
     * the main thread. The context must be a SOSListActivity, because the cast ties the
     * subscription to that activity's lifecycle so that it ends with the activity.
     */
    private void getSosAccidentType() {
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class)
                .getSosAccidentType("1")
                .subscribeOn(Schedulers.io())
                .compose(((SOSListActivity) context).bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<SosAccidentTypeBean>() {
                    @Override
                    public void onSuccess(SosAccidentTypeBean sosAccidentTypeBean) {
                        // A result code of "0" means success; with non-null data the types are
                        // added and all rows are bound again. Any other code shows the server's
                        // message as a toast, and a failure is only logged.
                        if ("0".equals(sosAccidentTypeBean.getResult().getCode())) {
                            if (sosAccidentTypeBean.getDatas() != null) {
                                sosList.addAll(sosAccidentTypeBean.getDatas().getList());
                                notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showToast(sosAccidentTypeBean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        AppLog.e("RR  " + e.toString());
                    }
                });
    }


    public void setOnLongClickViewListener(OnLongClickViewListener onLongClickViewListener) {
        this.onLongClickViewListener = onLongClickViewListener;
    }

    public void setOnClickViewListener(OnClickViewListener onClickViewListener) {
        this.onClickViewListener = onClickViewListener;
    }

    /**
     * setOnClickViewListener must be called before any row is tapped, since the listener is called
     * without a null check.
     */
    @Override
    public void onClick(View v) {
        onClickViewListener.onClickView((int) v.getTag());
    }

    /**
     * setOnLongClickViewListener must be called first, since the listener is called without a null
     * check; returning true marks the press as handled, so no plain click follows it.
     */
    @Override
    public boolean onLongClick(View v) {
        onLongClickViewListener.onLongClickView((int) v.getTag());
        return true;
    }


    public interface OnLongClickViewListener {
        void onLongClickView(int position);
    }

    public interface OnClickViewListener {
        void onClickView(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mReadingStateIv;
        private final TextView mWriteTimeTv;
        private final TextView mRecordTitleTv;
        private final TextView recordCategoryTv;
        private final TextView textViewTv;
        private final ImageView stateIv;

        public ViewHolder(View view) {
            super(view);
            mReadingStateIv = view.findViewById(R.id.reading_state_iv);
            mWriteTimeTv = view.findViewById(R.id.write_time_tv);
            mRecordTitleTv = view.findViewById(R.id.record_title_tv);
            recordCategoryTv = view.findViewById(R.id.record_category_tv);
            textViewTv = view.findViewById(R.id.textView_tv);
            stateIv = view.findViewById(R.id.state_iv);

        }

        public void setData(SosAlarmListBean.DatasBean datasBean) {
            mRecordTitleTv.setText("SOS报警");
            mWriteTimeTv.setText(datasBean.getTime());
            // Status "2" shows the reading-state image, and every other status hides it.
            if ("2".equals(datasBean.getStatus())) {
                mReadingStateIv.setVisibility(View.VISIBLE);
            } else {
                mReadingStateIv.setVisibility(View.GONE);
            }

            // Source "1" labels the row as from the child and "2" as from the parent, and both
            // show the alarm's content. Source "3" labels it as from the school and builds the
            // text from a fixed notice followed by the alarm's desc as the trigger location. Any
            // other source leaves both texts as they were set before.
            if ("1".equals(datasBean.getSources())) {
                recordCategoryTv.setText("(宝贝)");
                textViewTv.setText(datasBean.getContent());
            } else if ("2".equals(datasBean.getSources())) {
                textViewTv.setText(datasBean.getContent());
                recordCategoryTv.setText("(家长)");
            } else if ("3".equals(datasBean.getSources())) {
                recordCategoryTv.setText("(学校)");
                textViewTv.setText("学校管理员为您的宝贝发起了SOS求助，请尽快确认核实，触发位置为:" + datasBean.getDesc());
            }

            // Matches the alarm's accident id to a type and chooses an icon by the type's Chinese
            // name; an unknown name gets the "other" icon. With no match the icon is cleared, so a
            // recycled row does not keep its old image.
            stateIv.setImageDrawable(null);
            // Every entry is checked with no early exit, so if two types share an id the last one
            // decides the icon. For example, accident id "3" matching a type named 走失 gives the
            // lost icon.
            for (int i = 0; i < sosList.size(); i++) {
                if (datasBean.getAccidentId().equals(sosList.get(i).getId())) {
                    String name = sosList.get(i).getName();
                    if ("溺水".equals(name)) {
                        stateIv.setImageResource(R.drawable.labe_icon_drown);
                    } else if ("走失".equals(name)) {
                        stateIv.setImageResource(R.drawable.labe_icon_lost);
                    } else if ("校园暴力".equals(name)) {
                        stateIv.setImageResource(R.drawable.labe_icon_violence);
                    } else if ("拐卖".equals(name)) {
                        stateIv.setImageResource(R.drawable.labe_icon_traffick);
                    } else if ("交通事故".equals(name)) {
                        stateIv.setImageResource(R.drawable.labe_icon_traffic_accident);
                    } else if ("校园火灾".equals(name)) {
                        stateIv.setImageResource(R.drawable.labe_icon_fire);
                    } else {
                        stateIv.setImageResource(R.drawable.labe_icon_other);
                    }
                }
            }


        }
    }
}
