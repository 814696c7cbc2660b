// Stand-in for the BroadLink device SDK's device config callback (cn.com.broadlink.blletasync.callback).
package cn.com.broadlink.blletasync.callback;

public interface DeviceConfigCallback {

    void configProgress(String progress);
}
