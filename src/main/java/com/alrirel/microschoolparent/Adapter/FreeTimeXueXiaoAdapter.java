/*
 * Renders a list of schedule entries in a RecyclerView, one row per entry. Each row shows a title,
 * seven day markers and up to eight time ranges. The adapter holds the entry list and hands each
 * entry to its ViewHolder's setData, which does all the view work. setData sets each day marker's
 * selected flag from a string built from the entry's weekper value. It then shows as many
 * time-range rows as the entry's timedef value asks for. Callers replace the data with
 * notifyDataSetChanged(list), which swaps the list reference before asking the RecyclerView to
 * redraw.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.ListExemptDisturbinfoBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.Erjinzhi;

import java.util.List;

public class FreeTimeXueXiaoAdapter extends  SwipeRecyBase02Adpter<FreeTimeXueXiaoAdapter.ViewHolder> {
     /**
      * Backing list for the rows, read directly by getItemCount and onBindViewHolder, so it must
      * be non-null whenever the RecyclerView lays out.
      */
     List<ListExemptDisturbinfoBean.DatasBean.ListExemptDisturbBean.ResultBean>  timelist;
    public FreeTimeXueXiaoAdapter(Context context,List<ListExemptDisturbinfoBean.DatasBean.ListExemptDisturbBean.ResultBean> timelist) {
        super(context);
        this.timelist=timelist;
        AppLog.e("  AAA  ");
    }

    /**
     * Overload taking the new list: the reference is replaced first and then the base notify runs,
     * so the RecyclerView re-reads the count and rebinds every visible row from the new list.
     * Passing the same list after changing it in place also works.
     */
    public void notifyDataSetChanged(List<ListExemptDisturbinfoBean.DatasBean.ListExemptDisturbBean.ResultBean>timelist){
        this.timelist=timelist;
        AppLog.e("  222  ");
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppLog.e("  BBB  ");
        // Inflates with the parent but without attaching, so the row gets the parent's layout
        // params while the RecyclerView stays in charge of adding it.
        return new ViewHolder(getInflater().inflate(R.layout.adapter_freetimexuexiao,parent,false));

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppLog.e("  CCC  ");
        // All binding is delegated to the holder; position is always within 0..getItemCount()-1
        // here.
        holder.setData(timelist.get(position));
    }

    @Override
    public int getItemCount() {
        AppLog.e("  DDD  ");
        return  timelist.size();
    }

    /**
     * Looks up every row widget once when the row is inflated, so later binds to a recycled row do
     * no view searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
       TextView week01,week02,week03,week04,week05,week06,week07;
       LinearLayout  weekLay;
       TextView  time_01,time_02,time_03,time_04,time_05,time_06,time_07,time_08,title_tv;
        LinearLayout lay_01,lay_02,lay_03,lay_04,lay_05,lay_06,lay_07,lay_08,list_lay;


        public ViewHolder(View view) {
            super(view);
            AppLog.e("  EEE  ");
             week01=(TextView)view.findViewById(R.id.week_01);
             week02=(TextView)view.findViewById(R.id.week_02);
            week03=(TextView)view.findViewById(R.id.week_03);
            week04=(TextView)view.findViewById(R.id.week_04);
            week05=(TextView)view.findViewById(R.id.week_05);
            week06=(TextView)view.findViewById(R.id.week_06);
            week07=(TextView)view.findViewById(R.id.week_07);
            list_lay=(LinearLayout)view.findViewById(R.id.list_lay);
          title_tv =(TextView)view.findViewById(R.id.title_tv);
           time_01=(TextView)view.findViewById(R.id.time_01);
            time_02=(TextView)view.findViewById(R.id.time_02);
            time_03=(TextView)view.findViewById(R.id.time_03);
            time_04=(TextView)view.findViewById(R.id.time_04);
            time_05=(TextView)view.findViewById(R.id.time_05);
            time_06=(TextView)view.findViewById(R.id.time_06);
            time_07=(TextView)view.findViewById(R.id.time_07);
            time_08=(TextView)view.findViewById(R.id.time_08);
            lay_01=(LinearLayout) view.findViewById(R.id.lay_01);
            lay_02=(LinearLayout) view.findViewById(R.id.lay_02);
          lay_03=(LinearLayout) view.findViewById(R.id.lay_03);
            lay_04=(LinearLayout) view.findViewById(R.id.lay_04);
            lay_05=(LinearLayout) view.findViewById(R.id.lay_05);
            lay_06=(LinearLayout) view.findViewById(R.id.lay_06);
            lay_07=(LinearLayout) view.findViewById(R.id.lay_07);
            lay_08=(LinearLayout) view.findViewById(R.id.lay_08);
            list_lay=(LinearLayout) view.findViewById(R.id.list_lay);
        }

            /**
             * Holders are reused for different entries, so every widget touched here is set in
             * both directions (selected or not, visible or gone). Without the else and GONE steps,
             * a recycled row would keep days or time ranges from the entry it showed before.
             */
            public void setData(ListExemptDisturbinfoBean.DatasBean.ListExemptDisturbBean.ResultBean bean) {
            AppLog.e("  FFF  ");
            AppLog.e("  "+bean.getWeekper());
          // weekper is turned into a String by appending "", passed through
          // Erjinzhi.binaryToDecimal, and the result is split into single-character strings.
          // Indices 0 to 6 are read below, so the returned string must yield at least seven
          // entries or an index exception is thrown.
          String[] str= Erjinzhi.binaryToDecimal(bean.getWeekper()+"").split("");
            // The mapping runs backwards: str[0] drives week07 and str[6] drives week01. For
            // example, the characters 1,0,0,0,0,0,1 select week07 and week01, and 0,0,0,0,0,1,1
            // select week02 and week01. Any character other than "1" clears the flag.
            if(str[0].equals("1")){
              week07.setSelected(true);
            }else{
                week07.setSelected(false);
            }
            if(str[1].equals("1")){
                week06.setSelected(true);
            }else{
                week06.setSelected(false);
            }
            if(str[2].equals("1")){
                week05.setSelected(true);
            }else{
                week05.setSelected(false);
            }
            if(str[3].equals("1")){
                week04.setSelected(true);
            }else{
                week04.setSelected(false);
            }
            if(str[4].equals("1")){
                week03.setSelected(true);
            }else{
                week03.setSelected(false);
            }
            if(str[5].equals("1")){
                week02.setSelected(true);
            }else{
                week02.setSelected(false);
            }
            if(str[6].equals("1")){
                week01.setSelected(true);
            }else{
                week01.setSelected(false);
            }
                // The title text comes from the entry's silencename field.
                title_tv.setText(bean.getSilencename());
                // All eight time rows are hidden first, so each timedef branch below only has to
                // turn on its first N rows. Rows a previous entry left visible are cleared this
                // way.
                time_01.setVisibility(View.GONE);
                time_02.setVisibility(View.GONE);
                 time_03.setVisibility(View.GONE);
                time_04.setVisibility(View.GONE);
                time_05.setVisibility(View.GONE);
                time_06.setVisibility(View.GONE);
                time_07.setVisibility(View.GONE);
                time_08.setVisibility(View.GONE);
                 // timedef is compared with the boxed numbers 0 to 8. A value of 0 hides the whole
                 // time-range container. Any other value shows it, including values above 8, for
                 // which no time row is made visible.
                 if(bean.getTimedef().equals(0)){
                     list_lay.setVisibility(View.GONE);
                 }else{list_lay.setVisibility(View.VISIBLE);}
                // For timedef N from 1 to 8, rows time_01 through time_N are shown and row K reads
                // stimeK + "～" + etimeK. For example, timedef 2 with stime1 "08:00", etime1
                // "09:00", stime2 "13:00" and etime2 "14:00" shows the rows "08:00～09:00" and
                // "13:00～14:00". Because this is string concatenation, a null field appears as the
                // text null.
                if(bean.getTimedef().equals(1)){
                    time_01.setVisibility(View.VISIBLE);
                    time_01.setText(bean.getStime1()+"～"+bean.getEtime1());

                }else if(bean.getTimedef().equals(2)) {
                    time_01.setVisibility(View.VISIBLE);
                    time_02.setVisibility(View.VISIBLE);
                    time_01.setText(bean.getStime1() + "～" + bean.getEtime1());
                    time_02.setText(bean.getStime2() + "～" + bean.getEtime2());
                }else if(bean.getTimedef().equals(3)) {
                    time_01.setVisibility(View.VISIBLE);
                    time_02.setVisibility(View.VISIBLE);
                    time_03.setVisibility(View.VISIBLE);
                    time_01.setText(bean.getStime1() + "～" + bean.getEtime1());
                    time_02.setText(bean.getStime2() + "～" + bean.getEtime2());
                    time_03.setText(bean.getStime3() + "～" + bean.getEtime3());
                }else if(bean.getTimedef().equals(4)) {
                    time_01.setVisibility(View.VISIBLE);
                    time_02.setVisibility(View.VISIBLE);
                    time_03.setVisibility(View.VISIBLE);
                    time_04.setVisibility(View.VISIBLE);
                    time_01.setText(bean.getStime1() + "～" + bean.getEtime1());
                    time_02.setText(bean.getStime2() + "～" + bean.getEtime2());
                    time_03.setText(bean.getStime3() + "～" + bean.getEtime3());
                    time_04.setText(bean.getStime4() + "～" + bean.getEtime4());
                }else if(bean.getTimedef().equals(5)) {
                    time_01.setVisibility(View.VISIBLE);
                    time_02.setVisibility(View.VISIBLE);
                    time_03.setVisibility(View.VISIBLE);
                    time_04.setVisibility(View.VISIBLE);
                    time_05.setVisibility(View.VISIBLE);
                    time_01.setText(bean.getStime1() + "～" + bean.getEtime1());
                    time_02.setText(bean.getStime2() + "～" + bean.getEtime2());
                    time_03.setText(bean.getStime3() + "～" + bean.getEtime3());
                    time_04.setText(bean.getStime4() + "～" + bean.getEtime4());
                    time_05.setText(bean.getStime5() + "～" + bean.getEtime5());
                }else if(bean.getTimedef().equals(6)) {
                    time_01.setVisibility(View.VISIBLE);
                    time_02.setVisibility(View.VISIBLE);
                    time_03.setVisibility(View.VISIBLE);
                    time_04.setVisibility(View.VISIBLE);
                    time_05.setVisibility(View.VISIBLE);
                    time_06.setVisibility(View.VISIBLE);
                    time_01.setText(bean.getStime1() + "～" + bean.getEtime1());
                    time_02.setText(bean.getStime2() + "～" + bean.getEtime2());
                    time_03.setText(bean.getStime3() + "～" + bean.getEtime3());
                    time_04.setText(bean.getStime4() + "～" + bean.getEtime4());
                    time_05.setText(bean.getStime5() + "～" + bean.getEtime5());
                    time_06.setText(bean.getStime6() + "～" + bean.getEtime6());
                }else if(bean.getTimedef().equals(7)) {
                    time_01.setVisibility(View.VISIBLE);
                    time_02.setVisibility(View.VISIBLE);
                    time_03.setVisibility(View.VISIBLE);
                    time_04.setVisibility(View.VISIBLE);
                    time_05.setVisibility(View.VISIBLE);
                    time_06.setVisibility(View.VISIBLE);
                    time_07.setVisibility(View.VISIBLE);
                    time_01.setText(bean.getStime1() + "～" + bean.getEtime1());
                    time_02.setText(bean.getStime2() + "～" + bean.getEtime2());
                    time_03.setText(bean.getStime3() + "～" + bean.getEtime3());
                    time_04.setText(bean.getStime4() + "～" + bean.getEtime4());
                    time_05.setText(bean.getStime5() + "～" + bean.getEtime5());
                    time_06.setText(bean.getStime6() + "～" + bean.getEtime6());
                    time_07.setText(bean.getStime7() + "～" + bean.getEtime7());
                }
            else if(bean.getTimedef().equals(8)) {
                    time_01.setVisibility(View.VISIBLE);
                    time_02.setVisibility(View.VISIBLE);
                    time_03.setVisibility(View.VISIBLE);
                    time_04.setVisibility(View.VISIBLE);
                    time_05.setVisibility(View.VISIBLE);
                    time_06.setVisibility(View.VISIBLE);
                    time_07.setVisibility(View.VISIBLE);
                    time_08.setVisibility(View.VISIBLE);
                    time_01.setText(bean.getStime1() + "～" + bean.getEtime1());
                    time_02.setText(bean.getStime2() + "～" + bean.getEtime2());
                    time_03.setText(bean.getStime3() + "～" + bean.getEtime3());
                    time_04.setText(bean.getStime4() + "～" + bean.getEtime4());
                    time_05.setText(bean.getStime5() + "～" + bean.getEtime5());
                    time_06.setText(bean.getStime6() + "～" + bean.getEtime6());
                    time_07.setText(bean.getStime7() + "～" + bean.getEtime7());
                    time_08.setText(bean.getStime8() + "～" + bean.getEtime8());
                }

            }

    }

}
