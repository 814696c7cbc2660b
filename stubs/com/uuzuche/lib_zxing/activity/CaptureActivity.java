// Replacement for lib_zxing's CaptureActivity (com.uuzuche.lib_zxing): a full-screen scanner that returns the result to its starter.
package com.uuzuche.lib_zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

/** The result's extras: result_type 1 with the text in result_string, or 2 when the code can't be read. */
public class CaptureActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        CaptureFragment fragment = new CaptureFragment();
        fragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                finishWith(new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS)
                        .putExtra(CodeUtils.RESULT_STRING, result));
            }

            @Override
            public void onAnalyzeFailed() {
                finishWith(new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED)
                        .putExtra(CodeUtils.RESULT_STRING, ""));
            }
        });
        getSupportFragmentManager().beginTransaction().replace(content.getId(), fragment).commit();
    }

    private void finishWith(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }
}
