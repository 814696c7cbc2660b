/*
 * When run, sets MediaEventHelper's static requestingPlayInfo flag back to false.
 */
package com.qualerix.mobile.lib.xbase.media.helper;

final class ResetFlagTask
    implements Runnable
{

    final MediaEventHelper helper;

    ResetFlagTask(MediaEventHelper mediaeventhelper)
    {
        helper = mediaeventhelper;
    }

    public final void run()
    {
        MediaEventHelper.requestingPlayInfo.set(false);
    }
}
