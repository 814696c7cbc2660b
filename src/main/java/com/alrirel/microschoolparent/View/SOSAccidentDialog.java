/*
 * Single-choice dialog over a list of accident types: a tap moves the checked index in both the
 * dialog and its adapter, and the buttons report that index to the listener. The list object is
 * shared with the adapter, so rows the caller adds later appear when show() refreshes it.
 */
package com.alrirel.microschoolparent.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alrirel.microschoolparent.Adapter.Watch4G.SOSAccidentDialogAdapter;
import com.alrirel.microschoolparent.Bean.Watch4GBean.SosAccidentTypeBean;
import com.alrirel.microschoolparent.R;

import java.util.List;

/**
 * Lets the parent pick the kind of accident of an SOS from the server's list. The list may be
 * filled after the dialog is built; it is redrawn on every show. Enter reports the picked row
 * (none picked: enter does nothing), cancel reports false; the caller dismisses.
 */
public class SOSAccidentDialog extends Dialog {
    private final List<SosAccidentTypeBean.DatasBean.ListBean> sosList;
    private final SOSAccidentDialogAdapter adapter;
    /**
     * Index of the checked row, starting from the constructor's item; enter checks it against the
     * list before using it.
     */
    private int checked;
    private OnRemindDialogClickListener listener;

    public SOSAccidentDialog(Context context, List<SosAccidentTypeBean.DatasBean.ListBean> sosList, int item) {
        super(context, R.style.dialog_custom);
        this.sosList = sosList;
        this.checked = item;
        // The adapter gets the same list and the same starting index, so both sides agree until
        // the first tap.
        this.adapter = new SOSAccidentDialogAdapter(context, sosList, item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sos_accident);
        ListView listView = (ListView) findViewById(R.id.accident_lv);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dialog and adapter are updated together, and the redraw moves the check mark.
                checked = position;
                adapter.setChecked(position);
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Cancel passes no content but the current index, then closes the dialog
                    // itself.
                    listener.remindDialogClick(false, null, checked);
                }
                dismiss();
            }
        });
        findViewById(R.id.enter_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // E.g. with three rows, an index of -1 or 5 makes enter do nothing; either way the
                // dialog stays open.
                if (listener != null && checked >= 0 && checked < sosList.size()) {
                    listener.remindDialogClick(true, sosList.get(checked), checked);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), which calls onCreate first and attaches the adapter.
        adapter.notifyDataSetChanged();
    }

    public void setOnRemindDialogClickListener(OnRemindDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnRemindDialogClickListener {
        void remindDialogClick(boolean click, SosAccidentTypeBean.DatasBean.ListBean content, int index);
    }
}
