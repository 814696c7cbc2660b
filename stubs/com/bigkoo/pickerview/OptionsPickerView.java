// Replacement for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): a one-list picker dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private List<T> items = new ArrayList<>();
    private int selected;
    private NumberPicker picker;

    OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
        if (picker != null) {
            showItems();
        }
    }

    @Override
    void createColumns(LinearLayout row) {
        picker = column(row, null);
        showItems();
        picker.setValue(selected);
    }

    private void showItems() {
        String[] values = new String[Math.max(items.size(), 1)];
        values[0] = "";
        for (int i = 0; i < items.size(); i++) {
            values[i] = String.valueOf(items.get(i));
        }
        setValues(picker, 0, values);
    }

    @Override
    void onSubmit() {
        if (!items.isEmpty()) {
            // The second and third options are always 0 and the view is null, unlike the library,
            // which can show linked second and third lists and passes the tapped button.
            listener.onOptionsSelect(picker.getValue(), 0, 0, null);
        }
    }

    public static class Builder {
        private final OptionsPickerView view;

        public Builder(Context context, OnOptionsSelectListener listener) {
            view = new OptionsPickerView(context, listener);
        }

        public Builder setTitleText(String text) {
            view.titleText = text;
            return this;
        }

        public Builder setContentTextSize(int sp) {
            view.contentSize = sp;
            return this;
        }

        public Builder setDividerColor(int color) {
            view.dividerColor = color;
            return this;
        }

        /**
         * option2 is ignored, since only one column exists here.
         */
        public Builder setSelectOptions(int option1, int option2) {
            view.selected = option1;
            return this;
        }

        public Builder setBgColor(int color) {
            view.bgColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            view.titleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            view.titleColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            view.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            view.submitColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            view.textColorCenter = color;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            view.centerLabel = centerLabel;
            return this;
        }

        public OptionsPickerView build() {
            return view;
        }
    }
}
