/*
 * Full-screen pager for a PicturePagerInfo parcel, showing either image paths or drawable resource
 * IDs with an optional title per page. onCreate checks the parcel, may prefix paths with a host
 * URL, creates one view per item and passes views and data to ViewPagerAsyncAdapter, which pairs
 * them by index.
 */
package com.alrirel.microschoolparent.View.pictureimage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.View.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PicturePagerActivity extends BaseActivity {

    private ViewPager vp;
    private PicturePagerInfo info;
    private List<PictureImageView> arrayList = new ArrayList<>();
    private TextView tvTitle;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_pager_view);
        info = getIntent().getParcelableExtra("info");
        // The screen closes at once when there is no parcel or when neither list is present.
        if (info == null || (info.getImageResList() == null && info.getImagesList() == null)) {
            finish();
            return;
        }
        tvTitle = findViewById(R.id.title_tv);
        vp = findViewById(R.id.view_pager);
        // When both lists are set, the path list wins and the resource IDs are ignored.
        if (info.getImagesList() != null) {
            int sezi = info.getImagesList().size();
            // Paths are rewritten in place inside info's own list, so each entry becomes the host
            // followed by the original path.
            if (!TextUtils.isEmpty(info.getHostUrl())) {
                StringBuffer sb = null;
                for (int i = 0; i < sezi; i++) {
                    sb = new StringBuffer().append(info.getHostUrl());
                    sb = sb.append(info.getImagesList().get(i));
                    info.getImagesList().set(i, sb.toString());
                }
            }
            // Views are created with the same count as the data, so every page index has exactly
            // one view and one data item.
            formatPictureList(sezi);
            ViewPagerAsyncAdapter adapter = new ViewPagerAsyncAdapter<PictureImageView, String>(arrayList,info.getImagesList(), this);
            vp.setAdapter(adapter);
        } else if (info.getImageResList() != null) {
            formatPictureList(info.getImageResList().size());
            ViewPagerAsyncAdapter adapter = new ViewPagerAsyncAdapter<PictureImageView, Integer>(arrayList, info.getImageResList(), this);
            vp.setAdapter(adapter);
        }
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page with no matching title keeps whatever title text was shown before.
                if (info.getTitleList() == null || info.getTitleList().size() <= position) return;
                tvTitle.setText(info.getTitleList().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is added before this jump so that selecting the start page can update the
        // title; a jump to the page already shown selects nothing, so the title is also set here.
        vp.setCurrentItem(info.getCurrentItem());
        int start = vp.getCurrentItem();
        if (info.getTitleList() != null && info.getTitleList().size() > start) {
            tvTitle.setText(info.getTitleList().get(start));
        }
    }

    @Override
    public void setTitileColor(int color) {

    }

    private void formatPictureList(int sezi) {
        arrayList.clear();
        for (int i = 0; i < sezi; i++) {
            PictureImageView iv = new PictureImageView(this);
            // MATRIX scaling draws the image through the view's image matrix instead of a fixed
            // fit mode.
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.MATRIX);
            arrayList.add(iv);
        }
    }

    public void onClick(View v) {
        finish();
    }
}
