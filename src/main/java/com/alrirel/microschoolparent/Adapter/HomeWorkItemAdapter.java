/*
 * Backs a ListView of homework entries. Each row shows the subject, check time, label, publisher
 * and creation time, plus a status icon. Row views are recycled through a holder stored in the
 * view's tag. Each bind rewrites every text and the icon, so a reused row shows nothing from the
 * entry it held before.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.ParentHomeworkListBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.AppLog;

import java.util.List;

public class HomeWorkItemAdapter extends BaseAdapter {
    /**
     * Holds the holder of the row bound in the current getView call only. It is overwritten on
     * every call and carries no state between rows.
     */
    MyhomeworkViewHolder myviewholder;
  private   Context context;
    List<ParentHomeworkListBean.DatasBean.HomeworkPublishLogListBean> list;
    public HomeWorkItemAdapter(Context context, List<ParentHomeworkListBean.DatasBean.HomeworkPublishLogListBean> list) {
        this.context=context;
        this.list =list;
        // The constructor calls list.size(), so the list must be non-null.
        AppLog.e(" === "+list.size());
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

     ParentHomeworkListBean.DatasBean.HomeworkPublishLogListBean  datasBean=list.get(i);
        // For a new row, the layout is inflated and its holder is stored with setTag. For a
        // recycled row, the holder comes back from getTag. This way findViewById runs once per row
        // view rather than once per bind.
        if(view==null){
            view=  LayoutInflater.from(context).inflate(R.layout.adapter_homeworkitem,null);
            myviewholder=new MyhomeworkViewHolder(view);
            view.setTag(myviewholder);
        }else{
            myviewholder=(MyhomeworkViewHolder)view.getTag();
        }
AppLog.e(" === "+datasBean.getSubjectName()+" "+datasBean.getTitle());
        // Each text is a fixed Chinese label joined with the bean field. The subject is wrapped in
        // 【】 brackets.
        myviewholder.subjectName_tv.setText("【课后作业."+datasBean.getSubjectName()+"】");
        myviewholder.checktime_tv.setText("检查时间："+datasBean.getCheckTime());
        myviewholder.label_tv.setText("标签："+datasBean.getTitle());
        myviewholder.teacher_tv.setText("发布者："+datasBean.getTeacherName());
        myviewholder.tiem_tv.setText(datasBean.getCreateTime());
        // Status is compared as a string: "2" gives icon_subxxh, "1" gives icon_wtjxxh, and any
        // other value, such as "0", gives icon_scorexxh. An icon is set on every path, so recycled
        // rows never keep the previous icon.
        if(datasBean.getStatus().equals("2")){
            myviewholder.read_cb.setImageResource(R.mipmap.icon_subxxh);
        }else if(datasBean.getStatus().equals("1")) {
            myviewholder.read_cb.setImageResource(R.mipmap.icon_wtjxxh);
        }else{
            myviewholder.read_cb.setImageResource(R.mipmap.icon_scorexxh);
        }
        return view;
    }
    public  class  MyhomeworkViewHolder{
      TextView  tiem_tv,subjectName_tv,label_tv,checktime_tv,teacher_tv;
       ImageView read_cb;
       public  MyhomeworkViewHolder(View view){
           tiem_tv=(TextView)view.findViewById(R.id.tiem_tv);
           subjectName_tv=(TextView)view.findViewById(R.id.subjectName_tv);
           label_tv=(TextView)view.findViewById(R.id.label_tv);
           checktime_tv=(TextView)view.findViewById(R.id.checktime_tv);
           teacher_tv=(TextView)view.findViewById(R.id.teacher_tv);
           read_cb=(ImageView)view.findViewById(R.id.read_cb);
       }
    }
}
