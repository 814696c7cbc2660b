/*
 * Supplies FlowLayout cells for a list of strings. Every cell shows the same fixed icon, and the
 * strings themselves are never displayed. Each cell has a delete button that reports its position
 * to the registered listener. The last cell has no delete button, and with exactly seven items the
 * last cell is hidden.
 */
package com.alrirel.microschoolparent.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.View.flowlayout.FlowLayout;
import com.alrirel.microschoolparent.View.flowlayout.TagAdapter;

import java.util.List;

public class PublishHomeWorkImageAdapter extends TagAdapter<String> {
    //条目删除
    public interface  onItemDelete{
        void onItemDelete(int position);

    }

    private  onItemDelete  listenner;
    public void  setListenner(onItemDelete listenner){
        this.listenner=listenner;
    }
    public PublishHomeWorkImageAdapter(List<String> datas) {
        super(datas);

    }
    @Override
    public View getView(FlowLayout parent, final int position, String t) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_flowlayout_edit_img_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.notices_img);
        // The item string t is not used; every cell gets the same icon_uploaxxh image.
        imageView.setImageResource(R.mipmap.icon_uploaxxh);
        ImageView deleteImage=(ImageView) view.findViewById(R.id.delete);
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setListenner has been called. The position passed is
                // the one captured when this cell was built.
                if(listenner!=null){
                    listenner.onItemDelete(position);
                }
            }
        });
        if(position==getCount()-1){
            deleteImage.setVisibility(View.GONE);
        }
        // The hiding limit here is 7, not the 9 used by the other image adapters. With seven
        // items, the cell at position 6 is set to GONE.
        if(getCount()==7&&position==getCount()-1){
            view.setVisibility(View.GONE);
        }
        return view;
    }

}
