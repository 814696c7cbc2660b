/*
 * Declares the allowed media style strings default, planA and planB; the source-retained StringDef
 * lets lint flag other string values wherever the annotation is applied.
 */
package com.qualerix.mobile.lib.xbase.media.annotations;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
@StringDef({
        MediaStyle.PLANA,
        MediaStyle.PLANB,
        MediaStyle.DEFAULT
})
public @interface MediaStyle {
    String DEFAULT= "default";
    String PLANA = "planA";
    String PLANB = "planB";
}
