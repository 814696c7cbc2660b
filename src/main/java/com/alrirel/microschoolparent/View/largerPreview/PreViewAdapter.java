/*
 * Pager adapter that builds one zoomable image page per path on demand, sizing each Glide load so
 * the image fits the screen and keeps its aspect ratio. It registers itself as the status listener
 * of every ZoomImageView it creates and passes click and enlarge events on to a single optional
 * OnStatusListener, so a host receives events from all pages through one setter.
 */
package com.alrirel.microschoolparent.View.largerPreview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrirel.microschoolparent.R;
import com.brinoria.photoalbum.view.ZoomImageView;

import java.util.ArrayList;

public class PreViewAdapter extends PagerAdapter implements ZoomImageView.OnStatusListener {

    private ArrayList<String> imgUrls;
    private int[] screenWH;
    private Context mContext;

    public interface OnStatusListener{
        void onClick(ZoomImageView imageView);
        void onEnlarge(ZoomImageView imageView);
    }

    private OnStatusListener onStatusListener;

    public PreViewAdapter(Context context, ArrayList<String> imgUrls,
                          int[] screenWH) {
        this.mContext = context;
        this.imgUrls = imgUrls;
        this.screenWH = screenWH;
    }



    @Override
    public int getCount() {
        return imgUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For a position outside the list or an empty path, it returns null without adding a view,
        // and destroyItem checks for that null.
        if (imgUrls == null || position >= imgUrls.size()) return null;
            final String imgUrl = imgUrls.get(position);
        if (TextUtils.isEmpty(imgUrl)) return null;
        View layout = View.inflate(mContext, R.layout.browse_image_item, null);
        ZoomImageView imageView = layout.findViewById(R.id.photo_view_im);
        imageView.setOnStatusListener(this);
        int width = 0;
        int height = 0;
        // The original size of the picture
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the image header is read, so the file at this path is
        // measured without allocating its pixels.
        BitmapFactory.decodeFile(imgUrl, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // Calculate the suitable image width and height in the actual resolution
        if (outWidth >= outHeight) {
            width = screenWH[0];
            height = (int) (width / ((float) outWidth / outHeight));
        } else {
            height = screenWH[1];
            width = (int) (height * ((float) outWidth / outHeight));
        }
        // RESET width and height
        RequestOptions mOptions = new RequestOptions().override(width, height);
        Glide.with(mContext)
                .load(imgUrl)
                .apply(mOptions)
                .into(imageView);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object == null) return;
        container.removeView((View) object);
    }

    @Override
    public void onClick(ZoomImageView imageView) {
        // Events are dropped while no listener is set.
        if (onStatusListener != null){
            onStatusListener.onClick(imageView);
        }
    }

    @Override
    public void onEnlarge(ZoomImageView imageView) {
        if (onStatusListener != null){
            onStatusListener.onEnlarge(imageView);
        }
    }

    /**
     * Setting the Zooming in and out of the Picture Click Listener
     * @param onStatusListener
     */
    public void setOnStatusListener(OnStatusListener onStatusListener) {
        this.onStatusListener = onStatusListener;
    }
}
