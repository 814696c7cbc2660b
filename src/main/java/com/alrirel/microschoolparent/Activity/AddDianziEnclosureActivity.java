/*
 * Lets the user create or edit a circular fence on an AMap map. A location fix or a map tap sets
 * the centre, a SeekBar sets the radius, an EditText sets the name, and the confirm button sends
 * an add or update request. The "tapy" intent extra chooses the mode: 2 edits a fence whose name,
 * radius and centre come from the intent, 1 creates a new one, and any other value makes confirm
 * do nothing. The callbacks update shared fields (latLng01 from location, latLng02 from taps,
 * latLng03 for the edited fence, distance as a metre string), and onClick reads them. Replies come
 * back through onSucess, with funCode 2 for add and 3 for update.
 */
package com.alrirel.microschoolparent.Activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.alrirel.microschoolparent.Bean.AddElectronRailBean;
import com.alrirel.microschoolparent.Bean.ElectronRailListBean;
import com.alrirel.microschoolparent.Bean.UpdateElectronRailBean;
import com.alrirel.microschoolparent.Http.AddElectronRailHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.UpdateElectronRailHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddDianziEnclosureActivity extends BaseActivity implements View.OnClickListener, Interfacebace {
    ImageView back_iv;
    TextView banjin_tv, queding_tv;

    SeekBar tuodong_sb;
    EditText weilanname_et;

    /**
     * latLng01 is the last located position and latLng02 the last tapped point. In create mode,
     * confirm sends latLng02 only once isonMapClick is set.
     */
    private LatLng latLng01,latLng02;
    LatLng latLng03;
    int rID;
    int tapy;
    String name, radius;//名称和和圆的半径
    String token, latitude, longitude;//token和经纬度
    /**
     * distance is the radius in metres as a decimal string. It is parsed with Integer.parseInt
     * when drawing and sent unchanged in requests.
     */
    String distance, regionId;
    private MapView mapView;
    private AMap aMap;
    private MProgressDialog mDialog;
    Circle circle;
    MarkerOptions markerOptions;
    boolean isonMapClick;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private double lat, lon;
    double regionLat=0.0, regionLng=0.0;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Outside edit mode, each successful fix recentres the map and redraws the marker and
        // circle at the device position, using distance or 300 m if distance is empty. In edit
        // mode the stored fence stays where it is.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    aMapLocation.getLocationType();//获取当前定位结果来源
                    lat = aMapLocation.getLatitude();//获取纬度
                    lon = aMapLocation.getLongitude();//获取经度
                    AppLog.e( " 经纬度： "+aMapLocation.getLatitude()+" "+ aMapLocation.getLongitude() );
                    aMapLocation.getAccuracy();//获取精度信息
                    aMapLocation.getAddress();//地址
                    aMapLocation.getCountry();//国家信息
                    aMapLocation.getProvince();//省信息
                    aMapLocation.getCity();//城市信息
                    aMapLocation.getDistrict();//城区信息
                    aMapLocation.getStreet();//街道信息
                    aMapLocation.getStreetNum();//街道门牌号信息
                    aMapLocation.getCityCode();//城市编码
                    aMapLocation.getAdCode();//地区编码
                    aMapLocation.getAoiName();//获取当前定位点的AOI信息
                    aMapLocation.getBuildingId();//获取当前室内定位的建筑物Id
                    aMapLocation.getFloor();//获取当前室内定位的楼层
                    aMapLocation.getGpsAccuracyStatus();//获取GPS的当前状态
                    //获取定位时间
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(aMapLocation.getTime());
                    df.format(date);
                    if (tapy != 2) {
                        AppLog.e( "  "+lat +"  lon"+lon);
                        latLng01 = new LatLng(lat, lon);
                        if (!TextUtils.isEmpty(distance)){
                            initMark(latLng01, distance);
                        }else {
                            initMark(latLng01, "300");
                        }
                    }
                } else {
                    //定位失败
                    ToastUtils.showToast("请打开手机的定位权限 ！！！");
                    // For any non-zero error code, the code and its message are logged after the
                    // toast.
                    AppLog.e( "AmapErrorlocation Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo() );
                }
            }
        }
    };
    //地图的点击事件
    AMap.OnMapClickListener onMapClickListener = new AMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // A tap replaces the located point for creation. In edit mode the tap is recorded but
            // nothing is redrawn.
            latLng02 = latLng;
            isonMapClick = true;
            if (tapy != 2) {
                initMark(latLng, distance);
            }
        }
    };
    ElectronRailListBean.DatasBean.ElectronRailListBeanaa.ResultBean.RegionpointBean regionpointBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adddianzienclosure);
        mDialog = MProgressDialog.show(this, "", "", true);
        token = UsiApplication.getUisapplication().getToken();
        // rID identifies the fence to update and is 0 when the extra is absent.
        rID = getIntent().getIntExtra("rID", 0);
        tapy = getIntent().getIntExtra("tapy", 0);
        setTitileColor(0);
        // The default radius is 300 m, the SeekBar's minimum. Edit mode replaces it with the
        // intent's radius string before initView reads it.
        distance = "300";
        if (tapy == 2) {
            name = getIntent().getStringExtra("name");
            distance = getIntent().getStringExtra("radius");
            regionpointBean = getIntent().getParcelableExtra("RegionpointBean");
        }
        // initView must run before initMap, because initMap needs mapView and initView reads the
        // edit-mode name and distance.
        initView(savedInstanceState);
        initMap();
    }

    //初始化地图
    private void initMap() {
        // aMap is obtained once and zoomed to level 16 before any drawing. Both initMark and
        // huaYuan rely on it being set.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }
        aMap.setOnMapClickListener(onMapClickListener);
        //初始化定位
        mLocationClient = new AMapLocationClient(UsiApplication.getUisapplication());
//设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
//初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        /**
         * 设置定位场景为签到
         */
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // The client is first given the sign-in option and restarted here. Below, it is given
        // mLocationOption and started again.
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
//给定位客户端对象设置定位参数
        /**
         * 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
         */
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /**
         * 设置为单次定位
         */
        mLocationOption.setOnceLocation(true);
        /**
         * 设置单次定位时返回最近的精确结果
         */
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setInterval(1000);
//设置返回地址信息
        mLocationOption.setNeedAddress(true);
        /**
         * 设置允许模拟位置
         */
        mLocationOption.setMockEnable(true);
        /**
         * 单位是毫秒
         */
        mLocationOption.setHttpTimeOut(20000);
        /**
         * 设置是否开启缓存
         */
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
//启动定位
        mLocationClient.startLocation();
        //初始化圆圈
        if (tapy == 2) {
            // In edit mode the stored centre becomes latLng03, and the circle is drawn there at
            // once with the intent's radius.
            regionLat = regionpointBean.getLat();
            regionLng = regionpointBean.getLng();
            latLng03 = new LatLng(regionLat, regionLng);
            AppLog.e("   "+regionpointBean.getLng()+"  " +regionpointBean.getLat());
            initMark(new LatLng(regionLat, regionLng), distance);
        }

    }

    /**
     * 初始化页面控件
     */
    private void initView(@Nullable Bundle savedInstanceState) {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);
        banjin_tv = (TextView) findViewById(R.id.banjin_tv);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        tuodong_sb = (SeekBar) findViewById(R.id.tuodong_sb);
        // Progress 0..2700 is offset by 300, giving radii from 300 to 3000 m. For example,
        // progress 700 becomes "1000" and the label "1000米".
        tuodong_sb.setMax(2700);
        banjin_tv.setText("300米");
        tuodong_sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override// 拖动事件
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only the label and distance change. The circle is redrawn once,
                // on release.
                banjin_tv.setText(progress + 300 + "米");
                distance = "" + (seekBar.getProgress() + 300);
                AppLog.e(" distance1 " + distance);
            }

            @Override// 开始拖动事件
            public void onStartTrackingTouch(SeekBar seekBar) {// 开始拖动时的事件处理
            }

            @Override// 停止拖动事件
            public void onStopTrackingTouch(SeekBar seekBar) {// 停止拖动时的事件处理
                radius = "" + (seekBar.getProgress() + 300);
                distance = "" + (seekBar.getProgress() + 300);
                banjin_tv.setText(seekBar.getProgress() + 300 + "米");
                AppLog.e(" distance22 " + distance);
                // huaYuan redraws around latLng03 in edit mode and around the tapped latLng02 or
                // the located latLng01 otherwise.
                huaYuan(distance, latLng03);
            }
        });
        tuodong_sb.setProgress(0);

        weilanname_et = (EditText) findViewById(R.id.weilanname_et);
        queding_tv = (TextView) findViewById(R.id.queding_tv);
        queding_tv.setOnClickListener(this);
        //编辑框输入
        weilanname_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // name follows every edit, so confirm always sends the current field text. In edit
                // mode, the setText below fills it as well.
                name = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (tapy == 2) {
            weilanname_et.setText(name);
            // Puts the cursor after the prefilled name.
            weilanname_et.setSelection(name.length());
            banjin_tv.setText(distance + "米");
            // setProgress fires onProgressChanged, which rewrites distance from the new progress.
            // For example, a stored "500" gives progress 200, and distance becomes "500" again.
            tuodong_sb.setProgress(Integer.parseInt(distance) - 300);
        }
    }

    /**
     * 画圆
     */
    private void huaYuan(String distance, LatLng latLng03) {
        //先清除地图上所有的点
        aMap.clear();
        //移动地图到指定位置
        if (tapy == 2) {
            // Edit mode centres on the stored fence point at zoom 15; other modes use the tapped
            // point if any, else the located point.
            AppLog.e("  "+tapy +"    "+regionLat+"   "+regionLng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng03, 15));
            //定义一个marker
            markerOptions = new MarkerOptions();
            //绑定经纬度到这个mark上
            markerOptions.position(latLng03);
        } else {
            LatLng centre = isonMapClick ? latLng02 : latLng01;
            if (centre == null) {
                return;
            }
            //移动地图到指定位置
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, 15));
            //定义一个marker
            markerOptions = new MarkerOptions();
            //绑定经纬度到这个mark上
            markerOptions.position(centre);
        }
        // Marker and circle share one centre. The circle radius is distance in metres, with a
        // translucent fill (alpha 127 of 255) and no stroke.
        markerOptions.title("");
        markerOptions.visible(true);
        //定义一个图标
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dinwei));
        //设置Marker上要显示图标
        markerOptions.icon(bitmapDescriptor);
        //给地图放上mark
        aMap.addMarker(markerOptions);
        // 绘制一个圆形
        circle = aMap.addCircle(new CircleOptions().center(markerOptions.getPosition()).radius(Integer.parseInt(distance)).fillColor(Color.argb(127, 119, 172, 238)).strokeWidth(0)); // 边框宽度
    }

    //初始化mark
    private void initMark(LatLng latLng01, String radius) {
        //先清除地图上所有的点
        aMap.clear();
        //移动地图到指定位置
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng01, 15));
        //定义一个marker
        markerOptions = new MarkerOptions();
        //绑定经纬度到这个mark上
        markerOptions.position(latLng01);
        // Draws the same way as huaYuan but around the given point, so the latest caller (location
        // fix, tap or stored centre) decides the centre. aMap.clear() runs first, so only one
        // marker and one circle remain.
        markerOptions.title("");
        markerOptions.visible(true);
        //定义一个图标
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.dinwei));
        //设置Marker上要显示图标
        markerOptions.icon(bitmapDescriptor);
        //给地图放上mark
        aMap.addMarker(markerOptions);
        //添加圆圈
        // 绘制一个圆形
        circle = aMap.addCircle(new CircleOptions().center(markerOptions.getPosition()).radius(Integer.parseInt(radius)).fillColor(Color.argb(127, 119, 172, 238)).strokeWidth(0)); // 边框宽度
    }

    /**
     * 地图控件移动的时候定位不动点
     */
    public LatLng getMapCenterPoint() {
        // Returns the map coordinate under the centre of the map view: the view's x and y position
        // plus half its width and height, converted by the current projection. For example, a
        // 1080x1600 view at (0,0) samples pixel (540,800).
        int left = mapView.getLeft();
        int top = mapView.getTop();
        int right = mapView.getRight();
        int bottom = mapView.getBottom();
        // Get the center point of the map layout, and convert it to LatLng.
        int x = (int) (mapView.getX() + (right - left) / 2);
        int y = (int) (mapView.getY() + (bottom - top) / 2);
        LatLng geoPoint = aMap.getProjection().fromScreenLocation(new Point(x, y));
        return geoPoint;
    }

    /**
     * 创建围栏
     */
    private void setAddElectronRail(LatLng latLng, String radius, String name) {
        // An empty name only shows a toast; no request is sent and the dialog is not shown.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入围栏名！");
        } else {
            mDialog.show();
            // Coordinates go as decimal strings. funCode 2 marks the reply as an add, so onSucess
            // parses it as AddElectronRailBean.
            new AddElectronRailHttp().getAddElectronRailshow(token, "" + latLng.latitude, "" + latLng.longitude, radius, name, retrofit, this, 2);
        }
    }

    /**
     * 修改围栏
     */
    private void setpdateElectronRail(String regionId, String name, String radius) {
        mDialog.show();
        AppLog.e("  "+rID);
        // The fence is addressed by rID from the intent, and funCode 3 routes the reply to the
        // update branch.
        new UpdateElectronRailHttp().getUpdateElectronRailshow(token, rID + "", name, radius, retrofit, this, 3);
    }

    @Override
    public void setTitileColor(int r) {
        // Title colouring is delegated to the application object; onCreate calls this with 0.
        UsiApplication.getUisapplication().setTitileColor(r, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.queding_tv:
                // Create mode picks the tapped point once any tap has happened, and otherwise the
                // last location fix. Update mode sends only name and radius.
                if (tapy == 1) {
                    if (isonMapClick) {
                        setAddElectronRail(latLng02, distance, name);
                    } else if (latLng01 != null) {
                        setAddElectronRail(latLng01, distance, name);
                    } else {
                        ToastUtils.showToast("正在定位，请稍候或点击地图选择位置");
                    }
                } else if (tapy == 2) {
                    setpdateElectronRail(rID + "", name, distance + "");
                }
                break;
        }
    }

    private void dissDialog() {
        // Dismisses only when the dialog is showing, so a reply arriving while it is hidden does
        // nothing here.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onSucess(Object response, int funCode) {
        dissDialog();
        switch (funCode) {
            case 2:
                AddElectronRailBean electronRailBean = (AddElectronRailBean) response;
                // Server code "0" means success and closes the screen. Any other code shows the
                // server message and keeps the form open for another try.
                if ("0".equals(electronRailBean.getResult().getCode())) {
                    finish();
                } else {
                    ToastUtils.showToast(electronRailBean.getResult().getMsg());
                }
                break;
            case 3:
                UpdateElectronRailBean railBean = (UpdateElectronRailBean) response;
                if ("0".equals(railBean.getResult().getCode())) {
                    finish();
                } else {
                    ToastUtils.showToast(railBean.getResult().getMsg());
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e, int funCode) {
        // An error only closes the dialog; the form stays as it was.
        dissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the activity lifecycle forwarded: onCreate in initView, and resume, pause,
        // save and destroy here.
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
    protected void onStop() {
        // Location updates stop when the screen is hidden, and onResume does not restart them.
        super.onStop();
        //停止定位
        mLocationClient.stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The location client is released with the activity, after the map view.
        mLocationClient.onDestroy();//销毁定位客户端
    }
}
