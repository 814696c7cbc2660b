/*
 * Shows one alert location on an AMap map. The "lat" and "lng" string extras become the marker
 * position, and the "bean" extra supplies the text of its info window. initMap does the camera,
 * marker, 300-metre circle and click setup only while aMap is still null. The lifecycle overrides
 * forward each event to the map view, and tapping the marker toggles its info window.
 */
package com.alrirel.microschoolparent.Activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.alrirel.microschoolparent.Bean.AlertLogallBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.View.BaseActivity;

public class MapActivity extends BaseActivity implements View.OnClickListener{
    MapView mapView;
    ImageView back_iv;
    String lat,lng;
    double latd, lngd;
    LatLng latLng;
    AlertLogallBean.DatasBean.AlertLogBean.ResultBean resultBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setTitileColor(0);
        lat=getIntent().getStringExtra("lat");
        lng=getIntent().getStringExtra("lng");
        resultBean=getIntent().getParcelableExtra("bean");
        // Double.parseDouble throws for a null or non-numeric string, so both extras must be
        // present and numeric before the screen can open.
        latd = Double.parseDouble(lat);
        lngd = Double.parseDouble(lng);
        latLng = new LatLng(latd, lngd);
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map);
        back_iv= (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);
        // The map view receives onCreate before initMap calls getMap for the first time.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    public void setTitileColor(int number) {
        UsiApplication.getUisapplication().setTitileColor(number, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
        }
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            // This zoom is replaced at once by the zoom-15 move that initMarkerOption makes onto
            // the marker.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            initMarkerOption(latLng);
        }
    }

    /**
     * Counts marker taps; the markerClickListener uses its parity to decide between showing and
     * hiding the info window.
     */
    int num = 0;

    private void initMarkerOption(LatLng latLng) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("");
        markerOptions.visible(true);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_dwxs_dt)));
        final Marker addMarker = aMap.addMarker(markerOptions);
        // The 300-metre circle is centred on the marker, with a half-transparent blue fill and no
        // outline.
        aMap.addCircle(new CircleOptions().center(markerOptions.getPosition())
                .radius(300).fillColor(Color.argb(0x7f, 0x77, 0xac, 0xee)).strokeWidth(0));
        // Both callbacks build the same layout from resultBean, showing type and time in one field
        // and the description in the other, so resultBean must be non-null when a window opens.
        // Only getInfoWindow returns its view.
        aMap.setInfoWindowAdapter(new AMap.ImageInfoWindowAdapter() {
            @Override
            public View getInfoContents(Marker marker) {
                View inflate = getLayoutInflater().inflate(R.layout.custom_info_window, null);
                TextView time = (TextView) inflate.findViewById(R.id.time);
                TextView desc = (TextView) inflate.findViewById(R.id.desc);
                time.setText(resultBean.getType()+" "+resultBean.getTime());
                desc.setText(resultBean.getDesc());
                return null;
            }

            @Override
            public View getInfoWindow(Marker marker) {
                View inflate = getLayoutInflater().inflate(R.layout.custom_info_window, null);
                TextView time = (TextView) inflate.findViewById(R.id.time);
                TextView desc = (TextView) inflate.findViewById(R.id.desc);
                time.setText(resultBean.getType()+" "+resultBean.getTime());
                desc.setText(resultBean.getDesc());
                return inflate;
            }

            @Override
            public long getInfoWindowUpdateTime() {
                return 0;
            }
        });
        addMarker.setInfoWindowEnable(true);
        aMap.setOnMarkerClickListener(markerClickListener);
    }

    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // An even count shows the window and an odd count hides it, so the first tap (num 0)
            // opens it and the second closes it. Returning true consumes the click.
            if (num % 2 == 1) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }
            num++;
            return true;
        }
    };
    private AMap aMap;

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
    }
}
