/*
 * Shows the chosen student's homework list in a pull-to-refresh list, loading pages through
 * ParentHomeworkListHttp with this activity as the Interfacebace callback. onResume and pull-down
 * clear the list and ask for the first page with an empty time; pull-up asks for the next page by
 * passing lastTime, taken from the last loaded row. onSucess appends each page, recomputes
 * lastTime and toggles the empty-state text, and tapping a row opens HomeWorkDetaileActivity with
 * that row's ids.
 */
package com.alrirel.microschoolparent.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Adapter.HomeWorkItemAdapter;
import com.alrirel.microschoolparent.Bean.ParentHomeworkListBean;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.ParentHomeworkListHttp;
import com.alrirel.microschoolparent.PullToRefresh.PullToRefreshBase;
import com.alrirel.microschoolparent.PullToRefresh.PullToRefreshListView;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkAcitivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener,Interfacebace {

    String token;
    String choseStudentId;
    ImageView back_iv;
    PullToRefreshListView pullto_listview;
    HomeWorkItemAdapter adapter;
    private MProgressDialog mDialog;
    /**
     * list backs the adapter and collects every loaded page; list1 only holds the page being
     * appended.
     */
    List<ParentHomeworkListBean.DatasBean.HomeworkPublishLogListBean> list=new ArrayList<>();
    List<ParentHomeworkListBean.DatasBean.HomeworkPublishLogListBean> list1=new ArrayList<>();
    TextView zhanwushuju_tv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        setTitileColor(0);
        // Token and student id are read once here, so a later change takes effect only when the
        // screen is created again.
        token= UsiApplication.getUisapplication().getToken();
        choseStudentId= UsiApplication.getUisapplication().getChoseStudentId();
        AppLog.e("  "+choseStudentId);
        adapter=new HomeWorkItemAdapter(this,list);
        // The dialog is created already showing; each request shows it again and both callbacks
        // dismiss it.
        mDialog = MProgressDialog.show(HomeWorkAcitivity.this, "", "", true);

        initView();
        initDate();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from the first page and drops any pages appended
        // before.
        list.clear();
        adapter.notifyDataSetChanged();


        getParentHomeworkList("");

    }
    private void initDate() {



    }

    private void initView() {
        back_iv=(ImageView)findViewById(R.id.back_iv);
        back_iv.setOnClickListener(this);
        pullto_listview=(PullToRefreshListView)findViewById(R.id.pullto_listview);

        pullto_listview.setAdapter(adapter);
        zhanwushuju_tv=(TextView) findViewById(R.id.zhanwushuju_tv);
        pullto_listview.setOnItemClickListener(this);


        pullto_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                list.clear();
                adapter.notifyDataSetChanged();
                getParentHomeworkList("");


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                AppLog.e("====  "+lastTime+"  ");
                // lastTime is set by initeDate and is empty when the list has no rows.
                getParentHomeworkList(lastTime);

            }
        });

    }

    @Override
    public void setTitileColor(int type) {
        UsiApplication.getUisapplication().setTitileColor(type,this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Row fields are looked up in list by the id argument and passed on as extras along with
        // the teacher name.
        String studentId=list.get((int)id).getStudentId();
        String homeworkId=list.get((int)id).getHomeworkId();
        String schoolId=list.get((int)id).getSchoolId();
        String classId=list.get((int)id).getClassId();

        Intent intent=new Intent(HomeWorkAcitivity.this,HomeWorkDetaileActivity.class);
        intent.putExtra("studentId",studentId);
        intent.putExtra("homeworkId",homeworkId);
        intent.putExtra("schoolId",schoolId);
        intent.putExtra("classId",classId);
        intent.putExtra("teacher",list.get((int)id).getTeacherName());
        AppLog.e(" studentId "+studentId+" homeworkId "+homeworkId+" schoolId "+schoolId+" classId "+classId);
        startActivity(intent);


    }
    /**
     *
     * 家长作业列表
     */

    private void getParentHomeworkList(String time){
        mDialog.show();
        ParentHomeworkListHttp parentHomeworkListHttp=new ParentHomeworkListHttp();
        // Tag 1 sends the reply to the list branch of onSucess.
        parentHomeworkListHttp.getParentHomeworkList(token,choseStudentId,time,retrofit,this,1);



    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
            break;
        }
    }

    private  void dissDialog(){
        if(mDialog.isShowing()){
            mDialog.dismiss();
        }
    }
    @Override
    public void onSucess(Object object, int type) {
        dissDialog();
        if(type==1) {
            ParentHomeworkListBean bean = (ParentHomeworkListBean) object;
            // The refresh animation stops for every reply, before the result code is checked.
            pullto_listview.onRefreshComplete();
            // Code 0 appends the page; 0002 opens LoginActivity without closing this screen; any
            // other code shows the server message.
            if ("0".equals(bean.getResult().getCode())) {
                if (bean.getDatas() != null) {
                    initeDate(bean.getDatas());

                }
            } else if (bean.getResult().getCode().equals("0002")) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                ToastUtils.showToast(bean.getResult().getMsg());
            }
            AppLog.e("====  "+bean.getResult().getMsg()+" ");
        }
    }

    @Override
    public void onError(Throwable error, int type) {
        // Ends the refresh and the dialog so the list can be pulled again after a failure.
        pullto_listview.onRefreshComplete();
        dissDialog();
        dissDialog();
        ToastUtils.showToast("网络中断，请检查网络连接!!!");
    }

    /**
     * Creation time of the last loaded row, used as the cursor for pull-up.
     */
    String lastTime;
    private  void  initeDate(ParentHomeworkListBean.DatasBean datas){

        list1.clear();
        for(int i=0;i<datas.getHomeworkPublishLogList().size();i++){
            list1.add(datas.getHomeworkPublishLogList().get(i));
        }
        list.addAll(list1);
        adapter.notifyDataSetChanged();

        AppLog.e("====  "+list.size());
        if (list.size()>0) {
            // Turns the Chinese date markers into dashes: a createTime of the form Y年M月D日 becomes
            // Y-M-D.
            lastTime = list.get(list.size() - 1).getCreateTime().replace("年", "-").replace("月", "-").replace("日", "");
            AppLog.e("====  " + lastTime);
        }else{
            lastTime="";
        }
        // The empty-state text appears only when no rows are loaded at all; an empty extra page
        // keeps the existing rows on screen.
        if (list.size()==0){
            zhanwushuju_tv.setVisibility(View.VISIBLE);
        }else{
            zhanwushuju_tv.setVisibility(View.GONE);
        }

    }
}
