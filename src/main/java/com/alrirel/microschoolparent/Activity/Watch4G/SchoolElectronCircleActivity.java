/*
 * A fence that the school set for the 4G watch: its name, place and radius on the map. The parent
 * can look but not change it; fences of the parent's own open ReviseElectronCircle02Activity.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.alrirel.microschoolparent.Bean.Watch4GBean.GetFenceListBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.View.BaseActivity;

/**
 * Draws one fence read from a parcelled fence list item. The text views show its name, description
 * and size, and the map is centred on its lat and lng, with a marker and a filled circle whose
 * radius is the fence size. MapView needs the activity's lifecycle calls forwarded to it, and the
 * onCreate, onResume, onPause, onSaveInstanceState and onDestroy overrides do that. Nothing here
 * is edited or sent back.
 */
public class SchoolElectronCircleActivity extends BaseActivity implements View.OnClickListener {

    private MapView watchMapView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schoolelectroncircle);
        LightStatusBarUtils.StatusBar(this);
        GetFenceListBean.DatasBean datasBean = getIntent().getParcelableExtra("datasBean");
        ((TextView) findViewById(R.id.fence_name_tv)).setText(datasBean.getFenceName());
        ((TextView) findViewById(R.id.address_tv)).setText(datasBean.getDes());
        ((TextView) findViewById(R.id.radius_tv)).setText(datasBean.getFenceSize() + "米");
        findViewById(R.id.back_iv).setOnClickListener(this);
        watchMapView = (MapView) findViewById(R.id.watch_map);
        // Must run before getMap so the map view is built with any saved state.
        watchMapView.onCreate(savedInstanceState);
        AMap aMap = watchMapView.getMap();
        // The coordinates are strings in the bean, and parseDouble throws on null or non-numeric
        // text, so both must hold numbers.
        LatLng latLng = new LatLng(Double.parseDouble(datasBean.getLat()), Double.parseDouble(datasBean.getLng()));
        // Centres on the fence at zoom level 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_locatio_fence))));
        // The radius is in metres: a size of "200" gives a 200.0 m circle. An alpha of 127 out of
        // 255 fills it about half transparent, and a stroke width of 0 draws no border.
        aMap.addCircle(new CircleOptions().center(latLng)
                .radius(Double.parseDouble(datasBean.getFenceSize() + ""))
                .fillColor(Color.argb(127, 153, 197, 255))
                .strokeWidth(0));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        watchMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        watchMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        watchMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is released before the activity's own teardown.
        watchMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setTitileColor(int color) {

    }

    /**
     * Puts the bean as a Parcelable under the key that onCreate reads with getParcelableExtra.
     */
    public static void launchActivity(Activity activity, GetFenceListBean.DatasBean datasBean) {
        Intent intent = new Intent(activity, SchoolElectronCircleActivity.class);
        intent.putExtra("datasBean", datasBean);
        activity.startActivity(intent);
    }
}
