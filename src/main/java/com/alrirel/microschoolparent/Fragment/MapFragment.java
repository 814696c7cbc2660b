/*
 * Shows a queried position on an AMap map. initView opens a progress dialog, creates the MapView
 * and reads the token and user id. initData must run after it, since it zooms the map to 16 and
 * sends the position request tagged 1. A successful reply caches the point with its time,
 * description and type, centres the map and adds a marker whose info window shows them. The
 * refresh icon redraws that marker from the cache, and lifecycle calls are passed on to the
 * MapView.
 */
package com.alrirel.microschoolparent.Fragment;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.alrirel.microschoolparent.Bean.PositionQueryBean;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.PositionQueryHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseFragment;
import com.alrirel.microschoolparent.View.MProgressDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

// 地图界面
public class MapFragment extends BaseFragment implements View.OnClickListener, Interfacebace {
    private MapView mapView;
    private AMap aMap;
    private MProgressDialog mDialog;
    private Map<Integer, LatLng> latlngs = new HashMap<>();
    private ImageView mGoBack;
    String token;
    String userId;
    /**
     * Counts marker clicks; shared by every marker since one listener serves them all.
     */
    int num = 0;
    /**
     * Last position from a reply, kept with time, desc and tapy; it stays null until then, which
     * the refresh click checks.
     */
    LatLng latLng;
    String time, desc, tapy;
    private ImageView shuaxin_iv;

    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    protected void initView(View view, Bundle savedInstanceState) {

        mDialog = MProgressDialog.show(mActivity, "", "", true);
        mDialog.show();


        mGoBack = (ImageView) view.findViewById(R.id.back_iv);
        mGoBack.setOnClickListener(this);

        mapView = (MapView) view.findViewById(R.id.map);
        shuaxin_iv = (ImageView) view.findViewById(R.id.shuaxin_iv);
        shuaxin_iv.setOnClickListener(this);
        // The MapView must get onCreate with the saved state before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        token = UsiApplication.getUisapplication().getSharedToken();
        userId = UsiApplication.getUisapplication().getSharedUseId();
        AppLog.e(" " + userId);
    }


    protected void initData() {
        initMap();
        getPositionQuery();
    }

    private void getPositionQuery() {
        new PositionQueryHttp().getPositionQueryshow(token, userId, retrofit, this, 1);
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }
    }


    // 逐段连接 latlngs 中相邻的点
    int index = 0;
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Stops both the task and its timer once index reaches the map size; with an empty map
            // the first run stops at once.
            if (index >= latlngs.size()) {
                timer.cancel();
                this.cancel();
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setUpMap(latlngs.get(index), latlngs.get(index + 1));
                }
            });
            index++;
        }
    };

    Timer timer = new Timer();

    private void initMarkerOption(LatLng latLng, String time, String desc, String tapy) {
        // Each call centres the map at zoom 16 and adds a new marker, leaving earlier ones in
        // place, so each refresh stacks another marker.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latLng);
        markerOption.title("");
        markerOption.draggable(true);
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.icon_dwxs_dt)));
        // 将Marker设置为贴地显示
        markerOption.setFlat(true);


        Marker marker = aMap.addMarker(markerOption);
        // The adapter reads the method's parameters, so the window shows the values passed in:
        // type then time on one line, and the description below.
        aMap.setInfoWindowAdapter(new AMap.ImageInfoWindowAdapter() {
            @Override
            public View getInfoWindow(final Marker marker) {

                View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);

                TextView time11 = (TextView) view.findViewById(R.id.time);
                TextView desc11 = (TextView) view.findViewById(R.id.desc);
                time11.setText(tapy + " " + time);
                desc11.setText(desc);
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }

            @Override
            public long getInfoWindowUpdateTime() {
                return 0;
            }
        });
        // The window opens right away, so the first tap on the marker hides it.
        marker.showInfoWindow();
        marker.setInfoWindowEnable(true);
        aMap.setOnMarkerClickListener(markerClickListener);
    }

    // 每次点击交替隐藏和显示信息窗
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Shows first, then toggles on num: with num at 0 the first tap hides the window, the
            // second shows it, and the third hides it again.
            marker.showInfoWindow();
            if (num % 2 == 0) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }
            num++;
            // True marks the click as handled, so the map's default marker behaviour does not run.
            return true;
        }
    };


    /**
     * 在两点之间画线
     */
    private void setUpMap(LatLng l1, LatLng l2) {

        aMap.addPolyline(new PolylineOptions().
                add(l1, l2).width(10).geodesic(true).color(Color.argb(255, 1, 1, 1)));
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
        mapView.onDestroy();

        // Cancelling stops the timer's background thread, which exists from construction even if
        // nothing was scheduled.
        timer.cancel();
        timerTask.cancel();
    }

    private void initMapXy() {

        double lat = 22.24;
        double lng = 113.53;

        // Fills keys 0 to 200, which is 201 points, stepping both values by 0.1. Key 0 is (22.24,
        // 113.53), key 1 is about (22.34, 113.63) and key 200 is about (42.24, 133.53); the sums
        // drift slightly because doubles add inexactly.
        for (int i = 0; i <= 200; i++) {
            latlngs.put(i, new LatLng(lat, lng));

            lat += 0.1;
            lng += 0.1;

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                mActivity.finish();
                break;
            case R.id.shuaxin_iv:
                // Redraws from the cached reply without a new request; before any reply the click
                // changes nothing on the map.
                if (latLng != null) {
                    initMarkerOption(latLng, time, desc, tapy);
                }
                AppLog.e("  WWW  ");
                break;
            default:
                break;
        }
    }

    private void dissDialog() {
        // Checking isShowing lets both onSucess and onError call this without dismissing twice.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onSucess(Object object, int type) {
        dissDialog();
        if (type == 1) {
            PositionQueryBean bean = (PositionQueryBean) object;
            if (bean.getResult().getCode().equals("0")) {
                // The map is updated only when datas, resultInfo and its result are all present;
                // otherwise the map keeps its view and no message appears.
                if (bean.getDatas() != null) {
                    if (bean.getDatas().getResultInfo() != null) {
                        if (bean.getDatas().getResultInfo().getResult() != null) {
                            latLng = new LatLng(bean.getDatas().getResultInfo().getResult().getLat(), bean.getDatas().getResultInfo().getResult().getLng());
                            time = bean.getDatas().getResultInfo().getResult().getTime();
                            desc = bean.getDatas().getResultInfo().getResult().getDesc();
                            tapy = bean.getDatas().getResultInfo().getResult().getType();
                            // Centres at the current zoom first; initMarkerOption then centres
                            // again at zoom 16.
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                            initMarkerOption(latLng, time, desc, tapy);
                        }
                    }
                }
            } else {
                ToastUtils.showToast(bean.getResult().getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e, int type) {
        // A failed request only closes the dialog, and the map keeps its initial view.
        dissDialog();
    }
}
