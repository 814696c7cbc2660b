// Stand-in for the BroadLink device SDK's sub-device callback (cn.com.broadlink.blletasync.callback).
package cn.com.broadlink.blletasync.callback;

public interface SubDeviceManagementCallback {

    void onPostExecute(String result);
}
