/*
 * Supplies one image tile per image address to a FlowLayout. Each tile is a square loaded with
 * Glide and has a delete button that reports the tile's position to a registered listener. The
 * tile side is computed once, in the constructor, from the screen width.
 */
package com.alrirel.microschoolparent.Adapter.Watch4G;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.DensitySize;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.View.flowlayout.FlowLayout;
import com.alrirel.microschoolparent.View.flowlayout.TagAdapter;

import java.util.List;

public class SOSPictureAdapter extends TagAdapter<String> {

    private Context context;
    private onItemDelete listenner;
    /**
     * Side length in pixels of every square tile.
     */
    private int hight;


    public SOSPictureAdapter(List<String> datas, Context context) {
        super(datas);
        this.context = context;
        // With a screen width of 1080 and dip2px returning 300, hight is (1080 - 300) / 3 = 260.
        // The context must be an Activity for the cast.
        hight = (DensitySize.getScreenWidth((Activity) context) - DensityUtil.dip2px(context, 100)) / 3;
        AppLog.e(" hight " + hight);

    }

    public void setListenner(onItemDelete listenner) {
        this.listenner = listenner;
    }

    @Override
    public View getView(FlowLayout parent, final int position, String s) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sospicture, null);
        ImageView imageView = view.findViewById(R.id.notices_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = hight;
        layoutParams.height = hight;
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The same image stands in while loading and on error; override asks Glide for a
        // hight-by-hight result that matches the view.
        Glide.with(context)
                .load(s)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_uploaxxh)
                        .error(R.mipmap.icon_uploaxxh)
                        .override(hight, hight)
                )
                .into(imageView);

        ImageView delete = view.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no registered listener, a tap on delete does nothing.
                if (listenner != null) {
                    listenner.onItemDelete(position);
                }

            }
        });
        // With exactly nine items the last tile is hidden, so position 8 of 9 is gone; with any
        // other count every tile shows.
        if (getCount() == 9 && position == (getCount() - 1)) {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    public interface onItemDelete {
        void onItemDelete(int position);
    }
}
