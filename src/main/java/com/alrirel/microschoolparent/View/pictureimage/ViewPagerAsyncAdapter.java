/*
 * Pager adapter over a fixed list of pre-made views, paired by index with a list of image sources.
 * Each page reuses the view at its position; a PictureImageView that has data first gets a Glide
 * load, with one drawable used as both placeholder and error image.
 */
package com.alrirel.microschoolparent.View.pictureimage;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.AppLog;

import java.util.List;

public class ViewPagerAsyncAdapter<T extends View, S> extends PagerAdapter {

    private List<T> arrayList;
    Activity activity;
    private List<S> dataList;

    public ViewPagerAsyncAdapter(List<T> list, List<S> datalist, Activity activity) {
        arrayList = list;
        dataList = datalist;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = arrayList.get(position);
        // Other view types, or positions that have no data entry, are added as they are with no
        // load.
        if (v instanceof PictureImageView && dataList != null && dataList.size() > position) {
            PictureImageView iiv = (PictureImageView) v;
            Object object = dataList.get(position);
            // Integer entries load a drawable resource ID and String entries load a path or URL;
            // any other type falls through and is added without a new load.
            if (object instanceof Integer) {
                AppLog.e("111   " + dataList.get(position));
                Glide.with(activity)
                        .load(dataList.get(position))
                        .apply(new RequestOptions().placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr))
                        .into(iiv);
                container.addView(iiv);
                return iiv;
            } else if (object instanceof String) {
                String path = String.valueOf(object);
                Glide.with(activity)
                        .load(dataList.get(position)).apply(new RequestOptions()
                        .placeholder(R.mipmap.pic_jtzyxxh_mr).error(R.mipmap.pic_jtzyxxh_mr)
                ).into(iiv);
                container.addView(iiv);
                return iiv;
            }
        }
        container.addView(v);
        return v;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by position from the view list; this is the same view that
        // instantiateItem returned.
        container.removeView(arrayList.get(position));
    }

    @Override
    public int getCount() {
        // The page count follows the view list, so a shorter dataList leaves the trailing pages
        // without an image.
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
