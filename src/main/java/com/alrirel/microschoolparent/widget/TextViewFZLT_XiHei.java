/*
 * A TextView that applies the shared InitTypeface.FZLT_XI_HEI after each of its three constructors
 * runs, whether built in code or inflated from XML. Because it is set after super, it replaces any
 * typeface given in XML attributes.
 */
package com.alrirel.microschoolparent.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextViewFZLT_XiHei extends TextView {

    public TextViewFZLT_XiHei(Context context) {
        super(context);
        this.setTypeface(InitTypeface.FZLT_XI_HEI);
    }

    public TextViewFZLT_XiHei(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(InitTypeface.FZLT_XI_HEI);
    }

    public TextViewFZLT_XiHei(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setTypeface(InitTypeface.FZLT_XI_HEI);
    }
}
