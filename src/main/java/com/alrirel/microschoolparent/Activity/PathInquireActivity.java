/*
 * Shows a map where a parent picks a start and end time, fetches the recorded track for that span
 * and plays it back. On create, a single location fix marks the device on the map. A shared time
 * picker fills startTime or endTime, depending on swtch. The query button sends both times through
 * TrackQueryHttp, and onSucess then hands the points to showGuiji. showGuiji draws them as a
 * polyline and builds the SmoothMoveMarker that the play button starts, so play only works after a
 * query has returned points.
 */
package com.alrirel.microschoolparent.Activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.bigkoo.pickerview.TimePickerView;
import com.alrirel.microschoolparent.Bean.TrackQueryBean;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.TrackQueryHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.DateUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements View.OnClickListener for the five tappable views and Interfacebace so TrackQueryHttp
 * can report the query result back through onSucess and onError.
 */
public class PathInquireActivity extends BaseActivity implements View.OnClickListener, Interfacebace {
    ImageView back_iv;
    TextView startime_tv, endtime_tv, play_tv, chaxun_tv;
    private MapView mapView;
    private AMap aMap;

    TimePickerView pvTime;
    /**
     * startTime and endTime hold the picker's formatted text, such as "2019-03-05 08:30", and stay
     * null until picked; token is read once in onCreate and sent with every track query.
     */
    String startTime, endTime,token;
    /**
     * Tells the shared picker which field its result belongs to: 1 for the start time, 2 for the
     * end time, set just before pvTime.show().
     */
    int swtch;
    /**
     * Null until a query returns points; the play button checks it before starting the marker that
     * showGuiji builds in the same call.
     */
    List<TrackQueryBean.DatasBean.TrackQueryBeanaa.ResultBean> listbean;
    private LatLng latLng01;
    private double lat;
    private double lon;
    SmoothMoveMarker smoothMarker;
    private MProgressDialog mDialog;
    DateListenler dateListenler;
    Calendar endDate;
    /**
     * Epoch milliseconds of the chosen start and end, parsed by DateUtils.stampTohaomiao in
     * gettrackQuery.
     */
    Long t1,t2;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pathinquire);
        token=UsiApplication.getUisapplication().getSharedToken();
        setTitileColor(0);
        // The dialog is kept in a field and reused: gettrackQuery shows it before each request and
        // dissDialog hides it on either callback.
        mDialog = MProgressDialog.show(this, "", "", true);
        // initView must run before initMap, because initMap reads the map from mapView, which
        // needs onCreate(savedInstanceState) forwarded first.
        initView(savedInstanceState);
        initMap();
        timePickerView();
        setDateListenler(new DateListenler() {
            @Override
            public void date(String year, String month, String day) {
                AppLog.e("  "+year+month+day);
                // Writes into the endDate field created in timePickerView, so it depends on
                // timePickerView having run just above.
                endDate.set(Integer.parseInt(year),Integer.parseInt(month),Integer.parseInt(day));
            }
        });
    }
    private void initView(Bundle savedInstanceState) {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        startime_tv = (TextView) findViewById(R.id.startime_tv);
        endtime_tv = (TextView) findViewById(R.id.endtime_tv);
        play_tv = (TextView) findViewById(R.id.play_tv);
        chaxun_tv = (TextView) findViewById(R.id.chaxun_tv);
        mapView=(MapView) findViewById(R.id.map);
        // MapView must receive the activity's lifecycle calls; this one, with onResume, onPause,
        // onSaveInstanceState and onDestroy below, completes the set.
        mapView.onCreate(savedInstanceState);
        back_iv.setOnClickListener(this);
        startime_tv.setOnClickListener(this);
        endtime_tv.setOnClickListener(this);
        play_tv.setOnClickListener(this);
        chaxun_tv.setOnClickListener(this);
    }
    interface DateListenler {
        void date(String year, String month, String day);

    }

    public DateListenler getDateListenler() {
        return dateListenler;
    }

    public void setDateListenler(DateListenler dateListenler) {
        this.dateListenler = dateListenler;
    }

    /**
     * aMap is fetched only once; the zoom of 16 holds only until the first fix, when initMark
     * recentres at 15.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }
        locationtMap();
    }
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Runs on each fix; with the once-location option only one fix is expected. Error code 0 means
     * success: the coordinates are stored in lat and lon and shown through initMark. Any other
     * code shows a toast asking for location permission and logs the SDK's code and message.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    //定位类型:可通过此字段判断是GPS定位结果、网络定位结果，还是离线定位结果
                    int type = amapLocation.getLocationType();
                    //纬度:
                    lat = amapLocation.getLatitude();
                    //经度:
                    lon = amapLocation.getLongitude();
                    //定位精确度(单位:米):
                    float accuracy = amapLocation.getAccuracy();
                    //地址:
                    String address = amapLocation.getAddress();
                    //国家信息:
                    String country = amapLocation.getCountry();
                    //省信息:
                    String province = amapLocation.getProvince();
                    //城市信息:
                    String city = amapLocation.getCity();
                    //城区信息:
                    String district = amapLocation.getDistrict();
                    //街道信息:
                    String street = amapLocation.getStreet();
                    //街道门牌号信息:
                    String streetNum = amapLocation.getStreetNum();
                    //城市编码:
                    String cityCode = amapLocation.getCityCode();
                    //地区编码:
                    String adCode = amapLocation.getAdCode();
                    //获取当前定位点的AOI信息:
                    String aoiName = amapLocation.getAoiName();
                    //获取当前室内定位的建筑物Id:
                    String buildingId = amapLocation.getBuildingId();
                    //获取当前室内定位的楼层:
                    String floor = amapLocation.getFloor();
                    //获取GPS的当前状态:
                    int gpsStatus = amapLocation.getGpsAccuracyStatus();
                    latLng01 = new LatLng(lat, lon);
                    initMark(latLng01);
                    AppLog.e(" 获取定位时间 " + amapLocation.getLatitude());
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    ToastUtils.showToast("请打开手机的定位权限！！！");
                    AppLog.e("AmapErrorlocation Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Two option objects are applied in turn. The first sets only the SignIn purpose and is
     * followed by a stop and start so the purpose takes effect. Then mLocationOption replaces it
     * with a high-accuracy single fix, a 20000 ms HTTP timeout and no cache, and location starts
     * again.
     */
    private void locationtMap() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();

        AMapLocationClientOption option = new AMapLocationClientOption();

        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setInterval(1000);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);
        mLocationOption.setHttpTimeOut(20000);
        mLocationOption.setLocationCacheEnable(false);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Clears every overlay first, so each fix leaves exactly one marker, then centres at zoom 15
     * on it using the same icon as the playback marker.
     */
    private void initMark(LatLng latLng01) {
        aMap.clear();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng01, 15));
        MarkerOptions option = new MarkerOptions();
        option.position(latLng01);
        option.title("");
        option.visible(true);
        option.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(PathInquireActivity.this.getResources(),
                        R.mipmap.icon_dwfh_xxh)));
        aMap.addMarker(option);
    }
    @Override
    public void setTitileColor(int rgb) {
        UsiApplication.getUisapplication().setTitileColor(rgb, this);
    }


    @Override
    public void onClick(View v) {
        // Start and end taps share one picker and differ only in the swtch value they set before
        // showing it.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.startime_tv:
                swtch = 1;
                pvTime.show();
                break;
            case R.id.endtime_tv:
                swtch = 2;
                pvTime.show();
                break;
            case R.id.play_tv:
                if (isfirst) {
                    isfirst = false;
                }
                // listbean is null before any query and stays null while no query has returned
                // points, because showGuiji is the only place that sets it; smoothMarker is
                // created in the same call, so a non-empty list means it exists.
                if (listbean == null) {
                    ToastUtils.showToast("没有轨迹！！！");
                } else if (listbean.size() < 1) {
                    ToastUtils.showToast("没有轨迹！！！");
                } else {
                    smoothMarker.startSmoothMove();
                }
                break;
            case R.id.chaxun_tv:
                AppLog.e("  "+startTime+endTime);
                // Both times must be picked; otherwise no request is sent and the user is asked to
                // choose times.
                if (!TextUtils.isEmpty(startTime)&!TextUtils.isEmpty(endTime)) {
                    try {
                        gettrackQuery(startTime, endTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else{
                    ToastUtils.showToast("请选择时间！！！");
                }
                break;
            default:
                break;
        }
    }

    private void gettrackQuery(String startTime, String endTime) throws ParseException {
        AppLog.e("  "+startTime+"  "+endTime);
           t1= DateUtils.stampTohaomiao(startTime);
           t2=DateUtils.stampTohaomiao(endTime);
          // Whole days between the two times, by integer division of the millisecond gap by
          // 86400000. Example: 08:00 on the 1st to 07:59 on the 8th is 6 days 23 h 59 min, so day
          // is 6 and the query is sent; 08:00 to 08:00 a week later gives 7 and is refused.
          int day=(int)((t2-t1)/86400000);
        AppLog.e("  "+day+" "+t1+" "+t2);
        if(t1>t2){
            ToastUtils.showToast("开始时间需要小于结束时间");
        }else if(day>=0 &&day<7){
            mDialog.show();
            // The trailing 1 is the request tag; onSucess acts only when it receives 1 back, and
            // the result arrives there or in onError, both of which hide the dialog.
            new TrackQueryHttp().getTrackQueryshow(token, startTime, endTime, retrofit, PathInquireActivity.this, 1);
        }else{
            ToastUtils.showToast("时间跨度需小于等于7天");
        }


    }
    /**
     * Builds the one picker used for both fields; Calendar months count from 0, so the selectable
     * range runs from 1 January 2018 to 31 December 2028, and the wheels start at the current
     * time.
     */
    private void timePickerView() {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
         endDate = Calendar.getInstance();

        startDate.set(2018, 0, 1);
        endDate.set(2028, 11, 31);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time1 = sdf.format(date);
                AppLog.e("  "+time1);
                Long tt=604800000l;
                if(swtch==1){
                   startTime=time1;
                        startime_tv.setText(startTime);
                }else if(swtch==2){
                    endTime=time1;
                    endtime_tv.setText(endTime);
                }

            }
        })

                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(22)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setDividerColor(0xFF449255)//设置分割线的颜色
                .setSubmitColor(0xFF000000)//确定按钮文字颜色
                .setCancelColor(0xFF000000)//取消按钮文字颜色
                .setDate(calendar)//初始化当前系统时间
                .setRangDate(startDate, endDate)//设置起始及结束时间
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false) //是否显示为居中样式
                .build();


    }

    /**
     * onSucess calls this only with a non-empty result, which latLngList.get(0) below relies on.
     * The points are drawn as one green polyline of width 20, and the camera is fitted to their
     * bounds with 15 pixels of padding. Earlier polylines stay on the map, since nothing here
     * clears it.
     */
    private void showGuiji(TrackQueryBean.DatasBean.TrackQueryBeanaa trackQuery) {
        listbean = trackQuery.getResult();
        List<LatLng> latLngList = new ArrayList<LatLng>();
        PolylineOptions polylineOptions = new PolylineOptions();
        for (int i = 0; i < listbean.size(); i++) {
            LatLng latLng01 = new LatLng(listbean.get(i).getLat(), listbean.get(i).getLng());
            latLngList.add(latLng01);
            polylineOptions.add(latLng01);
        }

        LatLngBounds.Builder build = new LatLngBounds.Builder();
        for (int i = 0; i < latLngList.size(); i++) {
            build.include(latLngList.get(i));
        }
        polylineOptions.width(20);//设置线的宽度
        polylineOptions.color(Color.GREEN);//设置线的颜色
        polylineOptions.zIndex(10);
        aMap.addPolyline(polylineOptions);

        LatLngBounds latLngBounds = build.build();
        // 设置所有maker显示在View中
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 15));
        // A new marker object replaces any earlier one, which is destroyed first, so play always
        // replays the latest query.
        if (smoothMarker != null) {
            smoothMarker.destroy();
        }
        smoothMarker = new SmoothMoveMarker(aMap);
        // 设置滑动的图标
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.icon_dwfh_xxh));
        LatLng drivePoint = latLngList.get(0);
        // The returned index marks the track point nearest drivePoint; that point is replaced by
        // drivePoint and only the tail from there is handed to the marker. Since drivePoint is the
        // track's own first point, the move starts at the beginning.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngList, drivePoint);

        latLngList.set(pair.first, drivePoint);
        // subList is a view backed by latLngList, not a copy.
        List<LatLng> subList = latLngList.subList(pair.first, latLngList.size());
        // 设置滑动的轨迹坐标点
        smoothMarker.setPoints(subList);
        // 设置滑动的总时间
        smoothMarker.setTotalDuration(10);
    }

    /**
     * Checks isShowing so both callbacks can call it whatever the dialog's state.
     */
    private void dissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
    @Override
    public void onSucess(Object data, int Value) {
        dissDialog();
        if (Value == 1) {
            TrackQueryBean trackQuery = (TrackQueryBean) data;
            // Code "0" in the result block marks success; any other code shows the server's msg
            // with "!!!" appended.
            if ("0".equals(trackQuery.getResult().getCode())) {
                if (trackQuery.getDatas().getTrackQuery().getResult() != null && trackQuery.getDatas().getTrackQuery().getResult().size() > 0) {
                    LatLng latLng = new LatLng(trackQuery.getDatas().getTrackQuery().getResult().get(0).getLat(), trackQuery.getDatas().getTrackQuery().getResult().get(0).getLng());
                    // Centres on the first point at once; showGuiji then animates out to the
                    // bounds of the whole track.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    AppLog.e("====  " + trackQuery.getResult().getMsg());
                    showGuiji(trackQuery.getDatas().getTrackQuery());
                }else{
                    ToastUtils.showToast("此查询时间段没有数据!!!");
                }
            } else {
                ToastUtils.showToast(trackQuery.getResult().getMsg() + "!!!");
            }
        }

    }

    @Override
    public void onError(Throwable e, int Value) {
        // Only dismisses the dialog; a failed request shows no message and leaves any earlier
        // track and listbean as they were.
        dissDialog();
    }
    boolean isfirst=true;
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
    protected void onStop() {
        super.onStop();
        // Location is stopped here and not restarted in onResume; the client itself is released in
        // onDestroy.
        mLocationClient.stopLocation();

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Both the map and the location client are released when the activity is destroyed.
        mLocationClient.onDestroy();
    }
}
