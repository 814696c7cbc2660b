/*
 * Advances a media item's offset by one on each run, stores the new value back on the item as a
 * string and reports it, with the duration, to MediaEventHelper.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.bean.media.cloud.MediaItem;

final class OffsetIncrementTask
    implements Runnable
{

    final MediaItem item;
    final MediaEventHelper helper;

    OffsetIncrementTask(MediaEventHelper mediaeventhelper, MediaItem mediaitem)
    {
        helper = mediaeventhelper;
        item = mediaitem;
    }

    public final void run() {
        String offset = item.getOffset();
        // An empty offset is stored as "0", and the local copy is parsed as 0.
        if (TextUtils.isEmpty(offset)) {
            offset = "0";
            item.setOffset("0");
        }

        int currentOffset = 0;
        int duration = 0;

        try {
            currentOffset = Integer.valueOf(offset);
            duration = Integer.valueOf(item.getDuration());
        } catch (NumberFormatException numberformatexception) {
            numberformatexception.printStackTrace();
        } finally {
            // A parse failure still advances: offset "abc" becomes "1" and reports duration 0. A
            // bad duration alone, such as "42" with "", gives 43 and duration 0.
            int i = currentOffset + 1;
            item.setOffset(String.valueOf(i));
            helper.notifyOffsetChange(i, duration);
        }
    }
}
