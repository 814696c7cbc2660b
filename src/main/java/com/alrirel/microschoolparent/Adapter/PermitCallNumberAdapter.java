/*
 * Backs a RecyclerView of allowed contact numbers. Each row shows a display name, the number and
 * an avatar picked from the relation part of the entry's name. The list may be null, which shows
 * an empty list, and is replaced through notifyDataSetChanged(list) before the base redraw runs.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.AllowPhoneNumBean;
import com.alrirel.microschoolparent.R;

import java.util.List;

//家属允许接听电话号码
public class PermitCallNumberAdapter extends  SwipeRecyBaseAllowPhoneNumAdpter<PermitCallNumberAdapter.ViewHolder> {
    List<AllowPhoneNumBean.DatasBean.AllowPhoneNumBeana.ResultBean> timelist;
    public PermitCallNumberAdapter(Context context, List<AllowPhoneNumBean.DatasBean.AllowPhoneNumBeana.ResultBean> timelist) {
        super(context);
        this.timelist = timelist;
    }
    /**
     * The reference is swapped before the base notify, so the rebind reads the new list.
     */
    public  void   notifyDataSetChanged(List<AllowPhoneNumBean.DatasBean.AllowPhoneNumBeana.ResultBean> timelist){
        this.timelist=timelist;
        super.notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getInflater().inflate(R.layout.adapter_familyphonenumber,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(timelist.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so onBindViewHolder is never called for it.
        return timelist==null?0:timelist.size();
    }

    static class  ViewHolder extends RecyclerView.ViewHolder{
       TextView numbername_tv,number_tv;
       ImageView photo_im;
        public ViewHolder(View view) {
            super(view);
            photo_im=(ImageView)view.findViewById(R.id.photo_im);
            numbername_tv=(TextView)view.findViewById(R.id.numbername_tv);
            number_tv=(TextView)view.findViewById(R.id.number_tv);
        }
        public  void setData(AllowPhoneNumBean.DatasBean.AllowPhoneNumBeana.ResultBean bean){
            // nm is expected as name_relation. It must contain at least one "_", because
            // strings[1] is read unconditionally. For example, "abc_妈妈" gives the name "abc" and
            // the relation "妈妈".
            String[] strings= bean.getNm().split("_");
            // Only the exact strings "爸爸", "妈妈" and "爷爷" get their own icons. Every other
            // relation, including unexpected text, falls through to icon_nainai_xxh.
            if(strings[1].equals("爸爸")){
                photo_im.setImageResource(R.mipmap.icon_bab_xxh);
            }else if(strings[1].equals("妈妈")) {
                photo_im.setImageResource(R.mipmap.icon_mama_xxh);
            }else if(strings[1].equals("爷爷")) {
                photo_im.setImageResource(R.mipmap.icon_yeye_xxh);
            }else{
                photo_im.setImageResource(R.mipmap.icon_nainai_xxh);
            }
            number_tv.setText(bean.getPc());
            // Only the part before the first "_" is shown as the name. Any further parts after the
            // relation are ignored.
            numbername_tv.setText(strings[0]);
        }
    }
}
