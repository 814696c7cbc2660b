/*
 * The 4G watch's position tab: asks the watch service for the watch's last position and shows it
 * as a marker with its time and address; the refresh icon asks again, the track one opens the
 * track replay. The 2G analogue is MapFragment.
 */
package com.alrirel.microschoolparent.Fragment.Watch4G;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.alrirel.microschoolparent.Activity.Watch4G.InquiryTrailActivity;
import com.alrirel.microschoolparent.Bean.Watch4GBean.WatchLocationBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseFragment;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LocationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * AMap's MapView relies on its host forwarding lifecycle calls, which onResume, onPause,
     * onSaveInstanceState and onDestroy below do.
     */
    private MapView mapView;
    private AMap aMap;
    private TextView timeTv;
    private TextView addressTv;
    /**
     * The single marker now on the map; showPosition removes it before adding a new one, so at
     * most one stays visible.
     */
    private Marker marker;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_location;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mapView = (MapView) view.findViewById(R.id.watch_map);
        timeTv = (TextView) view.findViewById(R.id.time_tv);
        addressTv = (TextView) view.findViewById(R.id.address_tv);
        view.findViewById(R.id.refresh_tv).setOnClickListener(this);
        view.findViewById(R.id.trail_tv).setOnClickListener(this);
        // mapView.onCreate must run before getMap so the map can restore from savedInstanceState;
        // the matching save happens in onSaveInstanceState.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Zoom 16 is the starting level; showPosition keeps the same level when it recenters.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
    }

    @Override
    protected void initData() {
        // The first fetch uses the IMEI shared through the application object.
        getWatchLocation(UsiApplication.getUisapplication().getSharedImei());
    }

    /**
     * The request runs on the io scheduler and results switch to the main thread, which is needed
     * because onSuccess writes to TextViews and the map.
     */
    private void getWatchLocation(String deviceId) {
        ApiManager.getInstance()
                .getApiWatch4GService(Watch4GService.class)
                .getWatchLocation(deviceId)
                .subscribeOn(Schedulers.io())
                .compose(this.<WatchLocationBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<WatchLocationBean>() {
                    @Override
                    public void onSuccess(WatchLocationBean model) {
                        // The code is compared as the string "0"; any other value, null included,
                        // shows the server message instead of a position.
                        if (!"0".equals(model.getResult().getCode())) {
                            ToastUtils.showToast(model.getResult().getMsg());
                        } else if (model.getDatas() != null && model.getDatas().getResult() != null) {
                            WatchLocationBean.DatasBean.ResultBean result = model.getDatas().getResult();
                            // For example, lat 22.5 and lng 113.9 become LatLng(22.5, 113.9), and
                            // the marker and camera move there.
                            showPosition(new LatLng(result.getLat(), result.getLng()), result.getTime(), result.getDesc());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure is only logged; the screen keeps whatever it showed before.
                        AppLog.e("getWatchLocation " + e);
                    }
                });
    }

    /**
     * Updates the texts, recenters at zoom 16 and swaps the marker; it must run on the main
     * thread.
     */
    private void showPosition(LatLng latLng, String time, String desc) {
        timeTv.setText(time);
        addressTv.setText(desc);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        // marker is null on the first call, so there is nothing to remove yet.
        if (marker != null) {
            marker.remove();
        }
        // The marker title is the address text, and the icon bitmap is decoded from resources
        // again on every call.
        marker = aMap.addMarker(new MarkerOptions().position(latLng).title(desc)
                .icon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.icon_dwxs_dt))));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refresh_tv) {
            // The IMEI is read again on each tap, so a device changed in the application object is
            // picked up.
            getWatchLocation(UsiApplication.getUisapplication().getSharedImei());
        } else if (v.getId() == R.id.trail_tv) {
            // mActivity is provided by BaseFragment and is the context for opening the track
            // screen.
            InquiryTrailActivity.launchActivity(mActivity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view after the fragment's own teardown; the map is unusable after this
        // call.
        mapView.onDestroy();
    }
}
