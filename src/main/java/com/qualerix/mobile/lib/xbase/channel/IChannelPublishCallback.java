/*
 * Told whether a channel publish succeeded or failed; neither call carries details.
 */
package com.qualerix.mobile.lib.xbase.channel;

public interface IChannelPublishCallback {

    void onSucceed();

    void onFailed();
}
