package com.alrirel.microschoolparent.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Row of an SOS event (text, pictures, audio): while a finger is on it, the list that holds it
 * (setMylv) does not take the gesture, so the row's own views get it.
 */
public class MyLinearLayout extends LinearLayout {
    private MyEnventListView mylv;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMylv(MyEnventListView mylv) {
        this.mylv = mylv;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mylv != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mylv.requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mylv.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
