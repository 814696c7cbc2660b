/*
 * Supplies the cells of a FlowLayout from a list of image paths or URLs. Each cell loads its image
 * with Glide at a fixed 60dp square and has a delete button that reports the cell's position to a
 * registered listener. The last cell never gets a delete button. When the list holds exactly nine
 * items, the last cell is hidden entirely.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.View.flowlayout.FlowLayout;
import com.alrirel.microschoolparent.View.flowlayout.TagAdapter;

import java.util.List;

public class HomeWorkImageAdapter extends TagAdapter<String> {
    private Context context;
    private int hight ;
    //条目删除
    public interface  onItemDelete{
        void onItemDelete(int position);
    }
    private  onItemDelete  listenner;
    public void  setListenner(onItemDelete listenner){
        this.listenner=listenner;
    }
    public HomeWorkImageAdapter(List<String> datas, Context context) {
        super(datas);
        this.context=context;
        // dip2px converts 60dp to device pixels. This size is used as both width and height in
        // Glide's override.
        hight= DensityUtil.dip2px(context,60);

    }
    @Override
    public View getView(FlowLayout parent, final int position, String t) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_flowlayout_edit_img_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.notices_img);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(t).apply(new RequestOptions().placeholder(R.mipmap.icon_uploaxxh).error(R.mipmap.icon_uploaxxh).override(hight, hight)).into(imageView);
        ImageView deleteImage=(ImageView) view.findViewById(R.id.delete);
        // position is captured when the cell is built, so the listener receives the index this
        // view was made for. Clicks do nothing until setListenner has supplied a listener.
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listenner!=null){
                    listenner.onItemDelete(position);
                }
            }
        });
        // The last position never shows a delete button, whatever the list size.
        if(position==getCount()-1){
            deleteImage.setVisibility(View.GONE);
        }
        // With a count of exactly 9, the cell at position 8 is still created but set to GONE. With
        // 8 items, all cells stay visible.
        if(getCount()==9&&position==getCount()-1){
            view.setVisibility(View.GONE);
        }
        return view;
    }
}
