/*
 * Edits one existing watch geofence on an AMap map. The fence arrives as a parcelable extra, and
 * its centre, radius, name and type seed the fields, the seek bar and a single marker with a
 * circle. The user moves the centre by tapping the map, picking a nearby POI or picking a
 * keyword-search result, and changes the radius with the seek bar. Every move redraws through
 * initMark, and reverse geocoding refreshes the nearby list and the city fields that later
 * searches use. Saving follows a fixed chain: snapshot the map to a file, confirm a name dialog,
 * upload the image, then send the fence update, which closes the screen on success. The same
 * screen also offers watch actions: a listen-in call, SOS, and a remote photo that is fetched by
 * polling.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.alrirel.microschoolparent.Adapter.PoiSearchAdapter;
import com.alrirel.microschoolparent.Adapter.Watch4G.PoiAdapter;
import com.alrirel.microschoolparent.Bean.MobileBean;
import com.alrirel.microschoolparent.Bean.UploadFileBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.DeviceMessageBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.GetFenceListBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.SetFenceBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.SimpleResultBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.DensitySize;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.KeyboardUtils;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.Utils.UISkipUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.ElectronCircleDialog;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.PhotoShowDialog;
import com.alrirel.microschoolparent.View.SignDialog;
import com.alrirel.microschoolparent.View.TakePictureDialog;
import com.alrirel.microschoolparent.View.TakePictureFailDialog;
import com.alrirel.microschoolparent.View.TelephoneDialog;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;
import com.alrirel.microschoolparent.net.Socket.RequestCallback;
import com.alrirel.microschoolparent.net.Socket.RequestFileCallback;
import com.alrirel.microschoolparent.net.Socket.Watch4GSocket;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReviseElectronCircle02Activity extends BaseActivity  implements View.OnClickListener , PoiSearch.OnPoiSearchListener , GeocodeSearch.OnGeocodeSearchListener{

    /**
     * Holds the native map; its lifecycle is forwarded from this activity's onCreate, onResume,
     * onPause, onSaveInstanceState and onDestroy.
     */
    MapView  watchMapView;
    /**
     * Created lazily in initMap and used by every drawing call, so initMap must run before
     * initEvent and initMark.
     */
    private AMap aMap;
    ImageView backIv;
    /**
     * Current integer zoom level; updated when the camera settles and reused by initMark so
     * redraws keep the user's zoom.
     */
    int gaoDeZoom = 14;
    TextView nextTv;
    EditText searchEt;
    RelativeLayout searchRl;
    ImageView searchIv;
    ImageView listenInIv;
    ImageView sosIv;
    ImageView takePictureIv;
    MarkerOptions markerOptions;
    /**
     * Layout params of the three spacer views, resized to the keyboard height when the soft
     * keyboard opens.
     */
    LinearLayout.LayoutParams params01,params02,params03;
    View view01,view02,view03;

    View popuwindowView;
    PopupWindow popupWindow;
    ListView addressLv;                    //地址列表显示
    PoiAdapter poiAdapter;
    TakePictureDialog takePictureDialog;
    TelephoneDialog telephoneDialog;
    SignDialog signDialog;
    TakePictureFailDialog takePictureFailDialog;
    GeocodeSearch geocoderSearch;        //地址解析

    ImageView searchDeletIv;         //搜索地址的删除图标
    TextView radiusTv;               //设置半径的显示
    SeekBar radiusSb;
    /**
     * Nearby POIs from the latest reverse-geocode result; backs the address list under the map.
     */
    List<PoiItem> poiItemList = new ArrayList<>();

    /**
     * Current fence centre; tapping the map or choosing an address-list item overwrites it, and
     * setFence sends it.
     */
    double latitude;
    double longitude;
    /**
     * Address text sent with the fence; starts as the stored description and is rebuilt only when
     * an address-list item is chosen.
     */
    private String des ;
    LinearLayout radiusLl;
    LinearLayout llll;
    private PoiSearchAdapter poiSearchAdapter;         //poi搜索
    ListView electroncircleLv;
    PoiSearch.Query query;
    int outHeight ;
    int outWidth;
    /**
     * Path of the last map snapshot; it is set asynchronously by getScreenshot and read by
     * uploadFile when a dialog is confirmed.
     */
    String fileStr;
    private PoiItem poiItem;
    /**
     * Keyword-search results shown in the popup list; replaced wholesale by onPoiSearched.
     */
    private List<PoiItem> poiItemSearchList = new ArrayList<>();
    /**
     * Image URL sent with the fence; replaced by the uploaded snapshot's URL before setFence runs.
     */
    private String imgUrl;
    /**
     * Region names from the last reverse geocode; they are null until the first result arrives,
     * and citiName scopes the POI search.
     */
    String citiName ,province ,district,town ;
    int weight;
    int hight;
    ElectronCircleDialog electronCircleDialog;

    /**
     * Counts failed photo polls; at five or more the waiting dialog is dismissed.
     */
    private int failedCount;
    private Disposable disposable;
    /**
     * True while a remote photo is awaited; it is cleared once an image is found, so later poll
     * replies are ignored.
     */
    private boolean isGetImg;
    String fenceName ;
    private Watch4GSocket mWatch4GSocketFile;
    /**
     * Fence radius in metres, kept as a decimal string because it goes straight to initMark and
     * the API.
     */
    private String distance = "";
    private MProgressDialog mDialog;
    int gaodeHeight;
    private GetFenceListBean.DatasBean datasBean;
    /**
     * Socket for watch commands; mWatch4GSocketFile is a second instance used only for the photo
     * download.
     */
    private Watch4GSocket mWatch4GSocket;
    String fenceId;
    Circle circle;
    String mobile="";
    String fenceType = "";
    /**
     * Default stay time, overwritten from the fence data in onCreate and by the mark dialog.
     */
    String stayTime = "3";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviseelectroncircle02);

        // The fence must be passed under "datasBean", as launchActivity does; the code below
        // dereferences it without a null check.
        datasBean = getIntent().getParcelableExtra("datasBean");
        des = datasBean.getDes();

        imgUrl = datasBean.getImgUrl();
        fenceName = datasBean.getFenceName();
        distance = datasBean.getFenceSize()+"";
        // Latitude and longitude arrive as strings and must parse as doubles, or onCreate throws.
        latitude = Double.parseDouble(datasBean.getLat());
        longitude = Double.parseDouble(datasBean.getLng());
        fenceId = datasBean.getFenceId();

        // 修改状态栏字体颜色
        LightStatusBarUtils.StatusBar(this);

        electronCircleDialog = new ElectronCircleDialog(this);
        electronCircleDialog.showAllButton();
        electronCircleDialog.setTitle("请输入电子围栏名称");


        fenceType = datasBean.getFenceType()+"";
        stayTime = datasBean.getStayTime()+"";

        // The mark dialog is pre-filled with the fence name and stay time; it is used only for
        // fence type "3".
        signDialog = new SignDialog(this, datasBean.getFenceName(), stayTime);
        signDialog.setTitle("设置标记点围栏");

        // The progress dialog is created here, and dissDialog hides it whenever an upload or
        // update step finishes or fails.
        mDialog = MProgressDialog.show(this,"", "",true);
        // Order matters: initView binds views and the seek bar from distance, initMap creates
        // aMap, and initEvent attaches listeners to aMap and creates geocoderSearch, which
        // getAddressByLatlng below needs.
        initView(savedInstanceState);
        initPopuView();
        initMap();
        initEvent();
        getMobile();

        // 电子围栏通信类
        mWatch4GSocket = new Watch4GSocket(11645, 5000);
        // 文件 socket
        mWatch4GSocketFile = new Watch4GSocket(11647, 30000);

        radiusTv.setText(distance+"米");
        // Reverse-geocodes the stored centre to fill the nearby-address list and city fields, then
        // draws the stored circle.
        LatLng latLng = new LatLng(Double.parseDouble(datasBean.getLat()), Double.parseDouble(datasBean.getLng()));
        getAddressByLatlng(latLng);
        initMark(latLng , datasBean.getFenceSize()+"");
    }

    @Override
    public void onResume() {
        super.onResume();
        watchMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        watchMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        watchMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        watchMapView.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        isGetImg = false;
        mWatch4GSocket.release();
        mWatch4GSocketFile.release();
    }

    /**
     * Binds views and sets the radius seek bar from the stored fence size.
     */
    private void initView(Bundle savedInstanceState) {
        popuwindowView = View.inflate(this ,R.layout.popupwindow_electroncircle,null);

        backIv = findViewById(R.id.back_iv);

        watchMapView = (MapView) findViewById(R.id.watch_map);
        watchMapView.onCreate(savedInstanceState);
        searchIv = findViewById(R.id.search_iv);

        searchEt = (EditText) findViewById(R.id.search_et);
        addressLv = (ListView) findViewById(R.id.address_lv);
        nextTv = findViewById(R.id.next_tv);
        radiusSb = findViewById(R.id.radius_sb);
        // The seek bar maps progress 0..450 to radius 50..500 metres by adding 50; for example, a
        // stored size of 200 gives progress 150.
        radiusSb.setMax(450);

        // distance must be an integer string here; a non-numeric fence size throws
        // NumberFormatException.
        AppLog.e(" distance "+(Integer.parseInt(distance) -50));
        radiusSb.setProgress(Integer.parseInt(distance) -50);


        listenInIv = findViewById(R.id.listen_in_iv);
        sosIv = findViewById(R.id.sos_iv);
        takePictureIv = findViewById(R.id.take_picture_iv);

        listenInIv.setOnClickListener(this);
        sosIv.setOnClickListener(this);
        takePictureIv.setOnClickListener(this);

        searchRl = (RelativeLayout) findViewById(R.id.search_rl);
        radiusLl = findViewById(R.id.radius_ll);
        llll = findViewById(R.id.llll);

        searchDeletIv = (ImageView) findViewById(R.id.search_delet_iv);
        searchDeletIv.setOnClickListener(this);

        radiusTv = (TextView) findViewById(R.id.radius_tv);
        radiusTv.setText(distance+"米");

        poiAdapter = new PoiAdapter(this , poiItemList);
        addressLv.setAdapter(poiAdapter);
        backIv.setOnClickListener(this);
        nextTv.setOnClickListener(this);

        // The save button is shown only when the fence's author value equals 4.
        if(4 == datasBean.getFenceAuthor()){
            nextTv.setVisibility(View.VISIBLE);
        }

        // 设置地图页面伸缩的view
        view01 = findViewById(R.id.view01);
        view02 = findViewById(R.id.view02);
        view03 = findViewById(R.id.view03);

        params01 = (LinearLayout.LayoutParams) view01.getLayoutParams();
        params02 = (LinearLayout.LayoutParams) view02.getLayoutParams();
        params03 = (LinearLayout.LayoutParams) view03.getLayoutParams();

        // 电话监听弹出框
        telephoneDialog = new TelephoneDialog((Activity) this);
        takePictureDialog = new TakePictureDialog((Activity) this);

        takePictureFailDialog = new TakePictureFailDialog((Activity) this);
        takePictureFailDialog.showOnlyButton(true);

    }
    /**
     * Wires the keyword-search popup list: choosing a result reverse-geocodes it, closes the
     * popup, redraws the fence there and restores the radius panels.
     */
    private void initPopuView() {
        electroncircleLv = popuwindowView.findViewById(R.id.electroncircle_listview);
        poiSearchAdapter = new PoiSearchAdapter(this ,poiItemSearchList );
        electroncircleLv.setAdapter(poiSearchAdapter);

        electroncircleLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyboardUtils.hideInputSoft(ReviseElectronCircle02Activity.this,searchEt);
                // The item id indexes poiItemSearchList, which is the list the adapter was built
                // on.
                poiItem = poiItemSearchList.get((int) id);
                RegeocodeQuery query = new RegeocodeQuery(poiItem.getLatLonPoint(), 5000,
                        GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系

                geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }

                latitude = poiItem.getLatLonPoint().getLatitude();
                longitude = poiItem.getLatLonPoint().getLongitude();
                des = poiItem.getProvinceName()+poiItem.getCityName()+poiItem.getAdName()+poiItem.getSnippet();
                initMark(new LatLng(latitude, longitude), distance);
                radiusLl.setVisibility(View.VISIBLE);
                llll.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Configures the map once: initial zoom, hidden zoom buttons, and the AMap logo lifted 224 dp
     * so it clears the bottom panels.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = watchMapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(gaoDeZoom));
            gaodeHeight = DensityUtil.dip2px(this, 224);  // 高德logo 距离底部 高度
            UiSettings settings = aMap.getUiSettings();
            settings.setZoomControlsEnabled(false);  // 设置放大 缩小按钮 不显示
            settings.setLogoBottomMargin(gaodeHeight);
        }
    }

    /**
     * Opens the search-result popup under the search bar, hiding the radius panels until it is
     * dismissed.
     */
    private void showPopuwindow() {
        radiusLl.setVisibility(View.GONE);
        llll.setVisibility(View.GONE);
        weight = DensitySize.getScreenWidth(this);
        // Popup height is the screen height minus 126 dp, a 20 px gap and the keyboard height; for
        // example, 2000 - 378 - 20 - 540 = 1062 px on a 3x screen.
        hight = DensitySize.getScreenHeight(this)-DensityUtil.dip2px(this,126)-20 -keyBoardHigh ;

        // A new PopupWindow is built on every search, and the shared popuwindowView is reused as
        // its content.
        popupWindow = new PopupWindow(popuwindowView, weight, hight);
        // 设置触摸外面时消失
        popupWindow.setFocusable(true);
        // Focusable, outside-touchable and a background drawable together let a tap outside the
        // popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();

        popupWindow.showAsDropDown(searchRl, 0, 20 );
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dismissal in any form restores the radius panels that were hidden above.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                radiusLl.setVisibility(View.VISIBLE);
                llll.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 在指定位置绘制标记点和围栏圆
     */
    private void initMark(LatLng l , String s) {
        // Clearing the map removes the old marker and circle, so only one fence is ever drawn.
        aMap.clear();
        // Recentres at the stored zoom rather than the default, so redraws keep the zoom level the
        // user set.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(l, gaoDeZoom));

        markerOptions = new MarkerOptions();
        markerOptions.position(l);
        markerOptions.title("");
        markerOptions.visible(true);
        markerOptions.infoWindowEnable(false);
        //设置 图片
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_locatio_fence));
        markerOptions.icon(descriptor);

        aMap.addMarker(markerOptions);
        circle = aMap.addCircle(new CircleOptions()
                .center(markerOptions.getPosition())
                .radius(Integer.parseInt(s))
                .fillColor(Color.argb(127,153,197,255))
                .strokeWidth(0));        //设置 边框 没有
    }

    /**
     * 获取手表电话号码
     */
    private void getMobile() {
        // Fetches the watch's phone number by the stored IMEI; bindToLifecycle drops the result if
        // the activity is destroyed first.
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class)
                .getMobile(UsiApplication.getUisapplication().getSharedImei())
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<MobileBean>() {
                    @Override
                    public void onSuccess(MobileBean mobileBean) {
                        // Only code "0" counts as success; any other code shows the server
                        // message, and mobile stays empty.
                        if("0".equals(mobileBean.getResult().getCode())){     // 请求成功

                            if(mobileBean.getDatas().getMobile() != null){
                                mobile = mobileBean.getDatas().getMobile();
                            }
                        }else {
                            ToastUtils.showToast(mobileBean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        AppLog.e(" RR "+e.toString());
                    }
                });

    }

    /**
     *  手机发送手表监听
     */
    private void getMonitor() {
        // Sends the listen-in command over the command socket and dials the watch only when the
        // reply code is 0.
        HashMap<String, String> map = new HashMap<>();

        map.put("cmd", "setmonitor");
        map.put("phonenumber", UsiApplication.getUisapplication().getSharedMobileNum());
        map.put("terminalid", UsiApplication.getUisapplication().getWatch4GTerminalID());
        map.put("userid", UsiApplication.getUisapplication().getWatch4GUserID());
        map.put("userkey", UsiApplication.getUisapplication().getWatch4GUserKey());

        mWatch4GSocket.requestPhoneCall(map, new RequestCallback<SimpleResultBean>() {
            @Override
            public void onResult(SimpleResultBean bean) {

                if(bean.getCode() == 0){
                    // Dials with whatever getMobile stored; if it has not returned or found no
                    // number, call shows a toast instead.
                    call(mobile);
                }

            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showToast("监听失败！");
            }
        });
    }

    /**
     *  调起系统电话拨打功能
     */
    @SuppressLint("MissingPermission")
    private void call(String phoneNum) {

        // An empty number means no SIM was reported, so no call intent is started.
        if(TextUtils.isEmpty(phoneNum)){
            ToastUtils.showToast("手表没有手机卡");
        }else {
            // Places the call directly, or opens the dialer while CALL_PHONE is not granted.
            UISkipUtils.startCall(this, phoneNum);
        }

    }

    /**
     *  手机发送拍照
     */
    private void requestWatch4GTakePicture(){
        // Sends the take-picture command; any reply, whatever its code, starts photo polling in
        // acceptPhoto.
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", "takepicture");                                                    // 指令
        map.put("terminalid", UsiApplication.getUisapplication().getWatch4GTerminalID()); // 设备ID
        map.put("userid", UsiApplication.getUisapplication().getWatch4GUserID());         // 用户ID
        map.put("userkey", UsiApplication.getUisapplication().getWatch4GUserKey());       // 用户登陆标识
        map.put("username",UsiApplication.getUisapplication().getSharedMobileNum()) ;     // 手机号

        mWatch4GSocket.requestData(map, new RequestCallback<SimpleResultBean>() {
            @Override
            public void onResult(SimpleResultBean bean) {
                acceptPhoto();
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showToast("拍照失败！");
            }
        });

    }

    /**
     * Polls for the watch's photo after the take-picture command.
     */
    private void acceptPhoto() {
        // Resets state so a new photo request starts with a clean failure count and accepts the
        // first image found.
        isGetImg = true;
        failedCount = 0;
        mWatch4GSocket.release();  // 释放长连接
        if (takePictureDialog != null){
            takePictureDialog.show();
        }

        // Polls start 10 s after the command and repeat every 5 s; ticks 0..4 send queries at 10,
        // 15, 20, 25 and 30 s, and tick 5 at 35 s stops the timer.
        disposable = Observable.interval(10, 5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong > 4) {
                            disposable.dispose();
                            return;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("cmd", "querychatmsgnew");
                        map.put("terminalid", UsiApplication.getUisapplication().getWatch4GTerminalID());
                        map.put("userid", UsiApplication.getUisapplication().getWatch4GUserID());
                        map.put("userkey", UsiApplication.getUisapplication().getWatch4GUserKey());
                        mWatch4GSocket.requestData(map, new RequestCallback<DeviceMessageBean>() {
                            @Override
                            public void onResult(DeviceMessageBean bean) {
                                // Replies can come back from several polls; the lock and the
                                // isGetImg check make only the first reply with images start a
                                // download.
                                synchronized (ReviseElectronCircle02Activity.this){
                                    if (!isGetImg) return;
                                    // Success is judged by comparing the numeric code with the
                                    // zero_code string resource.
                                    if (getString(R.string.zero_code).equals(String.valueOf(bean.getCode()))) {
                                        if (bean.getResult() != null && bean.getResult().getImg() != null) {
                                            final List<DeviceMessageBean.ResultBean.ImgBean> imgList = bean.getResult().getImg();
                                            if (imgList.size() > 0) {
                                                // Stops polling as soon as images exist, so no more
                                                // queries are sent.
                                                if (!disposable.isDisposed()){
                                                    disposable.dispose();
                                                }
                                                isGetImg = false;
                                                HashMap<String, String> hashMap = new HashMap<>();
                                                // Downloads the newest image, the last one in the
                                                // list, over the file socket with code 6.
                                                hashMap.put("msgid", imgList.get(imgList.size() - 1).getMsgid());
                                                hashMap.put("userid", UsiApplication.getUisapplication().getWatch4GUserID());
                                                hashMap.put("userkey", UsiApplication.getUisapplication().getWatch4GUserKey());
                                                mWatch4GSocketFile.downLoadFile(6, hashMap, new RequestFileCallback() {
                                                    @Override
                                                    public void onResult(byte[] data) {
                                                        if (takePictureDialog != null){
                                                            takePictureDialog.dismiss();
                                                        }
                                                        new PhotoShowDialog.Builder(ReviseElectronCircle02Activity.this).setImag(data).create().show();
                                                        // After the photo is shown, every listed image is
                                                        // removed, including older ones, so the next poll
                                                        // does not find them again.
                                                        removeImgs(imgList);
                                                    }

                                                    @Override
                                                    public void onError(String errorMessage) {
                                                        if (takePictureDialog != null){
                                                            takePictureDialog.dismiss();
                                                        }
                                                        removeImgs(imgList);
                                                        ToastUtils.showToast("拍照失败");
                                                    }
                                                });
                                            } else {
                                                // A poll with no image, an empty list or a non-zero
                                                // code counts as one failure.
                                                failedCount++;
                                            }
                                        } else {
                                            failedCount++;
                                        }
                                    } else {
                                        failedCount++;
                                    }
                                    // Five failures dismiss the waiting dialog; failures add up
                                    // from polls and from socket errors.
                                    if (failedCount >= 5) {
                                        if (takePictureDialog != null){
                                            takePictureDialog.dismiss();
                                            ToastUtils.showToast("拍照失败");
                                        }

                                    }
                                }
                            }

                            @Override
                            public void onError(String errorMessage) {
                                failedCount++;
                                if (failedCount >= 5) {
                                    if (takePictureDialog != null){
                                        takePictureDialog.dismiss();
                                        ToastUtils.showToast("拍照失败");
                                    }
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Sends one request with code 7 per image id on the command socket; replies and errors are
     * ignored.
     */
    private void removeImgs(List<DeviceMessageBean.ResultBean.ImgBean> imgList) {
        for (DeviceMessageBean.ResultBean.ImgBean imgBean : imgList) {
            HashMap<String, String> removal = new HashMap<>();
            removal.put("msgid", imgBean.getMsgid());
            removal.put("userid", UsiApplication.getUisapplication().getWatch4GUserID());
            removal.put("userkey", UsiApplication.getUisapplication().getWatch4GUserKey());
            mWatch4GSocket.downLoadFile(7, removal, new RequestFileCallback() {
                @Override
                public void onResult(byte[] data) {
                }

                @Override
                public void onError(String errorMessage) {
                }
            });
        }
    }

    /**
     * POI搜索
     */
    private void getPoiSearch(String newText , String cityCode ) {
        // Starts an async keyword search limited to the given city; results arrive in
        // onPoiSearched, which checks them against query.
        AppLog.e("   ff  ");

        AppLog.e("   "+newText+"   "+cityCode);
        // query is stored in a field so onPoiSearched can ignore results from older searches.
        query = new PoiSearch.Query(newText, "", cityCode);

        // Returns only the first page of up to 100 results; no more pages are requested.
        query.setPageSize(100);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        AppLog.e("   "+newText+"   "+cityCode);

        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /** 保存   获取地图截图*/
    private void getScreenshot() {
        // Snapshots the map asynchronously and saves part of it as a JPEG whose path goes into
        // fileStr for the later upload.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {      // 对地图进行截屏

            @Override
            public void onMapScreenShot(Bitmap bitmap) {

            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                if (bitmap == null) {
                    return;
                }
                try {
                    outWidth = watchMapView.getWidth();
                    // Crops the middle third of the map; for example, a 1080x1800 map gives a
                    // 1080x600 crop starting at row 600.
                    outHeight = watchMapView.getHeight()/3;

                    // The file name carries a timestamp to the second, so each save writes a new
                    // file in external storage.
                    fileStr=Environment.getExternalStorageDirectory()+"/microschoolparent_"+simpleDateFormat.format(new Date())+".jpg";
                    FileOutputStream fos = new FileOutputStream(fileStr);
                    AppLog.e(" outHeight  "+outHeight+"  "+outWidth);

                    // 截取地图中间三分之一的区域
                    Bitmap createBitmap = Bitmap.createBitmap(bitmap,0, outHeight , outWidth, outHeight);
                    // JPEG quality 70; the success flag only chooses a message that is never
                    // shown.
                    boolean isSuccess = createBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                    //关闭流
                    try {
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    StringBuffer buffer = new StringBuffer();
                    if (isSuccess) {
                        buffer.append("截屏成功 ");
                    } else {
                        buffer.append("截屏失败 ");
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Attaches every interactive listener; it needs aMap and the dialogs, so it runs after
     * initView and initMap.
     */
    private void initEvent() {

        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        addressLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                poiAdapter.setChecked(position);
                poiAdapter.notifyDataSetInvalidated();
                // Picking a nearby address moves the centre and builds des from the last geocoded
                // province, city and district plus the item's snippet.
                latitude = poiItemList.get((int) id).getLatLonPoint().getLatitude();
                longitude = poiItemList.get((int) id).getLatLonPoint().getLongitude();
                des = province+citiName+district+poiItemList.get((int) id).getSnippet();

                initMark(new LatLng(latitude , longitude), distance);
            }
        });

        radiusSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is offset by 50, so a progress of 0 gives 50 m and a progress of 450
                // gives 500 m.
                distance = (seekBar.getProgress()+50)+"";
                radiusTv.setText((seekBar.getProgress()+50)+"米");
                initMark(new LatLng(latitude , longitude), distance);
            }
        });

        electronCircleDialog.setMessage(datasBean.getFenceName());

        electronCircleDialog.setOnRemindDialogClickListener(new ElectronCircleDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isConfirm, String name) {

                electronCircleDialog.dismiss();
                if(isConfirm){
                    fenceName = name;
                    mDialog.show();
                    uploadFile(fileStr);
                }
            }
        });

        // 输入点击事件
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                 // The IME action opens the results popup and searches within the last geocoded
                 // city; before any geocode result, citiName is null.
                 showPopuwindow();

                getPoiSearch(v.getText().toString(), citiName);

                return true;
            }
        });

        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A map tap moves the centre, redraws the circle and reverse-geocodes within 5000
                // m to refresh the nearby list; des is not changed.
                latitude = latLng.latitude;
                longitude = latLng.longitude;
                initMark(new LatLng(latitude , longitude), distance);

                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude , longitude), 5000,
                        GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系

                geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
                initMark(latLng, distance);
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The zoom is truncated to an int; for example, 15.7 becomes 15 on the next
                // redraw.
                gaoDeZoom = (int) cameraPosition.zoom;
                AppLog.e(" gaoDeZoom  "+gaoDeZoom);
            }

        });

        addOnSoftKeyBoardVisibleListener(this, new SOSSeekHelpActivity.IKeyBoardVisibleListener() {
            @Override
            public void onSoftKeyBoardVisible(boolean visible, int windowBottom) {
                // When the keyboard shows, the spacers grow by the visible-area loss minus the
                // baseline, which lifts the panels above the keyboard.
                if (visible) {      // 打开软键盘
                    // keyBoardHigh is also subtracted from the popup height when the popup is next
                    // opened.
                    keyBoardHigh = windowBottom-originalHigh;
                    params01.height = windowBottom-originalHigh;
                    view01.setLayoutParams(params01);
                    view01.setVisibility(View.VISIBLE);
                    params02.height = windowBottom-originalHigh;
                    view02.setLayoutParams(params02);
                    view02.setVisibility(View.VISIBLE);
                    params03.height = windowBottom-originalHigh;
                    view03.setLayoutParams(params03);
                    view03.setVisibility(View.VISIBLE);
                } else {
                    params01.height = 0;
                    view01.setLayoutParams(params01);
                    view01.setVisibility(View.GONE);
                    params02.height = 0;
                    view02.setLayoutParams(params02);
                    view02.setVisibility(View.GONE);
                    params03.height = 0;
                    view03.setLayoutParams(params03);
                    view03.setVisibility(View.GONE);
                    // When the keyboard hides, an open popup is resized to the full height without
                    // the keyboard offset.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.update(weight, DensitySize.getScreenHeight(ReviseElectronCircle02Activity.this)-DensityUtil.dip2px(ReviseElectronCircle02Activity.this,126)-20);
                    }

                }

            }
        });

        // 监听电话拨打
        telephoneDialog.setOnRemindDialogClickListener(new TelephoneDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean bl) {
                // Confirming listen-in sends the monitor command; cancelling only closes the
                // dialog.
                if(bl){
                    getMonitor();
                }else {
                    telephoneDialog.dismiss();
                }
            }
        });

        takePictureFailDialog.setOnRemindDialogClickListener(new TelephoneDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean bl) {
                if (bl){
                    takePictureFailDialog.dismiss();
                }
            }
        });

        signDialog.setOnRemindDialogClickListener(new SignDialog.OnRemindDialogClickListener() {
            @Override
            public void remindDialogClick(boolean isConfirm, String name, String s) {
                if(isConfirm){
                    fenceName = name;
                    stayTime = s;
                    signDialog.dismiss();
                    mDialog.show();
                    uploadFile(fileStr);
                }else {
                    signDialog.dismiss();
                }
            }
        });
    }

    /** 上传围栏 */
    private void uploadFence(String fenceId) {
        // Sends the fence with the current des, radius, name, uploaded image URL and stay time.
        setFence(fenceId, des, distance, fenceName, imgUrl, stayTime);

    }

    /** 修改电子围栏 */
    private void setFence(String id, String des, String size , String name , String imgUrl , String stayTime) {

        if(TextUtils.isEmpty(des)){
            ToastUtils.showToast("请选择位置！");
            dissDialog();
            return;
        }
        if(TextUtils.isEmpty(size)){
            ToastUtils.showToast("请设置围栏半径！");
            dissDialog();
            return;
        }
        if(TextUtils.isEmpty(name)){
            ToastUtils.showToast("请输入围栏名称！");
            dissDialog();
            return;
        }

        // The centre comes from the latitude and longitude fields, not from the marker, and the
        // fence type is sent unchanged.
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class)
                .getFence(UsiApplication.getUisapplication().getSharedToken(),
                        id,
                        fenceType,
                        "4",
                        UsiApplication.getUisapplication().getSharedImei(),
                        latitude+"",
                        longitude+"",
                        des,
                        size,
                        name,
                        imgUrl,
                        stayTime)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<SetFenceBean>() {
                    @Override
                    public void onSuccess(SetFenceBean setFenceBean) {
                        dissDialog();
                        // On success the screen closes; on any other code the server message is
                        // shown and the user stays on the screen.
                        if("0".equals(setFenceBean.getResult().getCode())){
                            ToastUtils.showToast("修改电子围栏成功！");
                            finish();
                        }else {
                            ToastUtils.showToast(setFenceBean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dissDialog();
                        AppLog.e("  DD   ");
                    }
                });
    }

    /**
     * Uploads the snapshot as multipart part "img"; on success it stores the returned URL and
     * continues to uploadFence.
     */
    private void uploadFile(String file) {

        if (file == null) {
            dissDialog();
            ToastUtils.showToast("截图未完成，请重试！");
            return;
        }
        File file1 = new File(file);
        //创建RequestBody
        RequestBody.create(MediaType.parse("text/plain"),UsiApplication.getUisapplication().getSharedToken());
        // The file at the given path must exist by the time the request body is read.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("img", file1.getName(), requestFile);

        ApiManager.getInstance().getApiSimpleService(Watch4GService.class)
                .getUploadFileService(body)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())    // 管理Retrofit请求地生命周期，Activity销毁，自动停止当前正在执行的网络请求。
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<UploadFileBean>() {

                    @Override
                    public void onSuccess(UploadFileBean uploadFileBean) {
                        if("0".equals(uploadFileBean.getResult().getCode())){
                            imgUrl = uploadFileBean.getDatas().getUrl();
                            uploadFence(fenceId);
                        }else {
                            dissDialog();
                            ToastUtils.showToast(uploadFileBean.getResult().getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dissDialog();
                        AppLog.e("  BB  ");
                    }
                });
    }

    /**
     * Safe to call when the dialog is hidden; every end of the save chain goes through here.
     */
    private void dissDialog(){
        if(mDialog.isShowing()){
           mDialog.dismiss();
        }
    }

    @Override
    public void setTitileColor(int i) {
    }

    @Override   // POI搜索结果回调
    public void onPoiSearched(PoiResult result, int i) {
        // Only status 1000 is handled; results whose query does not match the latest search are
        // dropped, so an old search cannot overwrite a newer list.
        if (i == 1000){
            if (result != null && result.getQuery() != null) {
                if(result.getQuery().equals(query)){
                    poiItemSearchList.clear();
                    poiItemSearchList.addAll(result.getPois());
                    poiSearchAdapter.notifyDataSetChanged();
                }
            }
        }else {
            AppLog.e("没有搜索结果");
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

        AppLog.e("TTT");
        AppLog.e("  aa  "+poiItem.getSubPois().size()+"   "+i+"    "+String.valueOf(poiItem.getSubPois().get(0)));
    }

    @Override        //逆地理编码结果回调
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

        // A result is used only with status 1000 and a non-null formatted address; the nearby list
        // and region fields are then replaced together.
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                poiItemList.clear();
                poiItemList.addAll(regeocodeResult.getRegeocodeAddress().getPois());
                poiAdapter.notifyDataSetChanged();
                citiName = regeocodeResult.getRegeocodeAddress().getCity();
                province = regeocodeResult.getRegeocodeAddress().getProvince();
                district = regeocodeResult.getRegeocodeAddress().getDistrict();
                town = regeocodeResult.getRegeocodeAddress().getTownship();

            } else {
                AppLog.e("没有搜索结果");
            }
        } else {
            AppLog.e("搜索出现错误");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /** 根据经纬度获取地址 */
    private void getAddressByLatlng(final LatLng latLng) {

        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude,latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求

    }

    /** 软键盘显示状态监听 */
    interface IKeyBoardVisibleListener {
        // 软键盘状态改变回调
        void onSoftKeyBoardVisible(boolean visible, int windowBottom);
    }

    /**
     * Keyboard height in pixels, measured above the baseline recorded on the first layout pass.
     */
    int keyBoardHigh;
    int originalHigh;
    /**
     * The first layout pass records originalHigh, the gap between the window and its visible area,
     * as the keyboard-hidden baseline.
     */
    boolean isFirstOoriginalHigh = true;
    /**
     * The last reported keyboard state, so the listener fires only when the state changes.
     */
    boolean isVisiableForLast = false;

    /**
     * 监听软键盘的显示与隐藏
     * @param activity 活动
     * @param listener 键盘监听回调
     */
    public void addOnSoftKeyBoardVisibleListener(Activity activity, final SOSSeekHelpActivity.IKeyBoardVisibleListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取当前页面窗口的显示范围
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom - rect.top;
                int height = decorView.getHeight();
                // original is the window height not shown on screen, for example 2000 - 1400 = 600
                // px when a keyboard is open.
                int original = height - displayHeight;
                if (isFirstOoriginalHigh) {
                    originalHigh = original;
                    isFirstOoriginalHigh = false;
                }
                // Below 80% visible counts as the keyboard being shown; for example, 1400/2000 =
                // 0.7 makes visible true.
                boolean visible = ((double) displayHeight / height) < 0.8;
                if (visible != isVisiableForLast) {
                    listener.onSoftKeyBoardVisible(visible, original);
                }
                isVisiableForLast = visible;
            }
        });
    }
    /** 打开当前界面 */
    public static void launchActivity(Activity activity, GetFenceListBean.DatasBean datasBean) {
        Intent intent = new Intent(activity, ReviseElectronCircle02Activity.class);
        intent.putExtra("datasBean", datasBean);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.next_tv:

                // Fence type "3" uses the mark dialog with a stay time, and other types use the
                // name dialog; both continue to uploadFile on confirm.
                if("3".equals(fenceType)){
                    signDialog.show();
                }else {
                    electronCircleDialog.show();        // 电子框
                }

                // The snapshot is taken while the dialog is open, so fileStr is normally set
                // before the user confirms.
                getScreenshot();          // 获取截图
                break;

            case R.id.listen_in_iv:
                telephoneDialog.show();
                break;
            case R.id.sos_iv:
                SOSSeekHelpActivity.launchActivity(this);
                break;
            case R.id.take_picture_iv:
                requestWatch4GTakePicture();
                break;
            default:
                break;
        }
    }
}
