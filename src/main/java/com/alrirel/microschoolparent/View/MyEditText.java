/*
 * EditText that adds nothing to AppCompatEditText; the three constructors pass straight through,
 * so it can be built in code or from XML, with or without a style.
 */
package com.alrirel.microschoolparent.View;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The name and number fields of the phone-number screens.
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
