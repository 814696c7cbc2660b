// Replacement for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing): decodes the back camera's preview frames; one result a fragment.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

import java.io.IOException;

public class CaptureFragment extends Fragment implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /** The camera of the resumed scanner, for the torch; null when none is open. */
    static Camera openCamera;

    private Camera camera;
    private SurfaceHolder surface;
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean done;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        SurfaceView preview = new SurfaceView(inflater.getContext());
        preview.getHolder().addCallback(this);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int layoutId = getArguments() != null ? getArguments().getInt(CodeUtils.LAYOUT_ID) : 0;
        if (layoutId != 0) {
            inflater.inflate(layoutId, root, true);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // No permission, or the camera is busy: the scanner shows without a preview.
            camera = null;
        }
        if (camera != null) {
            openCamera = camera;
            camera.setPreviewCallback(this);
            startPreview();
        }
    }

    @Override
    public void onPause() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            if (openCamera == camera) {
                openCamera = null;
            }
            camera = null;
        }
        super.onPause();
    }

    private void startPreview() {
        if (camera != null && surface != null) {
            try {
                camera.setPreviewDisplay(surface);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
    }

    /** A frame without a code is passed over; a code that can't be read ends the scan as failed. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (done || analyzeCallback == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Decodes the whole preview frame, unlike lib_zxing, which crops it to the viewfinder's
        // framing rectangle first; decoding also runs here on the main thread, because preview
        // callbacks go to the looper of the thread that called Camera.open in onResume, where
        // lib_zxing hands frames to a decode thread of its own.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = CodeUtils.decode(source);
            done = true;
            Bitmap frame = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            analyzeCallback.onAnalyzeSuccess(frame, result.getText());
        } catch (NotFoundException e) {
            // Nothing in this frame; the next one is tried.
        } catch (ChecksumException | FormatException e) {
            done = true;
            analyzeCallback.onAnalyzeFailed();
        }
    }
}
