/*
 * A weekday picker dialog with seven checkboxes, a title and cancel/enter buttons. The constructor
 * copies seven day flags into weekFlag1 to weekFlag7, and onCreate checks each box from them. As
 * the user toggles a box, onCheckedChanged keeps the matching flag in step. Enter passes the seven
 * flags, joined in index order, to the listener; cancel passes false with an empty string, and the
 * close icon dismisses silently. Texts and button layout are cached by setters and applied in
 * show().
 */
package com.alrirel.microschoolparent.View;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.AppLog;

public class TimeDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {
    Context context;


    private TextView tvTitle;

    public ImageView finish_im;

    private TextView tvCancel;

    private TextView tvEnter;

    private View line;


    private String titleValue;

    private String msgValue;

    private String cancelValue;

    private String enterValue;

    /**
     * Typed as EditextDialog's listener interface; the handlers call it with a boolean and a
     * String, and skip the call when it is null.
     */
    private EditextDialog.OnRemindDialogClickListener listener;

    private boolean isShowAllButton = true;

    private boolean isOnlyEnterButton = false;

    /**
     * Checkbox week_0N pairs with weekFlagN and with weekFlags[N-1].
     */
    CheckBox week_01;
    CheckBox week_02;
    CheckBox week_03;
    CheckBox week_04;
    CheckBox week_05;
    CheckBox week_06;
    CheckBox week_07;


    /**
     * weekFlags must hold at least seven entries, since indexes 0 through 6 are read
     * unconditionally and a shorter array throws ArrayIndexOutOfBoundsException here. The array
     * reference is kept and read again in onCreate.
     */
    public TimeDialog(Context contexts, String[] weekFlags) {
        super(contexts, R.style.dialog_custom);
        this.context = contexts;

        this.weekFlags = weekFlags;


        // Index 0 maps to weekFlag1 and week_01, and index 6 maps to weekFlag7 and week_07.
        weekFlag7 = weekFlags[6];
        weekFlag6 = weekFlags[5];
        weekFlag5 = weekFlags[4];
        weekFlag4 = weekFlags[3];
        weekFlag3 = weekFlags[2];
        weekFlag2 = weekFlags[1];
        weekFlag1 = weekFlags[0];

    }

    /**
     * weekFlags holds the initial state as given, while the weekFlagN fields hold the live state
     * edited by onCheckedChanged; only the fields are sent on enter.
     */
    String[] weekFlags;
    String weekText;

    String weekFlag1;
    String weekFlag2;
    String weekFlag3;
    String weekFlag4;
    String weekFlag5;
    String weekFlag6;
    String weekFlag7;


    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_dialog);
        // Only outside touches are blocked; the back key can still cancel the dialog, and then no
        // listener call is made.
        setCanceledOnTouchOutside(false);
        finish_im = (ImageView) findViewById(R.id.finish_im);

        tvTitle = (TextView) findViewById(R.id.title_tv);


        week_01 = (CheckBox) findViewById(R.id.week_01);
        week_02 = (CheckBox) findViewById(R.id.week_02);
        week_03 = (CheckBox) findViewById(R.id.week_03);
        week_04 = (CheckBox) findViewById(R.id.week_04);
        week_05 = (CheckBox) findViewById(R.id.week_05);
        week_06 = (CheckBox) findViewById(R.id.week_06);
        week_07 = (CheckBox) findViewById(R.id.week_07);


        // Listeners are attached before the boxes are set from weekFlags, so any box whose state
        // changes below also rewrites its weekFlag through onCheckedChanged. A box whose state
        // does not change fires no callback, and its flag keeps the value copied in the
        // constructor.
        week_01.setOnCheckedChangeListener(this);
        week_02.setOnCheckedChangeListener(this);
        week_03.setOnCheckedChangeListener(this);
        week_04.setOnCheckedChangeListener(this);
        week_05.setOnCheckedChangeListener(this);
        week_06.setOnCheckedChangeListener(this);
        week_07.setOnCheckedChangeListener(this);
        if (weekFlags.length>0){

            // Only the exact string "1" checks a box; any other value, including null, unchecks
            // it.
            if ("1".equals(weekFlags[6])){
                week_07.setChecked(true);
            }  else {
                week_07.setChecked(false);
            }


            if ("1".equals(weekFlags[5])){
                week_06.setChecked(true);
            } else {
                week_06.setChecked(false);
            }

            if ("1".equals(weekFlags[4])){
                week_05.setChecked(true);
            } else {
                week_05.setChecked(false);
            }

            if ("1".equals(weekFlags[3])){
                week_04.setChecked(true);
            } else {
                week_04.setChecked(false);
            }

            if ("1".equals(weekFlags[2])){
                week_03.setChecked(true);
            } else {
                week_03.setChecked(false);
            }

            if ("1".equals(weekFlags[1])){
                week_02.setChecked(true);
            } else {
                week_02.setChecked(false);
            }

            if ("1".equals(weekFlags[0])){
                week_01.setChecked(true);
            } else {
                week_01.setChecked(false);
            }

        }



        tvCancel = (TextView) findViewById(R.id.cancel_tv);

        tvEnter = (TextView) findViewById(R.id.enter_tv);

        line = (View) findViewById(R.id.line_view);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports false with an empty string rather than the flags, so callers get
                // no week state from a false result.
                if (listener != null)
                    listener.remindDialogClick(false, "");
                dismiss();
            }
        });

        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string joins weekFlag1 through weekFlag7 in order. For example, boxes 1 and
                // 7 checked with the rest unchecked gives "1" + five "0" + "1" = "1000001".
                if (listener != null)
                    listener.remindDialogClick(true, weekFlag1 + weekFlag2 + weekFlag3 + weekFlag4 + weekFlag5 + weekFlag6 + weekFlag7 + "");
                dismiss();
            }
        });


        finish_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }

    @Override
    public void show() {

        // super.show() triggers onCreate on the first call, so tvTitle and the buttons exist only
        // after it.
        super.show();

        if (!TextUtils.isEmpty(titleValue))
            tvTitle.setText(titleValue);


        if (!TextUtils.isEmpty(cancelValue))
            tvCancel.setText(cancelValue);

        if (!TextUtils.isEmpty(enterValue))
            tvEnter.setText(enterValue);

        // Button visibility is recomputed on every show from the two booleans set by showAllButton
        // and showOnlyButton.
        if (isShowAllButton) {
            tvCancel.setVisibility(View.VISIBLE);
            tvEnter.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            if (isOnlyEnterButton) {
                tvCancel.setVisibility(View.GONE);
                tvEnter.setVisibility(View.VISIBLE);
            } else {
                tvEnter.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
            }
            line.setVisibility(View.GONE);
        }

    }

    public void showAllButton() {
        isShowAllButton = true;
    }

    /**
     * true keeps only enter and false only cancel; the divider is hidden in both cases.
     */
    public void showOnlyButton(boolean Visibility) {
        isShowAllButton = false;
        isOnlyEnterButton = Visibility;
    }

    public void setTitle(String title) {
        titleValue = title;
    }

    public void setTvTitle(int msgId) {
        titleValue = getContext().getResources().getString(msgId);
    }

    public void setMessage(String msg) {
        msgValue = msg;
    }
    public void setMessage(int msgId) {
        msgValue = getContext().getResources().getString(msgId);
    }

    public void setCancelText(String cancel) {
        cancelValue = cancel;
    }

    public void setCancelText(int msgId) {
        cancelValue = getContext().getResources().getString(msgId);
    }

    public void setEnterText(String enter) {
        enterValue = enter;
    }

    public void setEnterText(int msgId) {
        enterValue = getContext().getResources().getString(msgId);
    }

    public void setOnRemindDialogClickListener(EditextDialog.OnRemindDialogClickListener listener) {
        this.listener = listener;
    }


    public interface OnRemindDialogClickListener {
        void remindDialogClick(boolean Visibility, String weekFlag);
    }

    /**
     * Handles all seven boxes: a checked state writes "1" and an unchecked state writes "0" into
     * the flag matching the box id. Ids outside week_01 to week_07 fall to default and change
     * nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean b) {

        int id = paramCompoundButton.getId();
       // The two blocks exclude each other since b is either true or false, so each event updates
       // exactly one flag.
       if (b){
           switch (id) {
               case R.id.week_01:
                   weekFlag1 = "1";
                   break;
               case R.id.week_02:
                   weekFlag2 = "1";
                   break;
               case R.id.week_03:
                   weekFlag3 = "1";
                   break;
               case R.id.week_04:

                   weekFlag4 = "1";
                   break;
               case R.id.week_05:

                   weekFlag5 = "1";
                   break;
               case R.id.week_06:

                   weekFlag6 = "1";
                   break;
               case R.id.week_07:

                   weekFlag7 = "1";
                   break;
               default:
                   break;
           }
       }
       if (!b){
           switch (id) {
               case R.id.week_01:
                   weekFlag1 = "0";
                   AppLog.e(" 1str1 "+weekFlag1);
                   break;
               case R.id.week_02:
                   weekFlag2 = "0";

                   AppLog.e("1str2  "+weekFlag2);
                   break;
               case R.id.week_03:
                   weekFlag3 = "0";
                   AppLog.e("1str3  "+weekFlag3);
                   break;
               case R.id.week_04:

                   weekFlag4 = "0";
                   AppLog.e(" 1str4 "+weekFlag4);
                   break;
               case R.id.week_05:

                   weekFlag5 = "0";
                   AppLog.e(" 1str5 "+weekFlag5);
                   break;
               case R.id.week_06:

                   weekFlag6 = "0";
                   AppLog.e("1str6  "+weekFlag6);
                   break;
               case R.id.week_07:

                   weekFlag7 = "0";
                   AppLog.e("1str7  "+weekFlag7);
                   break;
               default:
                   break;
           }
       }
        // Logs the live flags for debugging only; this order starts with weekFlag7, which is not
        // the order sent to the listener.
        AppLog.e("  "+weekFlag7+weekFlag1 + weekFlag2 + weekFlag3 + weekFlag4 + weekFlag5 + weekFlag6 + "");


    }
}
