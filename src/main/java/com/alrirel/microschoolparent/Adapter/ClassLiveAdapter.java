/*
 * Shows live class entries in a list, each as a square picture with its name below, sized so that
 * two cells span the screen width less 30dp. The width is computed once in the constructor and
 * applied to each row's views as it is bound. Pictures load through Glide, with the launcher icon
 * as both placeholder and error image.
 */
package com.alrirel.microschoolparent.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrirel.microschoolparent.Info.LiveInfo;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.DensitySize;
import com.alrirel.microschoolparent.Utils.DensityUtil;

import java.util.ArrayList;

public class ClassLiveAdapter extends BaseAdapter {
    Context context;
    ArrayList<LiveInfo.DatasBean.ListBean> liveInfos;
    MyClassLiveViewHolder viewHolder;
    /**
     * Screen width minus 30dp, in pixels. For example, if 30dp comes to 90px on a 1080px screen,
     * this is 990 and each picture is 495 by 495.
     */
    private int width01;
    private int height01;

    public ClassLiveAdapter(ArrayList<LiveInfo.DatasBean.ListBean> liveDatasBeans, Activity context) {
        this.context = context;
        this.liveInfos = liveDatasBeans;
        width01 = DensitySize.getScreenWidth(context) - DensityUtil.dip2px(context, 30);
    }

    @Override
    public int getCount() {
        return liveInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return liveInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveInfo.DatasBean.ListBean listBean = liveInfos.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_classlive, null);
            viewHolder = new MyClassLiveViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyClassLiveViewHolder) convertView.getTag();
        }
        // Width and height both take half of width01, which makes the picture square. The name
        // text gets the same width as the picture.
        viewHolder.photo_iv.getLayoutParams().width = width01 / 2;
        viewHolder.photo_iv.getLayoutParams().height = width01 / 2;
        viewHolder.livebangji_tv.getLayoutParams().width = width01 / 2;
        // centerCrop fills the square and trims the longer side of the picture.
        Glide.with(context).load(listBean.getPicUrl())
                .apply(new RequestOptions().centerCrop().error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher))
                .into(viewHolder.photo_iv);
        viewHolder.livebangji_tv.setText(listBean.getName());
        return convertView;
    }

    public class MyClassLiveViewHolder {
        ImageView photo_iv;
        TextView livebangji_tv;

        public MyClassLiveViewHolder(View view) {
            photo_iv = (ImageView) view.findViewById(R.id.photo_iv);
            livebangji_tv = (TextView) view.findViewById(R.id.livebangji_tv);
        }
    }
}
