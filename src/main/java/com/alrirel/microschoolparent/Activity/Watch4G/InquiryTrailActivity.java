/*
 * Shows a 4G watch's recorded track on an AMap map, lets the user pick a time window, highlight
 * single track points and call the watch. onCreate sets endString to the opening moment and
 * starString to that day's midnight, then requests the track, the watch's phone number and its
 * latest location. The range buttons and the time picker recompute starString through
 * getDateTimeString and query again. Each track response clears the map, drops consecutive
 * duplicate points into lessPiontList and draws markers and a polyline. lessPiontList, points and
 * markerList share one index, which is also each track marker's title, and both the map marker
 * listener and the popup list's item listener rely on it to swap selected and normal icons.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bigkoo.pickerview.TimePickerView;
import com.alrirel.microschoolparent.Adapter.Watch4G.TrailAdapter;
import com.alrirel.microschoolparent.Bean.MobileBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.TrackQueryBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.WatchLocationBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.DateUtils;
import com.alrirel.microschoolparent.Utils.DensitySize;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.Utils.UISkipUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InquiryTrailActivity extends BaseActivity implements View.OnClickListener {
    ImageView callPhoneIv;
    ImageView backIv;
    TextView titleTv;
    ImageView calendarIv;
    MapView watchMap;
    ImageView oneDayTv;
    ImageView threeDayTv;
    ImageView weekTv;
    TrailAdapter trailAdapter;
    /**
     * Every point of the latest non-empty track response; it is cleared and refilled before
     * deduplication.
     */
    List<TrackQueryBean.DatasBean.TrackListBean> allPiontList = new ArrayList<>();
    /**
     * Points left after reMove drops consecutive repeats. This list backs trailAdapter, and its
     * indices match the marker titles, points and markerList.
     */
    List<TrackQueryBean.DatasBean.TrackListBean> lessPiontList = new ArrayList<>();
    //list中的点转化为latlong类型的点
    List<LatLng> points;
    /**
     * Taken from watchMap once in initMap; every drawing call depends on initMap having run in
     * onCreate.
     */
    private AMap aMap;
    TimePickerView pvTime;
    //热区
    View view;
    //起始时间和结束时间
    String starString, endString, endStringAlso, endStringDate, starStringDate;
    //经纬度
    double longitude, latitude;
    //电话
    String mobile = "", nowTime = "", original = "";
    /**
     * arrTime holds the year, month and day parts of the opening date, which initPitview reads for
     * the picker range; arrTime1 holds those parts of a picked date.
     */
    String[] arrTime, arrTime1;
    //定制的文本视图和listview
    TextView locationContextTv;
    TextView locationTimeTv;
    ListView locationLv;
    //时间差
    long timeLong;
    //天数
    int day = 1;
    //标示
    Marker oldMarker, newMarker;
    /**
     * Track markers filled from aMap.addMarkers on every draw; the handlers assume entry i is the
     * marker titled i.
     */
    List<Marker> markerList = new ArrayList<>();
    /**
     * newStr is the title of the marker just chosen and oldStr that of the previous one; both are
     * index strings into lessPiontList. oldStr starts empty and is set to null by the range
     * buttons, and the list click path treats null as nothing to restore.
     */
    String newStr = "", oldStr = "";
    //弹窗
    View popuwindowView;
    PopupWindow popupWindow;
    /**
     * Popup height: the DensitySize.getDpi value minus the bottom bar height and 16dp, computed in
     * initView.
     */
    int hight;
    //宽
    int weight;
    /**
     * Shown at creation and before each track request; dissDialog hides it on either outcome.
     */
    private MProgressDialog mProgressDialog;
    TextView trailTv;
    //定义高德地图的距离
    int gaodeHeight;
    String imei;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created before the layout so it covers the first track request, which
        // calls show() again on this same instance.
        mProgressDialog = MProgressDialog.show(this, "", "", true);
        setContentView(R.layout.activity_inquirytrail);
        setTitileColor(0);
        LightStatusBarUtils.StatusBar(this);
        // initView must run first because it creates watchMap, which initMap needs, and inflates
        // popuwindowView, which initPopuView needs.
        initView(savedInstanceState);
        initPopuView();
        initMap();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // endString and original both start at the opening moment in yyyy-MM-dd HH:mm:ss.
        // endString later follows picks, while original stays fixed for the picker's future check.
        endString = format.format(new Date());
        original = format.format(new Date());
        nowTime = endString.split(" ")[0];
        arrTime = nowTime.split("-");
        // The first query spans from this date's midnight to now; an end of 14:05:09 gives the
        // same date at 00:00:00.
        starString = endString.split(" ")[0] + " 00:00:00";
        // initPitview parses arrTime, so it has to follow the split above.
        initPitview();
        //轨迹
        inteDate();
        // Requests the latest location alongside the track; a successful response adds a location
        // marker.
        getWatchLocation("");
    }

    //初始化
    private void inteDate() {
        // Both requests are asynchronous. The track call shows the progress dialog, and the
        // phone-number call only fills mobile.
        getTrackQuery(starString, endString);
        getMobile();
    }

    @Override
    public void onResume() {
        super.onResume();
        // AMap's MapView needs the host's lifecycle calls forwarded: it is created in initView,
        // then resumed, paused, saved and destroyed in these overrides.
        watchMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        watchMap.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        watchMap.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        watchMap.onDestroy();
    }

    private void initView(Bundle savedInstanceState) {
        callPhoneIv = findViewById(R.id.call_phone_iv);
        backIv = findViewById(R.id.back_iv);
        titleTv = findViewById(R.id.title_tv);
        calendarIv = findViewById(R.id.calendar_iv);
        watchMap = findViewById(R.id.watch_mapView);
        // The MapView must receive onCreate with the saved state before its map is used.
        watchMap.onCreate(savedInstanceState);
        oneDayTv = findViewById(R.id.one_day_tv);
        threeDayTv = findViewById(R.id.three_day_tv);
        weekTv = findViewById(R.id.week_tv);
        locationContextTv = findViewById(R.id.location_context_tv);
        locationTimeTv = findViewById(R.id.location_time_tv);
        trailTv = findViewById(R.id.trail_tv);
        callPhoneIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        calendarIv.setOnClickListener(this);
        oneDayTv.setOnClickListener(this);
        threeDayTv.setOnClickListener(this);
        weekTv.setOnClickListener(this);
        trailTv.setOnClickListener(this);
        // One day is the default selection, matching the initial day = 1.
        oneDayTv.setSelected(true);
        // The popup is as wide as the screen.
        weight = DensitySize.getScreenWidth(this);
        popuwindowView = View.inflate(this, R.layout.popupwindow_watch, null);
        hight = DensitySize.getDpi(this) - DensitySize.getBottomStatusHeight(this) - DensityUtil.dip2px(this, 16);
    }

    private void initMap() {
        // The null check means repeated calls keep the first map and its settings.
        if (aMap == null) {
            aMap = watchMap.getMap();
            // 设置地图缩放级别
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
            // The AMap logo is raised 74dp from the bottom of the map.
            gaodeHeight = DensityUtil.dip2px(this, 74);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setLogoBottomMargin(gaodeHeight);
            uiSettings.setScaleControlsEnabled(true);

        }
    }

    private void initPitview() {
        //起始的时间
        Calendar selectedDate = Calendar.getInstance();
        //起始时间
        Calendar startDate = Calendar.getInstance();
        //结束时间
        Calendar endDate = Calendar.getInstance();
        //时间选择器，包含起始时间和结束时间
        startDate.set(Integer.parseInt(arrTime[0]) - 1, 0, 1);
        // Calendar months are zero-based, so the picker range runs from 1 January of the previous
        // year (month 0) to 31 December of the current year (month 11).
        endDate.set(Integer.parseInt(arrTime[0]), 11, 31);
        // setType shows only month, day, hour and minute, so the user never chooses the year, and
        // isCyclic lets the columns wrap around.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked moment is formatted with the same pattern as original so the two can
                // be compared through DateUtils.stampTohaomiao.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                endString = format.format(date);
                endStringAlso = format.format(date);
                arrTime1 = endString.split(" ")[0].split("-");
                // A pick later than the opening moment has its year lowered by one, keeping month,
                // day and clock time. A month still ahead in this year is therefore read as that
                // month of last year.
                if ((DateUtils.stampTohaomiao(endString)) > (DateUtils.stampTohaomiao(original))) {
                    endString = (Integer.parseInt(arrTime1[0]) - 1) + "-" + arrTime1[1] + "-" + arrTime1[2] + " " + endStringAlso.split(" ")[1];
                }
                // Recomputes starString for the current day count and queries the track that ends
                // at the pick.
                oldStr = null;
                oldMarker = null;
                getDateTimeString(endString);
                String s[] = endString.split(" ");
                // The title shows only the date part of the possibly year-adjusted end.
                titleTv.setText(s[0]);
            }
        }).setType(new boolean[]{false, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(16).setTitleSize(22)
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setDividerColor(0xff449255)
                .setSubmitColor(0xff000000)
                .setCancelColor(0xff000000)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

    }

    /**
     * 按所选天数计算起始时间并查询轨迹
     *
     * @param endString
     */
    private void getDateTimeString(String endString) {
        // s holds the hours, minutes and seconds of endString.
        String[] s = endString.split(" ")[1].split(":");
        // Start is the end minus day whole days minus its clock time, which lands on a midnight
        // day dates before the end date. For 15:30:20 with day = 1, 86,400,000 + 54,000,000 +
        // 1,800,000 + 20,000 = 142,220,000 ms are removed, giving 00:00:00 of the previous date.
        // The largest product, 7 days, is 604,800,000 ms and fits in an int.
        timeLong = DateUtils.stampTohaomiao(endString) - day * 24 * 60 * 60 * 1000 - Integer.parseInt(s[0]) * 60 * 60 * 1000 - Integer.parseInt(s[1]) * 60 * 1000 - Integer.parseInt(s[2]) * 1000;
        // The result is stored in the starString field. endString here is the parameter, which
        // callers fill from the field.
        starString = DateUtils.stampToDate(timeLong + "");
        getTrackQuery(starString, endString);
    }

    @Override
    public void setTitileColor(int type) {
        // Passes the title-bar colouring to the application object together with this activity.
        UsiApplication.getUisapplication().setTitileColor(type, this);
    }

    private void initPopuView() {
        // The list and the dismiss area live in popuwindowView, which initView inflates once and
        // every popup reuses.
        locationLv = popuwindowView.findViewById(R.id.location_listview);
        view = popuwindowView.findViewById(R.id.view);
        view.setOnClickListener(this);
        // The adapter holds lessPiontList itself, so notifyDataSetChanged after refilling the list
        // is enough to refresh the rows.
        trailAdapter = new TrailAdapter(this, lessPiontList);
        locationLv.setAdapter(trailAdapter);
        locationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // id serves as the index into markerList and lessPiontList, so TrailAdapter's item
                // ids must equal row positions in lessPiontList.
                newMarker = markerList.get((int) id);
                newStr = newMarker.getTitle();
                locationContextTv.setText(lessPiontList.get((int) id).getDesc());
                locationTimeTv.setText(lessPiontList.get((int) id).getTime());
                // oldStr is null right after a range button has rebuilt the markers, so there is
                // no earlier highlight to restore. Only the new marker gets its selected icon.
                if (oldStr == null) {
                    // The icon choice mirrors showGuiji: index 0 uses the endpoin pair, the last
                    // index of points uses the startpoint pair, and the rest use the trajectory
                    // pair. With one point, index 0 wins.
                    if (Integer.parseInt(newStr) == 0) {
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_endpoin_sel);
                        newMarker.setIcon(BitmapDescriptorFactory.fromBitmap(thumb));
                    } else if (points.size() - 1 == Integer.parseInt(newStr)) {
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_startpoint_sel);
                        newMarker.setIcon(BitmapDescriptorFactory.fromBitmap(thumb));
                    } else {
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_trajectory_point_sel);
                        newMarker.setIcon(BitmapDescriptorFactory.fromBitmap(thumb));
                    }
                } else {
                    // Choosing the point that is already highlighted changes no icons.
                    if (!newStr.equals(oldStr)) {//不是同一个点
                        if (Integer.parseInt(newStr) == 0) {
                            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_endpoin_sel);
                            newMarker.setIcon(BitmapDescriptorFactory.fromBitmap(thumb));
                        } else if (points.size() - 1 == Integer.parseInt(newStr)) {
                            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_startpoint_sel);
                            newMarker.setIcon(BitmapDescriptorFactory.fromBitmap(thumb));
                        } else {
                            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_trajectory_point_sel);
                            newMarker.setIcon(BitmapDescriptorFactory.fromBitmap(thumb));
                        }
                        // oldMarker is null until something has been chosen since the last reset;
                        // in that case there is nothing to put back.
                        if (oldMarker != null) {
                            if (Integer.parseInt(oldStr) == 0) {
                                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_endpoin);
                                oldMarker.setIcon(BitmapDescriptorFactory.fromBitmap(thumb));
                            } else if (points.size() - 1 == Integer.parseInt(oldStr)) {
                                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_startpoint);
                                oldMarker.setIcon(BitmapDescriptorFactory.fromBitmap(thumb));
                            } else {
                                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_trajectory_point_nor);
                                oldMarker.setIcon(BitmapDescriptorFactory.fromBitmap(thumb));
                            }
                        }
                    }
                }
                // The chosen marker becomes the one to restore next time, and the popup closes
                // after every choice.
                oldStr = markerList.get((int) id).getTitle();
                oldMarker = markerList.get((int) id);
                popupWindow.dismiss();
            }
        });
    }

    /*
   //弹出popuwindow
   * */
    private void showPopuwindow_all_shaixun() {
        // The inflated layout only serves as the parent view argument for showAtLocation.
        View rootView = View.inflate(this, R.layout.activity_inquirytrail, null); // 作为弹窗显示的父视图
        // Each call builds a new PopupWindow around the shared popuwindowView, sized weight by
        // hight.
        popupWindow = new PopupWindow(popuwindowView, weight, hight);
        popupWindow.setFocusable(true); //设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true); //设置PopupWindow外部可触摸
        // A background drawable is set so that, with focus and outside touch enabled, a touch
        // outside closes the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //动画
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        popupWindow.update();
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //弹出后背景保持不透明
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Alpha stays at 1, so the activity is not dimmed while the popup is open; the dismiss
        // listener writes the same value back.
        params.alpha = 1f;
        getWindow().setAttributes(params);
        //设置消失以后恢复
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    //去掉两个相同的点
    private void reMove(List<TrackQueryBean.DatasBean.TrackListBean> allPiontList) {
        // Only consecutive repeats are dropped: each point is compared with the last point kept,
        // by exact longitude and latitude. A, A, B, A keeps A, B, A.
        for (int i = 0; i < allPiontList.size(); i++) {
            if (i == 0) {
                // The first point is always kept. The caller clears lessPiontList first, so the
                // list starts empty.
                lessPiontList.add(allPiontList.get(i));
            } else {
                if (lessPiontList.get(lessPiontList.size() - 1).getLng() != allPiontList.get(i).getLng()
                        || lessPiontList.get(lessPiontList.size() - 1).getLat() != allPiontList.get(i).getLat()) {
                    lessPiontList.add(allPiontList.get(i));
                }
            }
        }
        // Refreshes the popup rows, then the map is drawn from the same list.
        trailAdapter.notifyDataSetChanged();
        showGuiji(lessPiontList);
    }

    private void showGuiji(List<TrackQueryBean.DatasBean.TrackListBean> allPiontList) {
        // points is rebuilt on each call, so its size matches the markers drawn; the selection
        // code uses that size to spot the last index.
        points = new ArrayList<LatLng>();
        ArrayList<MarkerOptions> options = new ArrayList<>();
        PolylineOptions polylineoptions = new PolylineOptions();
        for (int i = 0; i < allPiontList.size(); i++) {
            LatLng le = new LatLng(allPiontList.get(i).getLat(), allPiontList.get(i).getLng());
            points.add(le);
            polylineoptions.add(points.get(i));
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(points.get(i));
            // The title is the index as text, and the click handlers parse it back to look up
            // lessPiontList and choose icons.
            markerOption.title(i + "");
            markerOption.draggable(false);
            // Index 0 gets the endpoin icon and the last index gets the startpoint icon; with a
            // single point only the index-0 branch applies.
            if (i == 0) {
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_endpoin);
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(thumb));
            } else if (i == allPiontList.size() - 1) {
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_startpoint);
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(thumb));
            } else {
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_trajectory_point_nor);
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(thumb));
            }
            // 将Marker设置为贴地显示，可以双指下拉地图查看效果
            markerOption.setFlat(true);
            options.add(markerOption);
        }
        markerList.clear();
        // markerList is replaced, not appended, so it never holds markers from an earlier draw.
        markerList.addAll(aMap.addMarkers(options, true));
        // The listener is set again on every draw; setting it replaces the previous one.
        aMap.setOnMarkerClickListener(markerClickListener);
        polylineoptions.width(10f);
        polylineoptions.color(Color.BLUE);
        polylineoptions.zIndex(10);
        aMap.addPolyline(polylineoptions);
        // The bounds cover every drawn point, and the camera fits them with 140 pixels of padding.
        // Callers only draw non-empty lists, so build() always has a point.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < points.size(); i++) {
            builder.include((points.get(i)));
        }
        //地图自适应
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 140));
    }

    //获取轨迹
    private void getTrackQuery(String starString, String endString) {
        // The dialog is shown for every query, including range and picker changes.
        mProgressDialog.show();
        // The request runs on an IO thread and delivers on the main thread. bindToLifecycle from
        // BaseActivity ties the subscription to the activity's lifecycle.
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class)
                .getTrackQuery(starString, endString, UsiApplication.getUisapplication().getSharedImei())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<TrackQueryBean>() {
                    @Override
                    public void onSuccess(TrackQueryBean bean) {
                        dissDialog();
                        // The map is cleared before the result code is checked. Any response
                        // therefore removes the old track and highlights, along with a location
                        // marker already drawn.
                        aMap.clear();
                        // Code "0" means success. Any other code shows the server message and
                        // leaves the map empty.
                        if ("0".equals(bean.getResult().getCode())) {
                            // A non-empty list replaces both lists and goes through reMove, which
                            // also draws the track.
                            if (bean.getDatas() != null && bean.getDatas().getTrackList().size() > 0) {
                                allPiontList.clear();
                                lessPiontList.clear();
                                allPiontList.addAll(bean.getDatas().getTrackList());
                                reMove(allPiontList);

                            } else {
                                // With no points, the popup list is emptied and the watch's latest
                                // location is shown instead.
                                locationContextTv.setText("未找到轨迹数据！");
                                locationTimeTv.setText("");
                                lessPiontList.clear();
                                trailAdapter.notifyDataSetChanged();
                                //查找手表所在的位置
                                getWatchLocation(UsiApplication.getUisapplication().getSharedImei());
                            }
                        } else {
                            lessPiontList.clear();
                            markerList.clear();
                            trailAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(bean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure only the dialog is closed and the error logged; the lists and
                        // text views keep their previous contents.
                        dissDialog();
                        AppLog.e("  " + e.toString());
                    }
                });


    }

    //获取手表最新的位置
    private void getWatchLocation(String imei) {
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class)
                .getWatchLocation(UsiApplication.getUisapplication().getSharedImei())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<WatchLocationBean>() {
                    @Override
                    public void onSuccess(WatchLocationBean bean) {
                        if ("0".equals(bean.getResult().getCode())) {
                            if (bean.getDatas() != null) {
                                // On code "0" with a result, the camera moves to the watch's
                                // position, a location marker is added, and the description and
                                // update time replace the text views.
                                if (bean.getDatas().getResult() != null && !TextUtils.isEmpty(bean.getDatas().getResult().getLat() + "")) {
                                    latitude = bean.getDatas().getResult().getLat();
                                    longitude = bean.getDatas().getResult().getLng();
                                    LatLng le = new LatLng(latitude, longitude);
                                    initMarkerOption(le);
                                    locationContextTv.setText(bean.getDatas().getResult().getDesc());
                                    locationTimeTv.setText("更新于" + bean.getDatas().getResult().getTime());
                                }
                            }
                        } else {
                            ToastUtils.showToast(bean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });


    }

    //获取手机号
    private void getMobile() {
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class)
                .getMobile(UsiApplication.getUisapplication().getSharedImei())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<MobileBean>() {
                    @Override
                    public void onSuccess(MobileBean bean) {
                        // mobile keeps its empty default unless the response has code "0" and a
                        // number; call() then shows a toast instead of dialling.
                        if ("0".equals(bean.getResult().getCode())) {
                            if (bean.getDatas().getMobile() != null) {
                                mobile = bean.getDatas().getMobile();
                            }
                        } else {
                            ToastUtils.showToast(bean.getResult().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        AppLog.e(" RR " + e.toString());
                    }
                });
    }

    /**
     * Handles taps on track markers. It shows that point's description and time, swaps the tapped
     * marker to its selected icon and the previous one back to normal, and follows the same index
     * rules as the list click handler.
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            //手表位置标识没有序号，不参与轨迹点选择
            if (TextUtils.isEmpty(marker.getTitle())) {
                return true;
            }
            newMarker = marker;
            newStr = marker.getTitle();
            // The title indexes lessPiontList because both the markers and the list entries were
            // built from that list in the same order.
            locationContextTv.setText(lessPiontList.get(Integer.parseInt(newStr)).getDesc());
            locationTimeTv.setText(lessPiontList.get(Integer.parseInt(newStr)).getTime());
            //判断点击的是不是同一个点
            if (!newStr.equals(oldStr)) {//不是同一个点
                if (Integer.parseInt(newStr) == 0) {
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_endpoin_sel);
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(thumb));
                } else if (points.size() - 1 == Integer.parseInt(newStr)) {
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_startpoint_sel);
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(thumb));
                } else {
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_trajectory_point_sel);
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(thumb));
                }
                if (oldMarker != null) {
                    // oldStr is parsed only when oldMarker is set, that is, after an earlier track
                    // marker tap or list choice.
                    if (Integer.parseInt(oldStr) == 0) {
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_endpoin);
                        oldMarker.setIcon(BitmapDescriptorFactory.fromBitmap(thumb));
                    } else if (points.size() - 1 == Integer.parseInt(oldStr)) {
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_startpoint);
                        oldMarker.setIcon(BitmapDescriptorFactory.fromBitmap(thumb));
                    } else {
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_trajectory_point_nor);
                        oldMarker.setIcon(BitmapDescriptorFactory.fromBitmap(thumb));
                    }
                }
            }
            oldStr = marker.getTitle();
            oldMarker = marker;
            // Returning true tells AMap the tap is handled, so its own default reaction is
            // skipped.
            return true;
        }
    };

    private void dissDialog() {
        // Both track callbacks call this, and the check avoids dismissing a dialog that is not
        // showing.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 拨打手表电话
     */
    @SuppressLint("MissingPermission")
    private void call(String numStr) {
        // An empty number means getMobile has not supplied one, so a toast replaces the call.
        if (TextUtils.isEmpty(numStr)) {
            ToastUtils.showToast("手表没有手机卡");
        } else {
            // Places the call directly, or opens the dialer while CALL_PHONE is not granted.
            UISkipUtils.startCall(this, numStr);
        }
    }

    //定位标识物
    private void initMarkerOption(LatLng latLng) {
        // The camera centres on the watch at zoom 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        // The empty title marks this as the location marker, which markerClickListener ignores.
        markerOptions.title("");
        markerOptions.draggable(true);
        markerOptions.infoWindowEnable(false);
        //设置标识图标
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_locatio_point);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(thumb));
        // 将Marker设置为贴地显示，可以双指下拉地图查看效果
        markerOptions.setFlat(true);
        aMap.addMarker(markerOptions);
    }

    public static void launchActivity(Activity context) {
        // Starts this screen from another activity without extras; the watch is identified by the
        // application's shared IMEI.
        Intent intent = new Intent(context, InquiryTrailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trail_tv:
                showPopuwindow_all_shaixun();
                break;
            case R.id.call_phone_iv:
                call(mobile);
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.calendar_iv:
                pvTime.show();
                break;
            case R.id.one_day_tv:
                // Each range button sets day and selects only its own icon. It also forgets the
                // highlight, because the rebuilt map will have new markers, and queries up to the
                // current endString. Unlike the first query, one day here starts at midnight of
                // the previous date.
                day = 1;
                oneDayTv.setSelected(true);
                threeDayTv.setSelected(false);
                weekTv.setSelected(false);
                oldStr = null;
                oldMarker = null;
                getDateTimeString(endString);
                break;
            case R.id.three_day_tv:
                // Three days: the start is midnight three dates before endString's date.
                day = 3;
                oneDayTv.setSelected(false);
                threeDayTv.setSelected(true);
                weekTv.setSelected(false);
                oldStr = null;
                oldMarker = null;
                getDateTimeString(endString);
                break;
            case R.id.week_tv:
                // Seven days, following the same rule.
                day = 7;
                oneDayTv.setSelected(false);
                threeDayTv.setSelected(false);
                weekTv.setSelected(true);
                oldStr = null;
                oldMarker = null;
                getDateTimeString(endString);
                break;
            case R.id.view:
                // The area inside the popup closes it. popupWindow exists here because this view
                // is only visible inside a popup that has been shown.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
    }
}
