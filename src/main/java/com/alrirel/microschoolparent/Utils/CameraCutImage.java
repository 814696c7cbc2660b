package com.alrirel.microschoolparent.Utils;

import android.app.Activity;
import android.content.Intent;

import com.brinoria.photoalbum.activity.SendPhotoListActivity;
import com.brinoria.photoalbum.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos for a screen through the app's album (SendPhotoListActivity). The screen passes
 * every activity result on to onCameraResult, which hands the picked paths, at most the number
 * asked for, to the listener.
 */
public class CameraCutImage {
    public static final int REQUEST_SELECT_MORE = 0x3c1;

    private static CameraCutImage instances;

    private OnCameraSelectImageListener listener;
    private int maxCount;

    private CameraCutImage() {
    }

    public static synchronized CameraCutImage getInstances() {
        if (instances == null) {
            instances = new CameraCutImage();
        }
        return instances;
    }

    /** Opens the album; up to maxCount of the photos chosen there are reported. */
    public void selectMoreImage(Activity activity, int maxCount, OnCameraSelectImageListener listener) {
        this.maxCount = maxCount;
        this.listener = listener;
        SendPhotoListActivity.launchActivity(activity, REQUEST_SELECT_MORE);
    }

    public void onCameraResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SELECT_MORE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        OnCameraSelectImageListener current = listener;
        listener = null;
        ArrayList<ImageBean> chosen = (ArrayList<ImageBean>) data.getSerializableExtra(SendPhotoListActivity.PHOTO_DATA);
        if (current == null || chosen == null) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (ImageBean bean : chosen) {
            if (bean.path != null && paths.size() < maxCount) {
                paths.add(bean.path);
            }
        }
        if (paths.size() < chosen.size()) {
            ToastUtils.showToast("最多选择" + maxCount + "张图片");
        }
        current.cameraSelectImage(paths);
    }

    public interface OnCameraSelectImageListener {
        void cameraSelectImage(List<String> selectedImgPath);
    }
}
