/*
 * Shows alert log entries as list rows with a type, a time and a message built from the type and
 * the description. Each row has two actions: a map button that opens MapActivity with the entry's
 * coordinates, and, on sos entries, a help button. The help button opens one shared text dialog.
 * When the user agrees, the typed text and the alarm id go to SendCautionHttp tagged as command 1.
 * The adapter itself, as the Interfacebace callback, receives the result in onSucess or onError
 * and shows a toast.
 */
package com.alrirel.microschoolparent.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.MapActivity;
import com.alrirel.microschoolparent.Bean.AlertLogallBean;
import com.alrirel.microschoolparent.Bean.SendCautionBean;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.SendCautionHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.EditextDialog;
import com.alrirel.microschoolparent.View.EditextQiuzhuDialog;

import java.util.List;

import retrofit2.Retrofit;

/**
 * Implements Interfacebace so the adapter can be passed as the callback to SendCautionHttp.
 */
public class CallPoliceItemAdapter extends BaseAdapter implements Interfacebace {
    List<AlertLogallBean.DatasBean.AlertLogBean.ResultBean> list;
    MyCallPoliceItemViewHolder viewHolder;
    private Activity context;
    Retrofit retrofit;
    /**
     * One dialog, built in the constructor with all buttons showing, is shared by every row's help
     * button.
     */
    EditextQiuzhuDialog dialog;
    /**
     * Alarm id of the row whose help button was tapped last. It is set before the dialog opens and
     * read when the user confirms.
     */
    String alarmId;

    public CallPoliceItemAdapter(Activity context, List<AlertLogallBean.DatasBean.AlertLogBean.ResultBean> list, Retrofit re) {
        this.context = context;
        this.list = list;
        this.retrofit = re;
        dialog = new EditextQiuzhuDialog(context);
        dialog.showAllButton();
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

    /**
     * 报警求助
     */
    private void SendCaution(String idsb, String content) {
        // Command 1 tags this request so that onSucess and onError can pick out its result. The
        // token comes from UsiApplication.
        new SendCautionHttp().getSendCautionshow(UsiApplication.getUisapplication().getSharedToken()
                , idsb, content, retrofit, this, 1);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AlertLogallBean.DatasBean.AlertLogBean.ResultBean resultBean = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_callpoliceitem, null);
            viewHolder = new MyCallPoliceItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyCallPoliceItemViewHolder) convertView.getTag();
        }
        /*求助*/
        viewHolder.qiuzhu_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field rather than captured by the listener, so a confirm sends the id
                // of the row tapped last.
                alarmId = resultBean.getAlarmid() + "";
                dialog.show();
                // The listener is replaced on each tap, so the dialog reports only to the row that
                // opened it last.
                dialog.setOnRemindDialogClickListener(new EditextDialog.OnRemindDialogClickListener() {
                    @Override
                    public void remindDialogClick(boolean isagree, String mark) {
                        if (isagree) {
                            SendCaution(alarmId, mark);
                        }
                    }
                });
            }
        });
        /*查看地图*/
        viewHolder.chakanditu_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.e("  " + resultBean.getLat() + "  " + resultBean.getLng());
                // Coordinates are passed as strings, so a null coordinate arrives as "null".
                String lat = resultBean.getLat() + "";
                String lng = resultBean.getLng() + "";
                Intent intent = new Intent(context, MapActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("bean", resultBean);
                AppLog.e("  " + lng);
                context.startActivity(intent);
            }
        });
        // getType() must not be null, because the contains checks below call into it.
        viewHolder.biaoti_tv.setText(resultBean.getType());
        viewHolder.time_tv.setText(resultBean.getTime());
        // Types matching none of these branches show the plain description.
        if (resultBean.getType().contains("sos")) {
            // Type checks use contains, so any type text holding "sos" matches this branch, and
            // the first matching branch wins.
            viewHolder.context_tv.setText("你的孩子触发SOS求助，请尽快核实，位置为：" + resultBean.getDesc() + "特此提心！");
        } else if (resultBean.getType().contains("电子围栏报警")) {
            viewHolder.context_tv.setText(resultBean.getDesc());
        } else if (resultBean.getType().contains("低电报警")) {
            viewHolder.context_tv.setText("学生设备电量低" + resultBean.getDesc() + "，请尽快充电。");
        } else if (resultBean.getType().contains("摘除设备报警")) {
            viewHolder.context_tv.setText("你的孩子取下安全手表，请您注意孩子安全，位置为：" + resultBean.getDesc() + "。");
        } else {
            viewHolder.context_tv.setText(resultBean.getDesc());
        }
        AppLog.e(" " + resultBean.getAlarmid() + "  " + TextUtils.isEmpty(resultBean.getAlarmid() + "  ") + "  " + resultBean.getType().contains("sos"));
        // The help button shows only on sos rows. Visibility is set in every branch so a recycled
        // row never keeps the state of an earlier entry.
        if (resultBean.getType().contains("sos")) {
            // Concatenating "" means a null alarm id becomes "null", which is not empty, so the
            // button still shows. If the id is empty the button is hidden.
            if (!TextUtils.isEmpty(resultBean.getAlarmid() + "")) {
                viewHolder.qiuzhu_iv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.qiuzhu_iv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.qiuzhu_iv.setVisibility(View.GONE);
        }
        return convertView;

    }

    @Override
    public void onSucess(Object o, int cmd) {
        // Only results tagged with command 1 are handled; other commands are ignored.
        if (cmd == 1) {
            // The cast assumes a command 1 result is always a SendCautionBean.
            SendCautionBean sendCautionBean = (SendCautionBean) o;
            String serrorcode = sendCautionBean.getResult().getCode();
            // A result code of "0" means the request was accepted. Any other code is reported as a
            // request that was already sent.
            if ("0".equals(serrorcode)) {
                ToastUtils.showToast("求助成功！！！");
            } else {
                ToastUtils.showToast("已经求助过了！！！");
            }
        }
    }

    /**
     * A message appears when the help request fails.
     */
    @Override
    public void onError(Throwable error, int cmd) {
        if (cmd == 1) {
            ToastUtils.showToast("求助失败，请稍后重试！");
        }
    }

    public class MyCallPoliceItemViewHolder {
        ImageView tubiao_iv;
        ImageView qiuzhu_iv;
        ImageView chakanditu_iv;
        TextView biaoti_tv;
        TextView time_tv;
        TextView context_tv;
        TextView number_tv;

        public MyCallPoliceItemViewHolder(View view) {
            tubiao_iv = (ImageView) view.findViewById(R.id.tubiao_iv);
            qiuzhu_iv = (ImageView) view.findViewById(R.id.qiuzhu_iv);
            chakanditu_iv = (ImageView) view.findViewById(R.id.chakanditu_iv);
            biaoti_tv = (TextView) view.findViewById(R.id.biaoti_tv);
            time_tv = (TextView) view.findViewById(R.id.time_tv);
            context_tv = (TextView) view.findViewById(R.id.context_tv);
            number_tv = (TextView) view.findViewById(R.id.number_tv);
        }
    }
}
