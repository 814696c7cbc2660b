package com.alrirel.microschoolparent.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-height list of the SOS events; a row (MyLinearLayout) that the user touches keeps the
 * list from taking the gesture.
 */
public class MyEnventListView extends MyListView {

    public MyEnventListView(Context context) {
        super(context);
    }

    public MyEnventListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
