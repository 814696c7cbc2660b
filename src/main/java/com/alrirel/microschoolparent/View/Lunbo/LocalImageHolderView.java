/*
 * Banner page holder: createView makes one cropping ImageView per holder, and UpdateUI loads each
 * slide's image URL into that same view with Glide.
 */
package com.alrirel.microschoolparent.View.Lunbo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alrirel.microschoolparent.Bean.SlideshowBean;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * One page of the home banner (轮播): the slide's picture, filling the page.
 */
public class LocalImageHolderView implements Holder<SlideshowBean.DatasBean.ListBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, SlideshowBean.DatasBean.ListBean data) {
        // Writes into the view built by createView, so createView must run first; each call
        // replaces the view's image with this slide's.
        Glide.with(context).load(data.getImgUrl()).into(imageView);
    }
}
