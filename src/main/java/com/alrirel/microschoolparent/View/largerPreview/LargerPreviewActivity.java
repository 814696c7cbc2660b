/*
 * Shows a list of image paths full screen in a swipeable pager, starting at a chosen page, with a
 * back button that closes the screen. Callers use launchActivity, which packs the list and start
 * index into the intent, and onCreate reads them back with the same keys before any views are
 * built.
 */
package com.alrirel.microschoolparent.View.largerPreview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.DensitySize;

import java.util.ArrayList;

public class LargerPreviewActivity extends AppCompatActivity {

    private ImageView mGoBack;

    private ArrayList<String> mImgUrls = new ArrayList<>();

    private int mPosition;

    private static final String IMG_URLS = "img_urls";

    private static final String MY_CURRENT_POSITION = "m_current_position";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_larger_preview);

        // The start page falls back to 0 when the position extra is missing.
        mPosition = getIntent().getIntExtra(MY_CURRENT_POSITION,0);
        // The list is filled before initView because the adapter keeps a reference to this same
        // list rather than taking its own.
        mImgUrls.addAll(getIntent().getStringArrayListExtra(IMG_URLS));

        initView();
        initEvent();

    }


    /**
     *  Jump to large preview
     *  @param context  Calling activity
     *  @param imgUrls  Picture list
     *  @param position Picture current position
     * */
    public static void launchActivity(Activity context,ArrayList<String> imgUrls,int position){
        Intent intent = new Intent(context,LargerPreviewActivity.class);
        intent.putStringArrayListExtra(IMG_URLS,imgUrls);
        intent.putExtra(MY_CURRENT_POSITION,position);
        context.startActivity(intent);
    }

    private void initView() {
        mGoBack = findViewById(R.id.go_back_iv);
        ViewPager previewVp = findViewById(R.id.preview_vp);
        // The adapter treats index 0 of the screen size array as the width and index 1 as the
        // height when it fits each image.
        previewVp.setAdapter(new PreViewAdapter(this,mImgUrls,DensitySize.getScreenWH(this)));
        // Passing false jumps straight to the start page with no scroll animation.
        previewVp.setCurrentItem(mPosition,false);
    }


    private void initEvent() {
        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
