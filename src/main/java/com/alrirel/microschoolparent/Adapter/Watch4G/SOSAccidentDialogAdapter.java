/*
 * Supplies the rows of a list of SOS accident types, each showing a type name and a selection
 * image. A row shows as selected when its position equals either the position given at
 * construction or the one stored through setChecked, so up to two rows can be selected at once.
 * Views are reused through a holder kept as the view's tag.
 */
package com.alrirel.microschoolparent.Adapter.Watch4G;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.Watch4GBean.SosAccidentTypeBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.AppLog;

import java.util.List;

public class SOSAccidentDialogAdapter extends BaseAdapter {

    MyViewHolder myViewHolder;
    Context context;
    List<SosAccidentTypeBean.DatasBean.ListBean> sosList;
    /**
     * 100 is the starting value, so no row below position 100 matches until setChecked is called.
     */
    int checked = 100;

    /**
     * Only stores the position; a row shows it the next time getView runs for it, for example
     * after notifyDataSetChanged on this adapter.
     */
    public void setChecked(int checked) {
        this.checked = checked;
    }

    /**
     * Position chosen by the caller at construction; it stays selected whatever setChecked later
     * stores.
     */
    int item;

    public SOSAccidentDialogAdapter(Context context, List<SosAccidentTypeBean.DatasBean.ListBean> sosList, int item) {
        AppLog.e("  item  " + item);
        this.context = context;
        this.sosList = sosList;
        this.item = item;
    }

    @Override
    public int getCount() {
        return sosList.size();
    }

    @Override
    public Object getItem(int position) {
        return sosList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final SosAccidentTypeBean.DatasBean.ListBean listBean = sosList.get(position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_sosaccidentdialog, null);
            myViewHolder = new MyViewHolder(view);
            view.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) view.getTag();
        }
        // The selection is cleared first because a reused view may still carry the selected state
        // of the row it showed before.
        myViewHolder.accident01Cb.setSelected(false);
        myViewHolder.textTv.setText(listBean.getName());
        if (checked == position) {
            AppLog.e("  item  " + item + "  checked  " + checked);
            myViewHolder.accident01Cb.setClickable(true);
            myViewHolder.accident01Cb.setSelected(true);
        }

        if (item == position) {
            AppLog.e(" WW item  " + item + "  checked  " + checked);
            myViewHolder.accident01Cb.setClickable(true);
            myViewHolder.accident01Cb.setSelected(true);
        }
        return view;
    }

    private class MyViewHolder {
        private final ImageView accident01Cb;
        private final TextView textTv;
        private final LinearLayout accident01Ll;


        private MyViewHolder(View view) {
            textTv = (TextView) view.findViewById(R.id.text_tv);
            accident01Cb = (ImageView) view.findViewById(R.id.accident01_cb);
            accident01Ll = (LinearLayout) view.findViewById(R.id.accident01_ll);
        }
    }
}
