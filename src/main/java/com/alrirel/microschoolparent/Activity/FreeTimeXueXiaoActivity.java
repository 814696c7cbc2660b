/*
 * Screen that asks the server for a list of entries and shows them in a list, and can also render
 * one entry as seven weekday toggles plus up to eight start-to-end time rows. onCreate reads the
 * stored token, then initView binds every view and starts the request, which reports back through
 * onSucess as this class's Interfacebace callback. onSucess refills the shared timelist in place
 * and refreshes the adapter. setData works only on views that initView has already looked up, so
 * it must not run before onCreate finishes.
 */
package com.alrirel.microschoolparent.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.FreeTimeXueXiao01Adapter;
import com.alrirel.microschoolparent.Bean.ListExemptDisturbinfoBean;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.ListExemptDisturbHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.Erjinzhi;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MyListView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FreeTimeXueXiaoActivity extends BaseActivity implements View.OnClickListener, Interfacebace {
    ImageView back_iv;
    MyListView liebiao_listview;
    SwipeMenuRecyclerView mRecyclerView;
    FreeTimeXueXiao01Adapter adapter;
    /**
     * Given to the adapter in initView and refilled in place by onSucess, so the adapter is told
     * to refresh after each refill rather than being given a new list.
     */
    List<ListExemptDisturbinfoBean.DatasBean.ListExemptDisturbBean.ResultBean> timelist = new ArrayList<>();
    LinearLayout list_lay;
    /**
     * time_0N shows the text of the Nth time range and lay_0N is the row holding it; both are
     * indexed 1 to 8 in step with getStimeN and getEtimeN in setData.
     */
    TextView time_01, time_02, time_03, time_04, time_05, time_06, time_07, time_08;
    LinearLayout lay_01, lay_02, lay_03, lay_04, lay_05, lay_06, lay_07, lay_08;
    /**
     * week01 to week07 are driven by positions 0 to 6 of the digit string built in setData.
     */
    TextView week01, week02, week03, week04, week05, week06, week07;
    TextView title_tv;
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freetime_xuexiao);
        setTitileColor(0);
        // Read before initView because initView sends the request, and that request carries this
        // token.
        token = UsiApplication.getUisapplication().getSharedToken();
        initView();
    }

    private void initView() {
        // The adapter is built before the list view is looked up so it can be attached straight
        // away; it starts empty and is filled once the request returns.
        adapter = new FreeTimeXueXiao01Adapter(this, timelist);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);
        liebiao_listview = (MyListView) findViewById(R.id.liebiao_listview);
        liebiao_listview.setAdapter(adapter);
        week01 = (TextView) findViewById(R.id.week_01);
        week02 = (TextView) findViewById(R.id.week_02);
        week03 = (TextView) findViewById(R.id.week_03);
        week04 = (TextView) findViewById(R.id.week_04);
        week05 = (TextView) findViewById(R.id.week_05);
        week06 = (TextView) findViewById(R.id.week_06);
        week07 = (TextView) findViewById(R.id.week_07);
        list_lay = (LinearLayout) findViewById(R.id.list_lay);
        time_01 = (TextView) findViewById(R.id.time_01);
        time_02 = (TextView) findViewById(R.id.time_02);
        time_03 = (TextView) findViewById(R.id.time_03);
        time_04 = (TextView) findViewById(R.id.time_04);
        time_05 = (TextView) findViewById(R.id.time_05);
        time_06 = (TextView) findViewById(R.id.time_06);
        time_07 = (TextView) findViewById(R.id.time_07);
        time_08 = (TextView) findViewById(R.id.time_08);

        lay_01 = (LinearLayout) findViewById(R.id.lay_01);
        lay_02 = (LinearLayout) findViewById(R.id.lay_02);
        lay_03 = (LinearLayout) findViewById(R.id.lay_03);
        lay_04 = (LinearLayout) findViewById(R.id.lay_04);
        lay_05 = (LinearLayout) findViewById(R.id.lay_05);
        lay_06 = (LinearLayout) findViewById(R.id.lay_06);
        lay_07 = (LinearLayout) findViewById(R.id.lay_07);
        lay_08 = (LinearLayout) findViewById(R.id.lay_08);
        list_lay = (LinearLayout) findViewById(R.id.list_lay);
        // Sent last, after every view field is assigned, so any later callback finds the views
        // ready.
        getListExemptDisturb();
    }


    private void getListExemptDisturb() {
        ListExemptDisturbHttp listExemptDisturbHttp = new ListExemptDisturbHttp();
        // The 2 is the message code that onSucess checks to recognise this reply, and this
        // activity is passed as the callback.
        listExemptDisturbHttp.getListExemptDisturbshow(token, retrofit, this, 2);
    }

    @Override
    public void setTitileColor(int type) {
        // Delegates the title colouring to the application object, passing this activity; onCreate
        // calls it with 0.
        UsiApplication.getUisapplication().setTitileColor(type, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Renders one entry: weekper picks which weekday views are selected, and the length of the
     * string built from timedef picks how many time rows are shown, from none up to eight.
     */
    public void setData(ListExemptDisturbinfoBean.DatasBean.ListExemptDisturbBean.ResultBean observableFeild1) {
        AppLog.e("  FFF  ");
        AppLog.e("  " + observableFeild1.getWeekper());
        // Concatenating with "" turns weekper into text before it is handed to
        // Erjinzhi.binaryToDecimal; only the characters of the returned string are used below.
        String longweek = Erjinzhi.binaryToDecimal(observableFeild1.getWeekper() + "");
        String[] arrstr = new String[7];
        // Splits the string into exactly seven one-character slots and pads missing positions with
        // "0". For example "101" gives 1,0,1,0,0,0,0, so week01 and week03 end up selected and the
        // other five do not. Characters past the seventh are ignored.
        for (int i = 0; i < 7; i++) {
            if (i < longweek.length()) {
                arrstr[i] = longweek.substring(i, i + 1);
            } else {
                arrstr[i] = "0";
            }
            AppLog.e(" arrstr[i]  " + arrstr[i]);
        }

        // Each weekday is set both ways, selected on "1" and cleared otherwise, so leftovers from
        // an earlier call never survive; any character other than "1" clears the day.
        if (arrstr[6].equals("1")) {
            week07.setSelected(true);
        } else {
            week07.setSelected(false);
        }
        if (arrstr[5].equals("1")) {
            week06.setSelected(true);
        } else {
            week06.setSelected(false);
        }
        if (arrstr[4].equals("1")) {
            week05.setSelected(true);
        } else {
            week05.setSelected(false);
        }
        if (arrstr[3].equals("1")) {
            week04.setSelected(true);
        } else {
            week04.setSelected(false);
        }
        if (arrstr[2].equals("1")) {
            week03.setSelected(true);
        } else {
            week03.setSelected(false);
        }
        if (arrstr[1].equals("1")) {
            week02.setSelected(true);
        } else {
            week02.setSelected(false);
        }
        if (arrstr[0].equals("1")) {
            week01.setSelected(true);
        } else {
            week01.setSelected(false);
        }

        // All eight rows are hidden first so that the branches below only have to switch on the
        // rows they need; without this, rows from an earlier, longer entry would stay visible.
        lay_01.setVisibility(View.GONE);
        lay_02.setVisibility(View.GONE);
        lay_03.setVisibility(View.GONE);
        lay_04.setVisibility(View.GONE);
        lay_05.setVisibility(View.GONE);
        lay_06.setVisibility(View.GONE);
        lay_07.setVisibility(View.GONE);
        lay_08.setVisibility(View.GONE);
        // Only the length of this string is used, never its characters.
        String longzuo = Erjinzhi.binaryToDecimal(observableFeild1.getTimedef());
        AppLog.e("  " + longzuo.length());
        // Hides the whole time section when the string is empty and shows it for any other length.
        // A length above eight matches none of the branches below, so the section is shown with
        // every row hidden.
        if (longzuo.length() == 0) {
            list_lay.setVisibility(View.GONE);
        } else {
            list_lay.setVisibility(View.VISIBLE);
        }
        // The length is the number of rows to show, filled from the first slot upward. For example
        // a length of 3 shows lay_01 to lay_03, with time_01 reading stime1～etime1 and so on. Rows
        // beyond the length keep their old text but stay hidden.
        if (longzuo.length() == 1) {
            lay_01.setVisibility(View.VISIBLE);
            time_01.setText(observableFeild1.getStime1() + "～" + observableFeild1.getEtime1());
        } else if (longzuo.length() == 2) {
            lay_01.setVisibility(View.VISIBLE);
            lay_02.setVisibility(View.VISIBLE);
            time_01.setText(observableFeild1.getStime1() + "～" + observableFeild1.getEtime1());
            time_02.setText(observableFeild1.getStime2() + "～" + observableFeild1.getEtime2());
        } else if (longzuo.length() == 3) {
            lay_01.setVisibility(View.VISIBLE);
            lay_02.setVisibility(View.VISIBLE);
            lay_03.setVisibility(View.VISIBLE);
            time_01.setText(observableFeild1.getStime1() + "～" + observableFeild1.getEtime1());
            time_02.setText(observableFeild1.getStime2() + "～" + observableFeild1.getEtime2());
            time_03.setText(observableFeild1.getStime3() + "～" + observableFeild1.getEtime3());
        } else if (longzuo.length() == 4) {
            lay_01.setVisibility(View.VISIBLE);
            lay_02.setVisibility(View.VISIBLE);
            lay_03.setVisibility(View.VISIBLE);
            lay_04.setVisibility(View.VISIBLE);
            time_01.setText(observableFeild1.getStime1() + "～" + observableFeild1.getEtime1());
            time_02.setText(observableFeild1.getStime2() + "～" + observableFeild1.getEtime2());
            time_03.setText(observableFeild1.getStime3() + "～" + observableFeild1.getEtime3());
            time_04.setText(observableFeild1.getStime4() + "～" + observableFeild1.getEtime4());
        } else if (longzuo.length() == 5) {
            lay_01.setVisibility(View.VISIBLE);
            lay_02.setVisibility(View.VISIBLE);
            lay_03.setVisibility(View.VISIBLE);
            lay_04.setVisibility(View.VISIBLE);
            lay_05.setVisibility(View.VISIBLE);
            time_01.setText(observableFeild1.getStime1() + "～" + observableFeild1.getEtime1());
            time_02.setText(observableFeild1.getStime2() + "～" + observableFeild1.getEtime2());
            time_03.setText(observableFeild1.getStime3() + "～" + observableFeild1.getEtime3());
            time_04.setText(observableFeild1.getStime4() + "～" + observableFeild1.getEtime4());
            time_05.setText(observableFeild1.getStime5() + "～" + observableFeild1.getEtime5());
        } else if (longzuo.length() == 6) {
            lay_01.setVisibility(View.VISIBLE);
            lay_02.setVisibility(View.VISIBLE);
            lay_03.setVisibility(View.VISIBLE);
            lay_04.setVisibility(View.VISIBLE);
            lay_05.setVisibility(View.VISIBLE);
            lay_06.setVisibility(View.VISIBLE);
            time_01.setText(observableFeild1.getStime1() + "～" + observableFeild1.getEtime1());
            time_02.setText(observableFeild1.getStime2() + "～" + observableFeild1.getEtime2());
            time_03.setText(observableFeild1.getStime3() + "～" + observableFeild1.getEtime3());
            time_04.setText(observableFeild1.getStime4() + "～" + observableFeild1.getEtime4());
            time_05.setText(observableFeild1.getStime5() + "～" + observableFeild1.getEtime5());
            time_06.setText(observableFeild1.getStime6() + "～" + observableFeild1.getEtime6());
        } else if (longzuo.length() == 7) {
            lay_01.setVisibility(View.VISIBLE);
            lay_02.setVisibility(View.VISIBLE);
            lay_03.setVisibility(View.VISIBLE);
            lay_04.setVisibility(View.VISIBLE);
            lay_05.setVisibility(View.VISIBLE);
            lay_06.setVisibility(View.VISIBLE);
            lay_07.setVisibility(View.VISIBLE);
            time_01.setText(observableFeild1.getStime1() + "～" + observableFeild1.getEtime1());
            time_02.setText(observableFeild1.getStime2() + "～" + observableFeild1.getEtime2());
            time_03.setText(observableFeild1.getStime3() + "～" + observableFeild1.getEtime3());
            time_04.setText(observableFeild1.getStime4() + "～" + observableFeild1.getEtime4());
            time_05.setText(observableFeild1.getStime5() + "～" + observableFeild1.getEtime5());
            time_06.setText(observableFeild1.getStime6() + "～" + observableFeild1.getEtime6());
            time_07.setText(observableFeild1.getStime7() + "～" + observableFeild1.getEtime7());
        } else if (longzuo.length() == 8) {
            lay_01.setVisibility(View.VISIBLE);
            lay_02.setVisibility(View.VISIBLE);
            lay_03.setVisibility(View.VISIBLE);
            lay_04.setVisibility(View.VISIBLE);
            lay_05.setVisibility(View.VISIBLE);
            lay_06.setVisibility(View.VISIBLE);
            lay_07.setVisibility(View.VISIBLE);
            lay_08.setVisibility(View.VISIBLE);
            time_01.setText(observableFeild1.getStime1() + "～" + observableFeild1.getEtime1());
            time_02.setText(observableFeild1.getStime2() + "～" + observableFeild1.getEtime2());
            time_03.setText(observableFeild1.getStime3() + "～" + observableFeild1.getEtime3());
            time_04.setText(observableFeild1.getStime4() + "～" + observableFeild1.getEtime4());
            time_05.setText(observableFeild1.getStime5() + "～" + observableFeild1.getEtime5());
            time_06.setText(observableFeild1.getStime6() + "～" + observableFeild1.getEtime6());
            time_07.setText(observableFeild1.getStime7() + "～" + observableFeild1.getEtime7());
            time_08.setText(observableFeild1.getStime8() + "～" + observableFeild1.getEtime8());
        }
    }

    @Override
    public void onSucess(Object tag, int msgCode) {
        // Accepts only replies tagged with code 2, the code this screen's request sends; replies
        // with any other code are ignored.
        if (msgCode == 2) {
            ListExemptDisturbinfoBean bean = (ListExemptDisturbinfoBean) tag;
            // The string "0" in the result code means success and is compared on the literal so a
            // null code falls to the else branch instead of throwing. Any other code shows the
            // server's message instead.
            if ("0".equals(bean.getResult().getCode())) {
                if (bean.getDatas().getListExemptDisturb() != null) {
                    // An empty result list leaves the current rows untouched rather than clearing
                    // them, and a missing list is skipped the same way.
                    if (bean.getDatas().getListExemptDisturb().getResult().size() > 0) {
                        // Clear and addAll keep the same list object that the adapter was built
                        // with, and notifyDataSetChanged then redraws it.
                        timelist.clear();
                        timelist.addAll(bean.getDatas().getListExemptDisturb().getResult());
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                ToastUtils.showToast(bean.getResult().getMsg());
            }
        }
    }
    @Override
    public void onError(Throwable msg, int msgCode) {


    }

}
