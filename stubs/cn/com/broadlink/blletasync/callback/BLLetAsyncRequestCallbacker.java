// Stand-in for the BroadLink device SDK's request callback (cn.com.broadlink.blletasync.callback).
package cn.com.broadlink.blletasync.callback;

public interface BLLetAsyncRequestCallbacker {

    void onPostExecute(String result);
}
