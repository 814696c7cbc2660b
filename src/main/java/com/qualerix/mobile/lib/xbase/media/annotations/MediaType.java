/*
 * Declares the two media type strings, link and play, as a source-only StringDef, so lint can
 * check annotated String values.
 */
package com.qualerix.mobile.lib.xbase.media.annotations;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
@StringDef({
        MediaType.LINK,
        MediaType.PLAY
})
public @interface MediaType {
    String LINK = "link";
    String PLAY = "play";
}
