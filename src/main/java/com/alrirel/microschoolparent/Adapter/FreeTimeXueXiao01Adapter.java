/*
 * Binds each ResultBean in the supplied list to one inflated list row, showing a title, seven
 * selectable day labels and up to eight time-range lines. getView reuses a recycled row and its
 * MyAdapterViewHolder, then passes two bean values through Erjinzhi.binaryToDecimal. The
 * characters of the first result mark which day labels are selected. The length of the second
 * result decides how many time rows and separators appear. Every visibility is reset before it is
 * set, so a recycled row never keeps rows from the entry it showed before.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.ListExemptDisturbinfoBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.Erjinzhi;

import java.util.List;

/**
 * BaseAdapter that reads straight from the list given to the constructor; each row's content comes
 * only from the bean at that position.
 */
public class FreeTimeXueXiao01Adapter extends BaseAdapter {
    // 填充数据的list
    List<ListExemptDisturbinfoBean.DatasBean.ListExemptDisturbBean.ResultBean> timelist;
    // 用来导入布局
    Context context;
    /**
     * One field shared by all rows and overwritten at the start of each getView, so it only refers
     * to the row being bound during that call.
     */
    MyAdapterViewHolder viewHolder;

    /**
     * Keeps the context only for LayoutInflater.from in getView; the list must be non-empty-safe
     * to index for every position the list view asks for.
     */
    public FreeTimeXueXiao01Adapter(Context context, List<ListExemptDisturbinfoBean.DatasBean.ListExemptDisturbBean.ResultBean> timelist) {
        this.context = context;
        this.timelist = timelist;
    }

    @Override
    public int getCount() {
        // Row count follows the list size at call time.
        return timelist.size();
    }

    @Override
    public Object getItem(int position) {
        return timelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListExemptDisturbinfoBean.DatasBean.ListExemptDisturbBean.ResultBean bean1 = timelist.get(position);

        // A new row is inflated and given a holder only when there is nothing to recycle;
        // otherwise the holder stored as the tag is reused, which avoids repeating the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_freetimexuexiao, null);
            viewHolder = new MyAdapterViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyAdapterViewHolder) convertView.getTag();
        }
        // The seven separators start hidden because a recycled row may still show separators from
        // a bean with more time rows; the time-count branches below switch back on only the ones
        // needed.
        viewHolder.view_01.setVisibility(View.GONE);
        viewHolder.view_02.setVisibility(View.GONE);
        viewHolder.view_03.setVisibility(View.GONE);
        viewHolder.view_04.setVisibility(View.GONE);
        viewHolder.view_05.setVisibility(View.GONE);
        viewHolder.view_06.setVisibility(View.GONE);
        viewHolder.view_07.setVisibility(View.GONE);
        AppLog.e("  FFF  ");
        AppLog.e("  "+bean1.getWeekper());
        // Concatenating with "" turns the week value into its string form before conversion; the
        // result is read as a string of '1' and other characters, one per day.
        String s = Erjinzhi.binaryToDecimal(bean1.getWeekper()+"");
        String[] ss = new String[7];
        // An empty result falls back to seven '1' characters, which selects all seven day labels.
        if (TextUtils.isEmpty(s)) {
            s = "1111111";
        }
        // left-pad the week bits with "0" to seven entries
        int length = 7 - s.length();
        // Each branch puts (7 - length) "0" entries at the front and copies s one character at a
        // time into the rest. Example: s = "101" gives length 4, so ss = 0,0,0,0,1,0,1.
        if (length == 0) {
            for (int i1 = 0; i1 < 7; i1++) {
                ss[i1] = s.substring(i1, i1 + 1);
            }
        } else if (length == 1) {
            ss[0] = "0";
            for (int i1 = 1; i1 < 7; i1++) {
                ss[i1] = s.substring(i1 - 1, i1);
            }
        } else if (length == 2) {
            ss[0] = "0";
            ss[1] = "0";
            for (int i1 = 2; i1 < 7; i1++) {
                ss[i1] = s.substring(i1 - 2, i1 - 1);

            }

        } else if (length == 3) {
            ss[0] = "0";
            ss[1] = "0";
            ss[2] = "0";
            for (int i1 = 3; i1 < 7; i1++) {
                ss[i1] = s.substring(i1 - 3, i1 - 2);

            }
        } else if (length == 4) {
            ss[0] = "0";
            ss[1] = "0";
            ss[2] = "0";
            ss[3] = "0";
            for (int i1 = 4; i1 < 7; i1++) {
                ss[i1] = s.substring(i1 - 4, i1 - 3);

            }
        } else if (length == 5) {
            ss[0] = "0";
            ss[1] = "0";
            ss[2] = "0";
            ss[3] = "0";
            ss[4] = "0";
            for (int i1 = 5; i1 < 7; i1++) {
                ss[i1] = s.substring(i1 - 5, i1 - 4);

            }
        } else if (length == 6) {
            ss[0] = "0";
            ss[1] = "0";
            ss[2] = "0";
            ss[3] = "0";
            ss[4] = "0";
            ss[5] = "0";
            for (int i1 = 6; i1 < 7; i1++) {
                ss[i1] = s.substring(i1 - 6, i1 - 5);

            }
        } else if (length == 7) {
            ss[0] = "0";
            ss[1] = "0";
            ss[2] = "0";
            ss[3] = "0";
            ss[4] = "0";
            ss[6] = "0";
            ss[7] = "0";
        }

        // The array is read in reverse day order: ss[0] drives week07 and ss[6] drives week01.
        // With ss = 0,0,0,0,1,0,1 only week03 and week01 end up selected. Each label is set both
        // ways because a recycled row may still be selected from before.
        if (ss[0].equals("1")) {
            viewHolder.week07.setSelected(true);
        } else {
            viewHolder.week07.setSelected(false);
        }
        if (ss[1].equals("1")) {
            viewHolder.week06.setSelected(true);
        } else {
            viewHolder.week06.setSelected(false);
        }
        if (ss[2].equals("1")) {
            viewHolder.week05.setSelected(true);
        } else {
            viewHolder.week05.setSelected(false);
        }
        if (ss[3].equals("1")) {
            viewHolder.week04.setSelected(true);
        } else {
            viewHolder.week04.setSelected(false);
        }
        if (ss[4].equals("1")) {
            viewHolder.week03.setSelected(true);
        } else {
            viewHolder.week03.setSelected(false);
        }
        if (ss[5].equals("1")) {
            viewHolder.week02.setSelected(true);
        } else {
            viewHolder.week02.setSelected(false);
        }
        if (ss[6].equals("1")) {
            viewHolder.week01.setSelected(true);
        } else {
            viewHolder.week01.setSelected(false);
        }
        // The row title is the bean's silence name, set on every bind so recycled rows never show
        // an old title.
        viewHolder.title_tv.setText(bean1.getSilencename());
        // All eight time rows start hidden for the same recycling reason as the separators; the
        // branch below reveals as many as the time definition calls for.
        viewHolder.lay_01.setVisibility(View.GONE);
        viewHolder.lay_02.setVisibility(View.GONE);
        viewHolder.lay_03.setVisibility(View.GONE);
        viewHolder.lay_04.setVisibility(View.GONE);
        viewHolder.lay_05.setVisibility(View.GONE);
        viewHolder.lay_06.setVisibility(View.GONE);
        viewHolder.lay_07.setVisibility(View.GONE);
        viewHolder.lay_08.setVisibility(View.GONE);
        // Only the length of this converted string is used, not its characters. A value of "101"
        // counts the same as "111": three time rows.
        String s3 = Erjinzhi.binaryToDecimal(bean1.getTimedef());
        AppLog.e("  EE  " + s3.length());
        // An empty result hides the whole time-list container; any non-empty result shows it, even
        // when no time row ends up visible.
        if (s3.length() == 0) {
            viewHolder.list_lay.setVisibility(View.GONE);
        } else {
            viewHolder.list_lay.setVisibility(View.VISIBLE);
        }
        // Each branch for length n shows lay_01 to lay_n, shows view_01 to view_(n-1) as
        // separators between them, and fills time_01 to time_n. Example: length 3 shows three rows
        // with two separators.
        if (s3.length() == 1) {
            viewHolder.lay_01.setVisibility(View.VISIBLE);
            // Each time line is the start getter joined to the matching end getter with a
            // fullwidth tilde, for example "08:00～12:00" when the bean holds those two strings.
            viewHolder.time_01.setText(bean1.getStime1() + "～" + bean1.getEtime1());

        } else if (s3.length() == 2) {
            viewHolder.lay_01.setVisibility(View.VISIBLE);
            viewHolder.lay_02.setVisibility(View.VISIBLE);
            viewHolder.view_01.setVisibility(View.VISIBLE);
            viewHolder.time_01.setText(bean1.getStime1() + "～" + bean1.getEtime1());
            viewHolder.time_02.setText(bean1.getStime2() + "～" + bean1.getEtime2());

        } else if (s3.length() == 3) {
            viewHolder.lay_01.setVisibility(View.VISIBLE);
            viewHolder.lay_02.setVisibility(View.VISIBLE);
            viewHolder.lay_03.setVisibility(View.VISIBLE);
            viewHolder.view_01.setVisibility(View.VISIBLE);
            viewHolder.view_02.setVisibility(View.VISIBLE);
            viewHolder.time_01.setText(bean1.getStime1() + "～" + bean1.getEtime1());
            viewHolder.time_02.setText(bean1.getStime2() + "～" + bean1.getEtime2());
            viewHolder.time_03.setText(bean1.getStime3() + "～" + bean1.getEtime3());
        } else if (s3.length() == 4) {
            viewHolder.lay_01.setVisibility(View.VISIBLE);
            viewHolder.lay_02.setVisibility(View.VISIBLE);
            viewHolder.lay_03.setVisibility(View.VISIBLE);
            viewHolder.lay_04.setVisibility(View.VISIBLE);
            viewHolder.view_01.setVisibility(View.VISIBLE);
            viewHolder.view_02.setVisibility(View.VISIBLE);
            viewHolder.view_03.setVisibility(View.VISIBLE);
            viewHolder.time_01.setText(bean1.getStime1() + "～" + bean1.getEtime1());
            viewHolder.time_02.setText(bean1.getStime2() + "～" + bean1.getEtime2());
            viewHolder.time_03.setText(bean1.getStime3() + "～" + bean1.getEtime3());
            viewHolder.time_04.setText(bean1.getStime4() + "～" + bean1.getEtime4());
        } else if (s3.length() == 5) {
            viewHolder.lay_01.setVisibility(View.VISIBLE);
            viewHolder.lay_02.setVisibility(View.VISIBLE);
            viewHolder.lay_03.setVisibility(View.VISIBLE);
            viewHolder.lay_04.setVisibility(View.VISIBLE);
            viewHolder.lay_05.setVisibility(View.VISIBLE);
            viewHolder.view_01.setVisibility(View.VISIBLE);
            viewHolder.view_02.setVisibility(View.VISIBLE);
            viewHolder.view_03.setVisibility(View.VISIBLE);
            viewHolder.view_04.setVisibility(View.VISIBLE);
            viewHolder.time_01.setText(bean1.getStime1() + "～" + bean1.getEtime1());
            viewHolder.time_02.setText(bean1.getStime2() + "～" + bean1.getEtime2());
            viewHolder.time_03.setText(bean1.getStime3() + "～" + bean1.getEtime3());
            viewHolder.time_04.setText(bean1.getStime4() + "～" + bean1.getEtime4());
            viewHolder.time_05.setText(bean1.getStime5() + "～" + bean1.getEtime5());
        } else if (s3.length() == 6) {
            viewHolder.lay_01.setVisibility(View.VISIBLE);
            viewHolder.lay_02.setVisibility(View.VISIBLE);
            viewHolder.lay_03.setVisibility(View.VISIBLE);
            viewHolder.lay_04.setVisibility(View.VISIBLE);
            viewHolder.lay_05.setVisibility(View.VISIBLE);
            viewHolder.lay_06.setVisibility(View.VISIBLE);
            viewHolder.view_01.setVisibility(View.VISIBLE);
            viewHolder.view_02.setVisibility(View.VISIBLE);
            viewHolder.view_03.setVisibility(View.VISIBLE);
            viewHolder.view_04.setVisibility(View.VISIBLE);
            viewHolder.view_05.setVisibility(View.VISIBLE);
            viewHolder.time_01.setText(bean1.getStime1() + "～" + bean1.getEtime1());
            viewHolder.time_02.setText(bean1.getStime2() + "～" + bean1.getEtime2());
            viewHolder.time_03.setText(bean1.getStime3() + "～" + bean1.getEtime3());
            viewHolder.time_04.setText(bean1.getStime4() + "～" + bean1.getEtime4());
            viewHolder.time_05.setText(bean1.getStime5() + "～" + bean1.getEtime5());
            viewHolder.time_06.setText(bean1.getStime6() + "～" + bean1.getEtime6());
        } else if (s3.length() == 7) {
            viewHolder.lay_01.setVisibility(View.VISIBLE);
            viewHolder.lay_02.setVisibility(View.VISIBLE);
            viewHolder.lay_03.setVisibility(View.VISIBLE);
            viewHolder.lay_04.setVisibility(View.VISIBLE);
            viewHolder.lay_05.setVisibility(View.VISIBLE);
            viewHolder.lay_06.setVisibility(View.VISIBLE);
            viewHolder.lay_07.setVisibility(View.VISIBLE);
            viewHolder.view_01.setVisibility(View.VISIBLE);
            viewHolder.view_02.setVisibility(View.VISIBLE);
            viewHolder.view_03.setVisibility(View.VISIBLE);
            viewHolder.view_04.setVisibility(View.VISIBLE);
            viewHolder.view_05.setVisibility(View.VISIBLE);
            viewHolder.view_06.setVisibility(View.VISIBLE);
            viewHolder.time_01.setText(bean1.getStime1() + "～" + bean1.getEtime1());
            viewHolder.time_02.setText(bean1.getStime2() + "～" + bean1.getEtime2());
            viewHolder.time_03.setText(bean1.getStime3() + "～" + bean1.getEtime3());
            viewHolder.time_04.setText(bean1.getStime4() + "～" + bean1.getEtime4());
            viewHolder.time_05.setText(bean1.getStime5() + "～" + bean1.getEtime5());
            viewHolder.time_06.setText(bean1.getStime6() + "～" + bean1.getEtime6());
            viewHolder.time_07.setText(bean1.getStime7() + "～" + bean1.getEtime7());
        } else if (s3.length() == 8) {
            viewHolder.lay_01.setVisibility(View.VISIBLE);
            viewHolder.lay_02.setVisibility(View.VISIBLE);
            viewHolder.lay_03.setVisibility(View.VISIBLE);
            viewHolder.lay_04.setVisibility(View.VISIBLE);
            viewHolder.lay_05.setVisibility(View.VISIBLE);
            viewHolder.lay_06.setVisibility(View.VISIBLE);
            viewHolder.lay_07.setVisibility(View.VISIBLE);
            viewHolder.lay_08.setVisibility(View.VISIBLE);
            viewHolder.view_01.setVisibility(View.VISIBLE);
            viewHolder.view_02.setVisibility(View.VISIBLE);
            viewHolder.view_03.setVisibility(View.VISIBLE);
            viewHolder.view_04.setVisibility(View.VISIBLE);
            viewHolder.view_05.setVisibility(View.VISIBLE);
            viewHolder.view_06.setVisibility(View.VISIBLE);
            viewHolder.view_07.setVisibility(View.VISIBLE);
            viewHolder.time_01.setText(bean1.getStime1() + "～" + bean1.getEtime1());
            viewHolder.time_02.setText(bean1.getStime2() + "～" + bean1.getEtime2());
            viewHolder.time_03.setText(bean1.getStime3() + "～" + bean1.getEtime3());
            viewHolder.time_04.setText(bean1.getStime4() + "～" + bean1.getEtime4());
            viewHolder.time_05.setText(bean1.getStime5() + "～" + bean1.getEtime5());
            viewHolder.time_06.setText(bean1.getStime6() + "～" + bean1.getEtime6());
            viewHolder.time_07.setText(bean1.getStime7() + "～" + bean1.getEtime7());
            viewHolder.time_08.setText(bean1.getStime8() + "～" + bean1.getEtime8());
        }

        // The same view object is returned whether it was inflated or recycled, so the list view
        // can pass it back on a later call.
        return convertView;
    }


    /**
     * Caches the row's child views once per inflated layout so binding only changes state instead
     * of searching the tree each time.
     */
    public class MyAdapterViewHolder {
        /**
         * Declared alongside the other layouts, but the constructor never looks it up, so it stays
         * null.
         */
        LinearLayout weekLay;
        TextView week07, week06, week05, week04, week03, week02, week01;
        LinearLayout list_lay;
        TextView title_tv, time_01, time_02, time_03, time_04, time_05, time_06, time_07, time_08;
        /**
         * view_01 to view_07 sit between consecutive time rows; getView shows one fewer of them
         * than the number of visible rows.
         */
        View view_01, view_02, view_03, view_04, view_05, view_06, view_07;
        LinearLayout lay_01, lay_02, lay_03, lay_04, lay_05, lay_06, lay_07, lay_08;

        /**
         * Must be given a view inflated from adapter_freetimexuexiao, because every lookup uses
         * ids from that layout and casts to the type expected there.
         */
        public MyAdapterViewHolder(View view) {
            AppLog.e("  EEE  ");
            // Separators are kept as plain View because getView only changes their visibility.
            view_01 = view.findViewById(R.id.view_01);
            view_02 = view.findViewById(R.id.view_02);
            view_03 = view.findViewById(R.id.view_03);
            view_04 = view.findViewById(R.id.view_04);
            view_05 = view.findViewById(R.id.view_05);
            view_06 = view.findViewById(R.id.view_06);
            view_07 = view.findViewById(R.id.view_07);
            // The ids run week_01 to week_07, but getView fills them from the week string in
            // reverse, so week_07 reads the first character.
            week01 = (TextView)view.findViewById(R.id.week_01);
            week02 = (TextView)view.findViewById(R.id.week_02);
            week03 = (TextView)view.findViewById(R.id.week_03);
            week04 = (TextView)view.findViewById(R.id.week_04);
            week05 = (TextView)view.findViewById(R.id.week_05);
            week06 = (TextView)view.findViewById(R.id.week_06);
            week07 = (TextView)view.findViewById(R.id.week_07);
            list_lay = (LinearLayout)view.findViewById(R.id.list_lay);
            title_tv = (TextView)view.findViewById(R.id.title_tv);
            // time_01 to time_08 hold the formatted start and end pairs for up to eight time
            // ranges.
            time_01 = (TextView)view.findViewById(R.id.time_01);
            time_02 = (TextView)view.findViewById(R.id.time_02);
            time_03 = (TextView)view.findViewById(R.id.time_03);
            time_04 = (TextView)view.findViewById(R.id.time_04);
            time_05 = (TextView)view.findViewById(R.id.time_05);
            time_06 = (TextView)view.findViewById(R.id.time_06);
            time_07 = (TextView)view.findViewById(R.id.time_07);
            time_08 = (TextView)view.findViewById(R.id.time_08);
            // lay_01 to lay_08 are the row containers whose visibility getView switches, while the
            // matching time_0k inside them carries the text.
            lay_01 = (LinearLayout)view.findViewById(R.id.lay_01);
            lay_02 = (LinearLayout)view.findViewById(R.id.lay_02);
            lay_03 = (LinearLayout)view.findViewById(R.id.lay_03);
            lay_04 = (LinearLayout)view.findViewById(R.id.lay_04);
            lay_05 = (LinearLayout)view.findViewById(R.id.lay_05);
            lay_06 = (LinearLayout)view.findViewById(R.id.lay_06);
            lay_07 = (LinearLayout)view.findViewById(R.id.lay_07);
            lay_08 = (LinearLayout)view.findViewById(R.id.lay_08);
            list_lay = (LinearLayout)view.findViewById(R.id.list_lay);

        }
    }
}
