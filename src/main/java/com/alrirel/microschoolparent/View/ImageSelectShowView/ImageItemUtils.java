/*
 * Binds one inflated image item at a time through a single shared helper. findView stores the
 * item's picture and delete ImageViews in fields, and each chained setter then works on those
 * fields. A chain must therefore start with findView and finish before another item is bound.
 * Pictures load through Glide as a 75dp square.
 */
package com.alrirel.microschoolparent.View.ImageSelectShowView;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.DensityUtil;

public class ImageItemUtils {
    ImageView mImageIv;
    ImageView mDelete;

    // 1.限制产生多个对象
    private ImageItemUtils() {

    }

    //2.通过该方法获得实例对象
    public static ImageItemUtils getInstance() {
        // Creates the shared instance lazily; the null check is repeated inside the lock so two
        // callers that both saw null cannot each create one.
        if (imageItemUtils == null) {
            synchronized (ImageItemUtils.class) {
                if (imageItemUtils == null) {
                    imageItemUtils = new ImageItemUtils();
                }
            }
        }
        return imageItemUtils;
    }

    //3.类中唯一实例，自己创建自己的对象
    private static ImageItemUtils imageItemUtils;

    /**
     * Replaces both stored views with this item's views, so later setters act on this item only;
     * call it first for every item.
     */
    public ImageItemUtils findView(View view) {
        mImageIv = view.findViewById(R.id.image_iv);
        mDelete = view.findViewById(R.id.delete_iv);
        return this;
    }

    public ImageItemUtils setImageUrl(String imageUrl) {
        // Uses a 75dp square in pixels. The later override(size) keeps it, so Glide loads at
        // that size.
        int size = DensityUtil.dip2px(mImageIv.getContext(), 75);
        RequestOptions options = new RequestOptions()
                .override(size, size)
                .override(size);
        Glide.with(mImageIv).load(imageUrl).apply(options).into(mImageIv);
        return this;
    }

    /**
     * Same 75dp sizing as setImageUrl, but loads a drawable resource id instead of a URL.
     */
    public ImageItemUtils setImageRes(int imageRes) {
        int size = DensityUtil.dip2px(mImageIv.getContext(), 75);
        RequestOptions options = new RequestOptions()
                .override(size, size)
                .override(size);
        Glide.with(mImageIv).load(imageRes).apply(options).into(mImageIv);
        return this;
    }

    /**
     * A zero id leaves the delete view's visibility and image as the layout set them; any other id
     * shows it with that icon.
     */
    public ImageItemUtils setDeleteImage(int deleteImageResId) {
        if (deleteImageResId != 0) {
            mDelete.setVisibility(View.VISIBLE);
            mDelete.setImageResource(deleteImageResId);
        }
        return this;
    }

    public void setOnDeleteListener(View.OnClickListener onClickListener) {
        mDelete.setOnClickListener(onClickListener);
    }

    /**
     * The next getInstance then builds a new helper, whose setters need findView before use since
     * its view fields start null.
     */
    public void release() {
        mImageIv = null;
        mDelete = null;
        imageItemUtils = null;
    }
}
