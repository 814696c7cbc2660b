/*
 * Splash screen that waits three seconds and then opens MainActivity. onCreate calls jiexi, which
 * posts an empty message with a 3000 ms delay to a handler on the main looper. handleMessage then
 * calls tiaoZhuan, which starts MainActivity and finishes this activity, so back does not return
 * to it.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.alrirel.microschoolparent.MainActivity;
import com.alrirel.microschoolparent.R;

public class StartActivity extends Activity {

    private static final int REQUEST_CODE_WRITE_SETTINGS = 1;
    boolean isQuanxiang;
    private boolean isResumePermission = false;
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            tiaoZhuan();
            super.handleMessage(msg);
        }
    };
    private TextView time_tv;
    boolean isThred;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        jiexi();
    }

    private void tiaoZhuan() {
        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void jiexi() {
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed message, so leaving the splash early never opens MainActivity
        // afterwards.
        handler.removeCallbacksAndMessages(null);
    }
}
