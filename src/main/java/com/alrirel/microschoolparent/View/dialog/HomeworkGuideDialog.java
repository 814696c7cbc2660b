/*
 * Full-screen guide dialog in the dialog_custom style; a click on the guide_root view closes it.
 */
package com.alrirel.microschoolparent.View.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alrirel.microschoolparent.R;

/**
 * First-time guide over the exercise screen: swipe to change question. A tap anywhere closes it.
 */
public class HomeworkGuideDialog extends Dialog {

    public HomeworkGuideDialog(Context context) {
        super(context, R.style.dialog_custom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_homework_guide);
        // Called after setContentView so the window fills the screen; guide_root then covers every
        // spot that can be tapped.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.guide_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
