// Stand-in for the BroadLink device SDK (cn.com.broadlink.blletasync): no BroadLink device is reachable, so every call answers that the SDK is unavailable.
package cn.com.broadlink.blletasync;

import android.content.Context;

import cn.com.broadlink.blletasync.callback.BLLetAsyncRequestCallbacker;
import cn.com.broadlink.blletasync.callback.DeviceConfigCallback;
import cn.com.broadlink.blletasync.callback.SubDeviceManagementCallback;

public final class BLLetAsync {

    private static final String UNAVAILABLE = "{\"status\":-1,\"msg\":\"BroadLink SDK not available\"}";

    private static final BLLetAsync INSTANCE = new BLLetAsync();

    private BLLetAsync() {
    }

    public static BLLetAsync getInstance() {
        return INSTANCE;
    }

    public String sdkInit(Context context, String license) {
        return UNAVAILABLE;
    }

    public void sdkDestroy() {
    }

    public void accountManagement(String action, String params, BLLetAsyncRequestCallbacker callback) {
        callback.onPostExecute(UNAVAILABLE);
    }

    public void familyManagement(String action, String params, BLLetAsyncRequestCallbacker callback) {
        callback.onPostExecute(UNAVAILABLE);
    }

    public void productManagement(String action, String params, BLLetAsyncRequestCallbacker callback) {
        callback.onPostExecute(UNAVAILABLE);
    }

    public void iRService(String action, String params, BLLetAsyncRequestCallbacker callback) {
        callback.onPostExecute(UNAVAILABLE);
    }

    public void deviceConfig(String action, String params, DeviceConfigCallback callback) {
        callback.configProgress(UNAVAILABLE);
    }

    public void deviceControl(String did, String subDid, String command, String params, BLLetAsyncRequestCallbacker callback) {
        callback.onPostExecute(UNAVAILABLE);
    }

    public void subDeviceManagement(String action, String did, String params, SubDeviceManagementCallback callback) {
        callback.onPostExecute(UNAVAILABLE);
    }
}
