/*
 * Supplies FlowLayout cells that show images from a list of paths or URLs. Tapping a cell opens a
 * full-screen pager at that image. Empty entries get neither a load nor a tap handler. As in the
 * editable variant, when the list holds exactly nine items the last cell is hidden.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.View.flowlayout.FlowLayout;
import com.alrirel.microschoolparent.View.flowlayout.TagAdapter;
import com.alrirel.microschoolparent.View.pictureimage.PicturePagerActivity;
import com.alrirel.microschoolparent.View.pictureimage.PicturePagerInfo;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends TagAdapter<String> {
    private Context context;
    private int hight ;
    //条目删除
    public interface  onItemDelete{
        void onItemDelete(int position);
    }
    /**
     * The listener is typed with HomeWorkImageAdapter's callback interface, so callers register
     * that type here.
     */
    private HomeWorkImageAdapter.onItemDelete  listenner;
    List<String> datas;
    public void  setListenner(HomeWorkImageAdapter.onItemDelete listenner){
        this.listenner=listenner;
    }
    public ImageAdapter(List<String> datas, Context context) {
        super(datas);
        this.context=context;
        // The list is kept so the tap handler can pass every image, not just the tapped one, to
        // the pager.
        this.datas=datas;
        // Converts 60dp to pixels; this value is the square size Glide decodes each image to.
        hight= DensityUtil.dip2px(context,60);

    }
    @Override
    public View getView(FlowLayout parent, final int position, String t) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_flowlayout_edit_img_item_view01, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.notices_img);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A null or empty string skips both the Glide load and the click listener, so the cell
        // shows whatever image its layout declares and ignores taps.
        if(!TextUtils.isEmpty(t)){
            Glide.with(context).load(t).apply(new RequestOptions().placeholder(R.mipmap.icon_uploaxxh).error(R.mipmap.icon_uploaxxh).override(hight, hight)).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statPictureActivity(position, datas);
                }
            });
        }
        // With exactly nine items, the cell at position 8 is built but set to GONE.
        if(getCount()==9&&position==getCount()-1){
            view.setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * 生命一个集合变量然后传递到要跳转的页面中去显示
     */
    private void statPictureActivity( int position,List<String> images) {
        PicturePagerInfo info = new PicturePagerInfo();
        //图片路径集合
        info.setImagesList(images);
        //定位索引
        info.setCurrentItem(position);
        // Titles are built one per image as index+1 over the total. For three images with position
        // 1 tapped, the titles are "1/3", "2/3" and "3/3", and the pager starts on the second
        // image.
        List<String> mDatas = new ArrayList<>();
        //按照数据库图片顺序,依次设置title顺序
        for (int i = 0; i < images.size(); i++) {
            mDatas.add((i + 1) + "/" + images.size());
        }
        //每张图片对应的title集合
        info.setTitleList(mDatas);
        // The info object travels as an intent extra under the key "info" and starts the pager
        // from the stored context.
        Intent intent = new Intent(context, PicturePagerActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }
}
