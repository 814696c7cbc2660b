// Replacement for Android-PickerView's dialog (com.bigkoo.pickerview): cancel, title and submit over NumberPicker columns.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

/** The dialog is made on the first show and kept, so a later show starts from the last pick. */
abstract class BasePickerView {

    final Context context;
    String titleText = "";
    String cancelText;
    String submitText;
    int titleSize = 18;
    int contentSize = 18;
    int titleColor = Color.BLACK;
    int cancelColor = 0xFF057DFF;
    int submitColor = 0xFF057DFF;
    int titleBgColor = 0xFFF5F5F5;
    int bgColor = Color.WHITE;
    int dividerColor = 0xFFD5D5D5;
    int textColorCenter = 0xFF2A2A2A;
    boolean cyclic;
    boolean outsideCancelable = true;
    boolean centerLabel = true;
    private Dialog dialog;

    BasePickerView(Context context) {
        this.context = context;
        cancelText = context.getString(android.R.string.cancel);
        submitText = context.getString(android.R.string.ok);
    }

    /** Adds the columns to the row. */
    abstract void createColumns(LinearLayout row);

    /** Reports the columns' values to the caller's listener. */
    abstract void onSubmit();

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    /**
     * The picker is shown here as a Dialog at the bottom of the window, while by default the
     * library lays its view over the activity's decor view and uses a dialog only when asked.
     */
    private Dialog createDialog() {
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(cancelText, cancelColor, contentSize);
        TextView title = text(titleText, titleColor, titleSize);
        TextView submit = text(submitText, submitColor, contentSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        createColumns(row);
        root.addView(row);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                onSubmit();
            }
        });
        d.setContentView(root);
        d.setCanceledOnTouchOutside(outsideCancelable);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView text(String s, int color, int sizeSp) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    /** A column; its label goes beside it when only the centre shows labels, else into each value. */
    NumberPicker column(LinearLayout row, String label) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker gained setTextColor and setTextSize only in API 29, so below that the
        // centre colour and content size are not applied to the columns, unlike the library, whose
        // wheels take them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentSize,
                    context.getResources().getDisplayMetrics()));
        }
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (centerLabel && label != null && !label.isEmpty()) {
            row.addView(text(label, textColorCenter, contentSize));
        }
        return picker;
    }

    /** Sets a column to the numbers min..max, written with two digits and, unless centred, the label. */
    void setRange(NumberPicker picker, int min, int max, String label) {
        String[] values = new String[max - min + 1];
        String suffix = centerLabel || label == null ? "" : label;
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format(Locale.US, "%02d", min + i) + suffix;
        }
        setValues(picker, min, values);
    }

    void setValues(NumberPicker picker, int min, String[] values) {
        int value = picker.getValue();
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(min + values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(value);
        picker.setWrapSelectorWheel(cyclic);
    }
}
