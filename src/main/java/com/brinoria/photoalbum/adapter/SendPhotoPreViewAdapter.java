/*
 * Builds each page when the pager asks for it. It reads the file's pixel size without decoding the
 * image, scales that size to the screen while keeping the aspect ratio, and has Glide load the
 * photo at that size into the page's ZoomImageView. The adapter registers itself as the listener
 * of every page's view. It passes taps and enlargements on to the listener given to
 * setOnStatusListener, and drops them while none is set.
 */
package com.brinoria.photoalbum.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brinoria.photoalbum.R;
import com.brinoria.photoalbum.bean.ImageBean;
import com.brinoria.photoalbum.view.ZoomImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Pages of the photo preview: each photo fitted to the screen in a ZoomImageView, whose taps and
 * enlargements go to one OnStatusListener.
 */
public class SendPhotoPreViewAdapter extends PagerAdapter implements ZoomImageView.OnStatusListener {
    private final Context mContext;
    private final ArrayList<ImageBean> imList;
    /**
     * Index 0 is the screen width and index 1 the height, in pixels.
     */
    private final int[] screenWH;
    private OnStatusListener onStatusListener;

    public interface OnStatusListener {
        void onClick(ZoomImageView imageView);

        void onEnlarge(ZoomImageView imageView);
    }

    public SendPhotoPreViewAdapter(Context context, ArrayList<ImageBean> imList, int[] screenWH) {
        this.mContext = context;
        this.imList = imList;
        this.screenWH = screenWH;
    }

    @Override
    public int getCount() {
        return imList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so comparing identity is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String path = imList.get(position).path;
        View layout = View.inflate(mContext, R.layout.browse_image_item, null);
        ZoomImageView imageView = layout.findViewById(R.id.photo_view_im);
        imageView.setOnStatusListener(this);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are read, so no memory goes to pixels. When outWidth or outHeight is not
        // positive, no override is set and Glide picks the size itself.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        RequestOptions requestOptions = new RequestOptions();
        if (options.outWidth > 0 && options.outHeight > 0) {
            int width;
            int height;
            // Landscape and square photos take the screen width, portrait ones the screen height.
            // A 4000×3000 photo on a 1080-wide screen has ratio 1.333, so it loads at 1080×810.
            if (options.outWidth >= options.outHeight) {
                width = screenWH[0];
                height = (int) (width / ((float) options.outWidth / options.outHeight));
            } else {
                height = screenWH[1];
                width = (int) (height * ((float) options.outWidth / options.outHeight));
            }
            requestOptions = requestOptions.override(width, height);
        }
        Glide.with(mContext).load(path).apply(requestOptions).into(imageView);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public void onClick(ZoomImageView imageView) {
        if (onStatusListener != null) {
            onStatusListener.onClick(imageView);
        }
    }

    @Override
    public void onEnlarge(ZoomImageView imageView) {
        if (onStatusListener != null) {
            onStatusListener.onEnlarge(imageView);
        }
    }

    public void setOnStatusListener(OnStatusListener onStatusListener) {
        this.onStatusListener = onStatusListener;
    }
}
