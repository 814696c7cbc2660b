package com.alrirel.microschoolparent.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager of the robot page, whose swiping the screen turns off; as SwitchViewPager.
 */
public class ControlViewPager extends SwitchViewPager {

    public ControlViewPager(Context context) {
        super(context);
    }

    public ControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
