/*
 * Lets the user pick photos from the device's JPEG images, browse them by album, take a new
 * picture and return the chosen ones to the caller. After read-storage access is granted, a
 * background thread queries MediaStore, builds an all-photos list headed by a camera cell plus
 * per-folder lists, restores selections passed in the launch intent, then posts message 0 to a
 * main-thread Handler. That handler fills the grid, the send button and the album list. The same
 * ImageBean objects sit in every album list, so a selection made in one album shows in the others.
 * The send button and the cancel path both return the selected beans under PHOTO_DATA.
 */
package com.brinoria.photoalbum.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinoria.photoalbum.R;
import com.brinoria.photoalbum.adapter.AlbumGroupAdapter;
import com.brinoria.photoalbum.adapter.DividerGridItemDecoration;
import com.brinoria.photoalbum.adapter.SendPhotoListAdapter;
import com.brinoria.photoalbum.bean.ImageBean;
import com.brinoria.photoalbum.bean.ImageListItemBean;
import com.brinoria.photoalbum.utils.PermissionUtils;
import com.brinoria.photoalbum.utils.StatusBarUtils;
import com.brinoria.photoalbum.utils.ToastUtils;
import com.brinoria.photoalbum.view.AlbumGroupView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 发送照片集合
 */
public class SendPhotoListActivity extends AppCompatActivity implements View.OnClickListener, SendPhotoListAdapter.OnItemClickListener {

    /**
     * Intent extra key used both for the earlier selection passed in by launchActivity and for the
     * selected photos returned as the result.
     */
    public static final String PHOTO_DATA = "图片数据";

    private ImageView goBackIm;// 返回按钮

    private RecyclerView photoListRv;// 显示选择照片集合的RecyclerView

    private TextView sendTv;// 发送按钮

    private SendPhotoListAdapter sendPhotoListAdapter;// RecyclerView的适配器

    private Handler mHandler;

    /**
     * Title given to the first album entry, the full photo list.
     */
    private final String ALL_PHOTO = "所有照片";

    /**
     * Request code whose result onActivityResult handles with updateData; it must differ from
     * CAMERA_REQUEST_CODE, which goes through the same dispatch.
     */
    public static final int REQUEST_CODE = 1;// 跳转页面的请求码

    public final int CAMERA_REQUEST_CODE = 2; //摄像请求码

    /**
     * Every scanned photo, newest first, with a camera placeholder at index 0; filled on the scan
     * thread and read by the handler after message 0.
     */
    private ArrayList<ImageBean> tempAllIm = new ArrayList<>();
    /**
     * Photos from the last month; after createListData this same list object is also the
     * recently-added album's imList, so later edits to it show in that album.
     */
    private ArrayList<ImageBean> tempNearestIm = new ArrayList<>();
    /**
     * Scanned photos grouped by the absolute path of their parent folder; each value holds the
     * same ImageBean instances as tempAllIm.
     */
    private HashMap<String, ArrayList<ImageBean>> tempFileClassifyIm = new HashMap<>();

    /**
     * Album entries shown by AlbumGroupView, which is handed this list itself, so rebuilding it in
     * createListData changes what that view lists.
     */
    private ArrayList<ImageListItemBean> imageListItemData = new ArrayList<>();

    /**
     * Album shown in the grid; its imList is what the adapter, the send-button count and setIntent
     * work on. It starts as the all-photos album and is replaced when another album is picked.
     */
    private ImageListItemBean currentItembean = new ImageListItemBean();

    private AlbumGroupView albumGroupView;// 相册分组View

    private RelativeLayout photoListLl;// 照片列表根布局

    /**
     * Full path of the file the camera should write; an empty value makes onActivityResult ignore
     * a camera result.
     */
    private String fileName;// 拍照后的图片名称

    private PermissionUtils mPermissionUtils;// 动态权限工具类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_photo_list);
        StatusBarUtils.setStatusLucency(this, true);
        initHandler();
        initViews();
        initEvents();
        init();
    }

    @Override
    protected void onDestroy() {
        if (mPermissionUtils != null) {
            mPermissionUtils.release();
        }
        super.onDestroy();
    }

    private void initViews() {
        photoListLl = findViewById(R.id.activity_send_photo_list);
        goBackIm = findViewById(R.id.go_back_im);
        sendTv = findViewById(R.id.send_tv);
        photoListRv = findViewById(R.id.photo_list_rv);
    }

    private void initEvents() {
        goBackIm.setOnClickListener(this);
        sendTv.setOnClickListener(this);
    }

    private void init() {
        // Scanning starts only once read-storage access is granted; refusing closes the page, so
        // the grid is never filled without that permission.
        mPermissionUtils = PermissionUtils.init(this).hint("查看相册需要读取文件权限，否则无法进行！").getTaskResult(new PermissionUtils.TaskResult() {
            @Override
            public void consent() {
                findImages();
            }

            @Override
            public void refuse() {
                finish();
            }
        }).startCheck(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 启动当前的Activity
     *
     * @param BackActivity         发起跳转的Activity
     * @param notifyActivityToData 请求码
     */
    public static void launchActivity(Activity BackActivity, int notifyActivityToData) {
        Intent intent = new Intent(BackActivity, SendPhotoListActivity.class);
        BackActivity.startActivityForResult(intent, notifyActivityToData);
    }

    /**
     * 启动当前的Activity
     *
     * @param BackActivity         发起跳转的Activity
     * @param notifyActivityToData 请求码
     * @param allImages            此页面图片集合
     */
    public static void launchActivity(Activity BackActivity, int notifyActivityToData, ArrayList<ImageBean> allImages) {
        // Passes the caller's earlier selection so synchronizationSelectedData can restore
        // isSelect and isArtworkMaster on the freshly scanned beans.
        Intent intent = new Intent(BackActivity, SendPhotoListActivity.class);
        intent.putExtra(PHOTO_DATA, allImages);
        BackActivity.startActivityForResult(intent, notifyActivityToData);
    }

    /**
     * 同步已选择的所有照片数据
     */
    private void synchronizationSelectedData(ArrayList<ImageBean> tempAllIm) {
        // For each passed bean the scan list is searched for the first bean with the same path and
        // both flags are copied over; passed beans whose file was not scanned are skipped. This
        // runs on the scan thread before message 0, so the grid shows the restored selection when
        // first filled.
        ArrayList<ImageBean> allIm = (ArrayList<ImageBean>) getIntent().getSerializableExtra(PHOTO_DATA);
        if (allIm != null && allIm.size() >= 0) {
            for (ImageBean item : allIm) {
                for (ImageBean tempAllImBean : tempAllIm) {
                    if (item.path.equals(tempAllImBean.path)) {
                        tempAllImBean.isSelect = item.isSelect;
                        tempAllImBean.isArtworkMaster = item.isArtworkMaster;
                        break;
                    }
                }
            }
        }
    }

    private void showPhoto() {
        // Four columns; the adapter wraps currentItembean, so replacing that field later also
        // needs a new adapter, as itemClick does.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        photoListRv.setLayoutManager(layoutManager);
        DividerGridItemDecoration dividerItemDecoration = new DividerGridItemDecoration(this);
        photoListRv.addItemDecoration(dividerItemDecoration);
        sendPhotoListAdapter = new SendPhotoListAdapter(this, currentItembean);
        photoListRv.setAdapter(sendPhotoListAdapter);
        sendPhotoListAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取已选中的照片个数
     */
    public int getCheckedNumber(ArrayList<ImageBean> images) {
        // Counts beans whose isSelect is set; an empty list gives 0.
        int checkedNumber = 0;
        for (ImageBean imageBean : images) {
            if (imageBean.isSelect)
                checkedNumber++;
        }
        return checkedNumber;
    }

    /**
     * 改变发送按钮状态 只要选择至少一张图片时 发送按钮才显示具体的数据和进行点击
     */
    public void changeSendBtStates() {
        boolean enable;
        // Counts only the album in the grid. E.g. 3 selected gives the label 确定(3), an enabled
        // button and full alpha; 0 gives the bare label, a disabled button and alpha 0.3.
        int checkedNumber = getCheckedNumber(currentItembean.imList);
        if (checkedNumber > 0) {
            sendTv.setText("确定" + "(" + checkedNumber + ")");
            enable = true;
        } else {
            sendTv.setText("确定");
            enable = false;
        }
        sendTv.setEnabled(enable);
        sendTv.setAlpha(enable ? 1.0f : 0.3f);
    }

    private void initHandler() {
        // Bound to the main looper so the scan thread's message is handled on the UI thread, where
        // views may be touched.
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message 0 is the only one sent, once per scan, after tempAllIm and
                // tempFileClassifyIm are complete.
                if (msg.what == 0) {
                    currentItembean.fileName = ALL_PHOTO;
                    // 第一项为相机菜单，不计入照片数目
                    currentItembean.imageNumber = String.valueOf(tempAllIm.size() - 1);
                    currentItembean.imList.addAll(tempAllIm);
                    // 展示所有照片
                    showPhoto();
                    changeSendBtStates();

                    // 设置最近一个月添加的照片集合
                    tempNearestIm = changeNearestImages();
                    createListData();// 刷新数据源
                    // Built here because it needs the album list made just above; until then
                    // albumGroupView is null and the back button does nothing.
                    initAlbumGroupView();
                }
                super.handleMessage(msg);
            }
        };
    }

    // 初始化相册列表View
    private void initAlbumGroupView() {
        albumGroupView = new AlbumGroupView(this, imageListItemData);
        albumGroupView.initView(photoListLl);
        albumGroupView.photoListAdapter.setOnItemClickListener(new AlbumGroupAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                albumGroupView.closeView();
                // The chosen album becomes the grid's data, and a new adapter is built because the
                // old one holds the previous album.
                currentItembean = imageListItemData.get(position);
                sendPhotoListAdapter = new SendPhotoListAdapter(SendPhotoListActivity.this, currentItembean);
                photoListRv.setAdapter(sendPhotoListAdapter);
                sendPhotoListAdapter.setOnItemClickListener(SendPhotoListActivity.this);
            }
        });
    }

    @Override
    public void onItemSelectClick() {
        // Called by the adapter when a selection changes, so the button count follows.
        changeSendBtStates();
    }

    @Override
    public void onCameraClick() {
        // A fresh permission check runs on each camera click; startCamera is called only on
        // consent.
        PermissionUtils.init(this).hint(getString(R.string.obtain_the_photo_permission_description)).getTaskResult(new PermissionUtils.TaskResult() {
            @Override
            public void consent() {
                startCamera();
            }

            @Override
            public void refuse() {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.open_photo_fail));
            }
        }).startCheck(Manifest.permission.CAMERA);
    }

    /**
     * 查找所有的手机照片
     */
    private void findImages() {
        // 清理图片集合
        tempAllIm.clear();
        tempNearestIm.clear();
        tempFileClassifyIm.clear();
        // MediaStore is queried off the main thread; results reach the UI through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();

                // 只查询jpeg的图片
                Cursor cursor = mContentResolver.query(
                        mImageUri, new String[]{
                                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.SIZE},
                        MediaStore.Images.Media.MIME_TYPE + "=" + "\"image/jpeg\"",
                        null, MediaStore.Images.Media.DATE_MODIFIED + " desc");

                // With a null cursor nothing is added, yet synchronization and message 0 still
                // run.
                if (cursor != null) {
                    ImageBean imageBean;
                    // 清理数据源中的照片数据
                    tempAllIm.clear();
                    // 判断是否存在相机菜单，不存在增加此条数据
                    if (tempAllIm.size() == 0) {
                        // The camera placeholder has a drawable id and no path; it stays at index
                        // 0 because rows are appended after it.
                        imageBean = new ImageBean();
                        imageBean.cameraId = R.drawable.btn_im_camera;
                        tempAllIm.add(imageBean);
                    }
                    while (cursor.moveToNext()) {
                        //获取图片的路径
                        imageBean = new ImageBean();
                        // Rows arrive newest-modified first from the sort order, so tempAllIm
                        // keeps that order.
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        imageBean.path = path;
                        try {
                            imageBean.time = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                        } catch (Exception e) {
                            // Falling back to the current time places the photo in the
                            // recently-added album.
                            imageBean.time = System.currentTimeMillis();
                        }
                        imageBean.size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                        tempAllIm.add(imageBean);
                        // 获取该图片的父路径名
                        File parentFile = new File(path).getParentFile();
                        // A path with no parent still stays in tempAllIm but joins no folder
                        // album.
                        if (parentFile == null) {
                            continue;
                        }
                        // The absolute folder path is the grouping key, e.g. all photos under
                        // /x/DCIM/Camera share one list.
                        String dirPath = parentFile.getAbsolutePath();

                        // 同一个图片集合
                        ArrayList<ImageBean> beanArrayList;
                        // The same bean object goes here and into tempAllIm, so its selection flag
                        // is shared between the folder album and the all-photos album.
                        if (tempFileClassifyIm.containsKey(dirPath)) {
                            beanArrayList = tempFileClassifyIm.get(dirPath);
                            beanArrayList.add(imageBean);
                        } else {
                            beanArrayList = new ArrayList<>();
                            beanArrayList.add(imageBean);
                            tempFileClassifyIm.put(dirPath, beanArrayList);
                        }
                    }
                }

                // 同步所选图片
                synchronizationSelectedData(tempAllIm);
                // Sent after synchronization so the handler sees restored flags; the cursor is
                // closed once reading is finished.
                mHandler.sendEmptyMessage(0);
                if (cursor != null) {
                    cursor.close();
                }
            }
        }).start();
    }

    /**
     * 设置最近添加的照片 设置为一个月内
     */
    private ArrayList<ImageBean> changeNearestImages() {
        long time = getPrecedingMonthTime();
        ArrayList<ImageBean> images = new ArrayList<>();
        for (ImageBean bean : tempAllIm) {
            // Keeps photos strictly later than one month ago; one exactly at the cutoff is left
            // out.
            if (bean.time > time) {
                images.add(bean);
            }
        }
        return images;
    }

    /**
     * 获取一个月前的时间戳
     */
    private long getPrecedingMonthTime() {
        // Calendar clamps the day when stepping back a month, e.g. from 31 March to the last day
        // of February; the result is epoch milliseconds, the same unit as bean.time.
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);//减一个月
        return calendar.getTime().getTime();
    }

    /**
     * 创建相册列表的数据对象 这边设置3个集合：[所有照片]，[最近添加]，[其他相册]
     */
    private void createListData() {
        // 清空集合，防止重复添加
        imageListItemData.clear();
        // The all-photos album is added as currentItembean itself, so picking it later puts the
        // same object back in the grid.
        if (currentItembean.imList.size() > 0) {
            imageListItemData.add(currentItembean);
        }
        if (tempNearestIm.size() > 0) {
            ImageListItemBean nearestItem = new ImageListItemBean();
            nearestItem.fileName = getString(R.string.recently_added);
            // Shares the list instead of copying it, which lets the camera result in
            // onActivityResult update this album by editing tempNearestIm.
            nearestItem.imList = tempNearestIm;
            nearestItem.imageNumber = String.valueOf(tempNearestIm.size());
            imageListItemData.add(nearestItem);
        }
        // Folder albums follow in HashMap order, which is not sorted.
        for (Map.Entry<String, ArrayList<ImageBean>> item : tempFileClassifyIm.entrySet()) {
            // 获取文件名称
            String path = item.getKey();
            String[] pathArry = path.split("/");
            // The album title is the last path segment, e.g. /x/DCIM/Camera gives Camera.
            String lastPath = pathArry[pathArry.length - 1];
            // 获取当前文件集合，这里的目的先获取对应文件夹内的照片数目
            ArrayList<ImageBean> imageBeans = item.getValue();
            // 构建相册列表的对象
            ImageListItemBean imageListItemBean = new ImageListItemBean();
            imageListItemBean.fileName = lastPath;
            imageListItemBean.imageNumber = String.valueOf(imageBeans.size());
            // Copies into the bean's own list rather than sharing the map's list; the beans inside
            // are still the shared ones.
            imageListItemBean.imList.addAll(imageBeans);
            imageListItemData.add(imageListItemBean);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button opens the album picker instead of leaving; it does nothing until the
        // scan has built albumGroupView.
        if (id == R.id.go_back_im) {// 点击返回按钮
            if (null != albumGroupView) {
                albumGroupView.openView();
            }
        } else if (id == R.id.send_tv) {// 点击发送按钮
            // 保存数据并返回 关闭页面
            setIntent();
            finish();
        }
    }

    private void setIntent() {
        // Selected beans of the grid's album come first, then selected beans from every album
        // whose path is not yet seen. E.g. a selected photo present in all photos, recently added
        // and its folder is returned once.
        ArrayList<ImageBean> chooseIm = new ArrayList<>();
        Intent intent = new Intent();
        HashSet<String> seen = new HashSet<>();
        for (ImageBean item : currentItembean.imList) {
            seen.add(item.path);
            if (item.isSelect) {
                chooseIm.add(item);
            }
        }
        for (ImageListItemBean album : imageListItemData) {
            for (ImageBean item : album.imList) {
                if (item.isSelect && seen.add(item.path)) {
                    chooseIm.add(item);
                }
            }
        }
        intent.putExtra(PHOTO_DATA, chooseIm);
        // Only sets the result; callers finish the activity afterward so the caller receives it.
        setResult(RESULT_OK, intent);
    }

    /**
     * 打开系统相机
     */
    private void startCamera() {
        // Cleared first so a failed start leaves no stale path for onActivityResult to read.
        fileName = "";
        String state = Environment.getExternalStorageState();
        String path = "";
        // Uses a fixed folder on external storage; the camera is not opened when it is not mounted.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {//判断SD卡是否存在
            ToastUtils.showToast(getApplicationContext(), getString(R.string.open_photo_fail));
            return;
        } else {
            path = "/sdcard/wxy/parent/";
        }

        File files1 = new File(path);
        if (!files1.exists()) {
            files1.mkdirs();
        }

        // Names the file by current milliseconds, e.g. /sdcard/wxy/parent/<millis>.jpeg, so each
        // shot gets a new file.
        fileName = path + System.currentTimeMillis()
                + ".jpeg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(fileName);
            doTakePhotoIn7(file.getAbsolutePath());
        } else {
            // 调用系统相机
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(fileName);
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent,
                    CAMERA_REQUEST_CODE);
        }
    }

    private void doTakePhotoIn7(String filePath) {
        try {
            ContentValues contentValues = new ContentValues(1);
            // Creates a MediaStore row for the target path and uses the returned content Uri as
            // the camera output; any failure is caught and shown as a toast.
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.Images.Media.DATA, filePath);
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            takePhoto(CAMERA_REQUEST_CODE, uri);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(getApplicationContext(), getString(R.string.open_photo_fail));
        }
    }

    /**
     * 启动拍照页面
     */
    public void takePhoto(int code, Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Grants the camera app read and write access to the passed Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (uri != null) {
            // Without an output Uri the camera does not write to fileName, so opening that file in
            // onActivityResult fails and the shot is dropped.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        startActivityForResult(intent, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system's permission answer on to PermissionUtils.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 更新数据
     */
    private void updateData(Intent data) {
        // Replaces the grid album's list with the returned imList extra; when isAllImList is true
        // a new camera cell goes first, matching the all-photos layout.
        if (data != null) {
            ArrayList<ImageBean> imList = (ArrayList<ImageBean>) data.getSerializableExtra("imList");
            currentItembean.imList.clear();
            boolean isAllImList = data.getBooleanExtra("isAllImList", false);
            if (isAllImList) {
                ImageBean imageBean = new ImageBean();
                imageBean.cameraId = R.drawable.btn_im_camera;
                tempAllIm.add(imageBean);
                currentItembean.imList.add(imageBean);
                currentItembean.imList.addAll(imList);
            } else {
                currentItembean.imList.addAll(imList);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从跳转的页面返回，取消时直接返回
        if (requestCode == REQUEST_CODE) {
            // Both outcomes apply the returned list; a cancel also returns the selection at once
            // and closes this page, while any other result stays and refreshes the grid and
            // button.
            if (resultCode == RESULT_CANCELED) {
                updateData(data);
                setIntent();
                SendPhotoListActivity.this.finish();
            } else {
                updateData(data);
                if (sendPhotoListAdapter != null) {
                    sendPhotoListAdapter.notifyDataSetChanged();
                }
                changeSendBtStates();

            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            // Handled only if a target file was prepared; the size comes from available(), and if
            // opening the file fails the shot is ignored.
            if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(fileName)) {
                ImageBean imageBean = new ImageBean();
                imageBean.path = fileName;
                imageBean.time = System.currentTimeMillis();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(fileName);
                    imageBean.size = fis.available();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Rebuilds the grid list as camera cell, new photo, then the old items minus their
                // first entry, taken as the old camera cell. E.g. [cam, a, b] becomes [cam, new,
                // a, b].
                ArrayList<ImageBean> tempList = new ArrayList<>();
                tempList.addAll(currentItembean.imList);
                tempList.remove(0);
                currentItembean.imList.clear();
                ImageBean cameraBean = new ImageBean();
                cameraBean.cameraId = R.drawable.btn_im_camera;
                tempAllIm.add(cameraBean);
                currentItembean.imList.add(cameraBean);
                currentItembean.imList.add(imageBean);
                currentItembean.imList.addAll(tempList);
                if (sendPhotoListAdapter != null) {
                    sendPhotoListAdapter.notifyDataSetChanged();
                }
                tempList.clear();
                // Puts the new photo first in tempNearestIm; as that list is the recently-added
                // album's imList, the album picker is refreshed to show it.
                tempList.addAll(tempNearestIm);
                tempNearestIm.clear();
                tempNearestIm.add(imageBean);
                tempNearestIm.addAll(tempList);
                albumGroupView.photoListAdapter.notifyDataSetChanged();
                // 通知媒体库扫描拍照生成的图片
                File file = new File(fileName);
                Uri localUri = Uri.fromFile(file);
                Intent localIntent1 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
                sendBroadcast(localIntent1);
            }

        }
    }
}
