/*
 * Lists sleep-mode schedules, one expandable row per schedule. A row shows the schedule title, the
 * weekdays it applies to, the number of active time slots and the slot texts. Which slots and days
 * are active is read character by character from the bean's timeStatus and dayStatus strings. Slot
 * texts come from the bean's '|'-separated time string. At most one row's detail section is open
 * at a time. The open position lives in currentItem, which the checkbox listener changes before
 * asking the list to redraw every row.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.QualerixParamsBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 小优的休眠模式时段list总览
 */
public class SmallUDormancyTimeAdapter extends BaseAdapter {
    Context context;
    List<QualerixParamsBean.DatasBean.TimeListBean> list;
    /**
     * Holder of the row most recently bound. Each getView call replaces it.
     */
    MyViewHolder myViewHolder;
    /**
     * -1 means no row is expanded. Any other value is the position whose detail section is shown.
     */
    int currentItem = -1; //用于记录点开的position

    public SmallUDormancyTimeAdapter(Context context, List<QualerixParamsBean.DatasBean.TimeListBean> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final QualerixParamsBean.DatasBean.TimeListBean bean = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_smallu_dormancy_time, null, false);
            myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
        } else
            myViewHolder = (MyViewHolder) convertView.getTag();
        //时段详情的显示隐藏
        if (currentItem == position) {
            myViewHolder.dormancyTimesLl.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.dormancyTimesLl.setVisibility(View.GONE);
        }
        //星期
        List<TextView> weekList;
        weekList = new ArrayList<>();
        List<TextView> timeList;
        timeList = new ArrayList<>();
        //时段选择框布局隐藏
        myViewHolder.times01Ll.setVisibility(View.GONE);
        myViewHolder.times02Ll.setVisibility(View.GONE);
        //星期设标签隐藏
        myViewHolder.week01Tv.setVisibility(View.GONE);
        myViewHolder.week02Tv.setVisibility(View.GONE);
        myViewHolder.week03Tv.setVisibility(View.GONE);
        myViewHolder.week04Tv.setVisibility(View.GONE);
        myViewHolder.week05Tv.setVisibility(View.GONE);
        myViewHolder.week06Tv.setVisibility(View.GONE);
        myViewHolder.week07Tv.setVisibility(View.GONE);
        //星期标签集合
        weekList.add(myViewHolder.week01Tv);
        weekList.add(myViewHolder.week02Tv);
        weekList.add(myViewHolder.week03Tv);
        weekList.add(myViewHolder.week04Tv);
        weekList.add(myViewHolder.week05Tv);
        weekList.add(myViewHolder.week06Tv);
        weekList.add(myViewHolder.week07Tv);
        //时间标签集合
        timeList.add(myViewHolder.time01Tv);
        timeList.add(myViewHolder.time02Tv);
        timeList.add(myViewHolder.time03Tv);
        timeList.add(myViewHolder.time04Tv);
        timeList.add(myViewHolder.time05Tv);
        timeList.add(myViewHolder.time06Tv);
        timeList.add(myViewHolder.time07Tv);
        timeList.add(myViewHolder.time08Tv);
        //开关
        myViewHolder.onoffCb.setTag(position);
        myViewHolder.onoffCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                // Both branches toggle the same way. Tapping the open row closes it and sets
                // currentItem back to -1. Tapping any other row opens it and closes the previous
                // one. notifyDataSetChanged then rebinds all rows so the old one collapses.
                int index = (int) buttonView.getTag();
                if (b == true) {
                    if (index == currentItem) {
                        currentItem = -1;
                    } else {
                        currentItem = index;
                    }
                    notifyDataSetChanged();
                } else {
                    if (index == currentItem) {
                        currentItem = -1;
                    } else {
                        currentItem = index;
                    }
                    notifyDataSetChanged();
                }
            }
        });
        //时段名称
        myViewHolder.timesNameTv.setText("" + bean.getTitle());
        //时段标签
        char[] timeStatus = bean.getTimeStatus().toCharArray();
        //制定周几执行
        char[] dayStatus = bean.getDayStatus().toCharArray();
        //休眠时间段
        AppLog.e("  " + bean.getTime());
        //休眠时间 分割/得到8个时段
        String[] split = bean.getTime().split("\\|");
        List<Integer> t_type = new ArrayList<>();

        /**
         *  处理timeStatus遍历，得到一个长度不确定的且要提取的时段
         *  大于0则记录，小于0则不做操作：下表要提取
         *  索引下表
         */
        for (int i = 0; i < timeStatus.length; i++) {
            if (Integer.parseInt(timeStatus[i] + "") > 0) {
                //保存元素的索引下标
                t_type.add(i);
            }
        }
        // Clears texts left over from a recycled row before the active ones are filled.
        for (TextView timeTv : timeList) {
            timeTv.setText("");
        }
        //显示格式化后的时间段
        for (int i = 0; i < t_type.size(); i++) {
            if (t_type.size() > 0 && t_type.size() < 5) {
                myViewHolder.times01Ll.setVisibility(View.VISIBLE);
                timeList.get(i).setText(split[t_type.get(i)]);
            } else if (t_type.size() > 4) {
                myViewHolder.times01Ll.setVisibility(View.VISIBLE);
                myViewHolder.times02Ll.setVisibility(View.VISIBLE);
                timeList.get(i).setText(split[t_type.get(i)]);
            }
        }
        //设置周
        for (int i = 0; i < dayStatus.length; i++) {
            if (Integer.parseInt(dayStatus[i] + "") > 0) {
                weekList.get(i).setVisibility(View.VISIBLE);
            }
        }
        //总的时间段数
        myViewHolder.timesNumberTv.setText(t_type.size() + "个时段");
        return convertView;
    }

    private class MyViewHolder {
        TextView timesNameTv, timesNumberTv;
        TextView week01Tv, week02Tv, week03Tv, week04Tv, week05Tv, week06Tv, week07Tv;
        CheckBox onoffCb;
        TextView time01Tv, time02Tv, time03Tv, time04Tv, time05Tv, time06Tv, time07Tv, time08Tv;
        LinearLayout times01Ll, times02Ll, dormancyTimesLl;

        private MyViewHolder(View item) {
            timesNameTv = item.findViewById(R.id.times_name_tv);
            timesNumberTv = item.findViewById(R.id.times_number_tv);
            week01Tv = item.findViewById(R.id.week01_tv);
            week02Tv = item.findViewById(R.id.week02_tv);
            week03Tv = item.findViewById(R.id.week03_tv);
            week04Tv = item.findViewById(R.id.week04_tv);
            week05Tv = item.findViewById(R.id.week05_tv);
            week06Tv = item.findViewById(R.id.week06_tv);
            week07Tv = item.findViewById(R.id.week07_tv);
            onoffCb = item.findViewById(R.id.onoff_cb);
            time01Tv = item.findViewById(R.id.time01_tv);
            time02Tv = item.findViewById(R.id.time02_tv);
            time03Tv = item.findViewById(R.id.time03_tv);
            time04Tv = item.findViewById(R.id.time04_tv);
            time05Tv = item.findViewById(R.id.time05_tv);
            time06Tv = item.findViewById(R.id.time06_tv);
            time07Tv = item.findViewById(R.id.time07_tv);
            time08Tv = item.findViewById(R.id.time08_tv);

            times01Ll = item.findViewById(R.id.times01_ll);
            times02Ll = item.findViewById(R.id.times02_ll);
            dormancyTimesLl = item.findViewById(R.id.dormancy_times_ll);
        }
    }
}
