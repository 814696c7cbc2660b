/*
 * Provides a form that either adds (num 1) or edits (num 2) an allowed caller with a name, a phone
 * number and one of four relations chosen by avatar. In edit mode the Intent supplies a name and
 * an avatar string, each joined with "_": part 0 of the name and part 1 of the avatar string are
 * used. Text watchers keep the name and telephone fields in step with the inputs, and avatar taps
 * set relation. On completion the progress dialog is shown and an Http helper is called with this
 * activity as the Interfacebace callback and a request tag of 1 or 2. onSucess uses that tag to
 * cast the result and closes the screen when the code is "0".
 */
package com.alrirel.microschoolparent.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.AddAllowTelephoneBean;
import com.alrirel.microschoolparent.Bean.UpdateAllowTelephoneBean;
import com.alrirel.microschoolparent.Http.AddAllowTelephoneHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.UpdateAllowTelephoneHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.KeyboardUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.MyEditText;

public class ReviseCallNumberActivity extends BaseActivity implements View.OnClickListener,Interfacebace {


    ImageView back_iv;
    TextView cancel_tv;
    TextView complete_tv;
    /**
     * These mirror the two inputs through the text watchers and are the values that get sent.
     */
    String name,telephone;
    ImageView touxian01_iv,touxian02_iv,touxian03_iv,touxian04_iv;
    MyEditText name_et;
    EditText number_et;
    LinearLayout touxian01_lay,touxian02_lay,touxian03_lay,touxian04_lay;
    TextView tyy_tv;
    /**
     * Id of the entry being edited, from the "equipmentId" extra; updateAllowTelephone refuses to
     * send without it.
     */
    String equipmentIdxiugai;
    String relation; //关系
    String equipmentId;
    /**
     * Mode from the "num" extra, defaulting to 0: 1 adds and 2 updates, while any other value
     * makes the complete button do nothing.
     */
    int num;
    String touxian;  //头像
    private MProgressDialog mDialog;
    String  token;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revisecallnumber);
        // Kept for reuse; the request methods call show() on it and dissDialog hides it when a
        // callback arrives.
        mDialog= MProgressDialog.show(ReviseCallNumberActivity.this, "", "",true);
        num=getIntent().getIntExtra("num",0);
        token=UsiApplication.getUisapplication().getSharedToken();
        equipmentIdxiugai=getIntent().getStringExtra("equipmentId");
        if(num==2) {
            // Keeps the part before "_", so a name extra of "Lily_妈妈" becomes "Lily"; in edit mode
            // this extra must be present or split throws.
            name = getIntent().getStringExtra("name").split("_")[0];
            telephone = getIntent().getStringExtra("naberm");
            touxian=getIntent().getStringExtra("touxian");
        }else {
            // The default relation matches the first avatar, which initView preselects for
            // non-edit mode, so the visible choice and the sent value agree.
            relation="爸爸";
        }

        AppLog.e(" "+token+"  "+equipmentIdxiugai);
        setTitileColor(0);
        initView();
        // Must run after initView because it needs the views; its setText calls also fire the
        // watchers, which reassign the same values.
        setDate();

    }

    private void initView() {
        tyy_tv=(TextView)findViewById(R.id.tyy_tv);
        if(num==2){
            tyy_tv.setText("修改允许来电");
        }
        back_iv=(ImageView)findViewById(R.id.back_iv) ;
        cancel_tv=(TextView)findViewById(R.id.cancel_tv) ;
        touxian01_iv=(ImageView)findViewById(R.id.touxian01_iv);
        touxian02_iv=(ImageView)findViewById(R.id.touxian02_iv) ;
        touxian03_iv=(ImageView)findViewById(R.id.touxian03_iv) ;
        touxian04_iv=(ImageView)findViewById(R.id.touxian04_iv) ;
        complete_tv=(TextView)findViewById(R.id.complete_tv);
        name_et=(MyEditText)findViewById(R.id.name_et);
        number_et=(EditText)findViewById(R.id.number_et);
        touxian01_lay=(LinearLayout)findViewById(R.id.touxian01_lay);
        touxian02_lay=(LinearLayout)findViewById(R.id.touxian02_lay);
        touxian03_lay=(LinearLayout)findViewById(R.id.touxian03_lay);
        touxian04_lay=(LinearLayout)findViewById(R.id.touxian04_lay);
        back_iv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        complete_tv.setOnClickListener(this);
        touxian01_lay.setOnClickListener(this);
        touxian02_lay.setOnClickListener(this);
        touxian03_lay.setOnClickListener(this);
        touxian04_lay.setOnClickListener(this);

        name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Cleared text yields "", which the TextUtils.isEmpty checks reject on submit.
                name=charSequence.toString();


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                telephone=charSequence.toString();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        if(num==2){
            // Expects at least two "_" parts; for example "x_妈妈" gives "妈妈" and selects the second
            // avatar, and any unrecognised relation falls through to the fourth.
            String[] touxianstring=touxian.split("_");
            if(touxianstring[1].equals("爸爸")){
                ll_setSelect(true,false,false,false);
                relation="爸爸";

            }else if(touxianstring[1].equals("妈妈")){
                ll_setSelect(false,true,false,false);
                relation="妈妈";

            }else if(touxianstring[1].equals("爷爷")){
                ll_setSelect(false,false,true,false);
                relation="爷爷";

            }else {
                ll_setSelect(false,false,false,true);
                relation="奶奶";
            }

        }else {
            ll_setSelect(true,false,false,false);
        }

    }

    private void setDate() {
        // Only non-empty values are prefilled, so add mode starts with empty inputs.
        if(!TextUtils.isEmpty(name)) {
            name_et.setText(name);
            AppLog.e("  11  "+name.length());
        }
        if(!TextUtils.isEmpty(telephone)){
            number_et.setText(telephone);
        }
    }

    @Override
    public void setTitileColor(int colortype) {
        //设置沉浸色
            UsiApplication.getUisapplication().setTitileColor(colortype,this);
    }

    private void addAllowTelephone() {
        // relation is always set by onCreate or initView before this runs, so in practice only
        // name or telephone can fail this check.
        if(TextUtils.isEmpty(name)||TextUtils.isEmpty(relation)||TextUtils.isEmpty(telephone)){

            ToastUtils.showToast("请输入完整信息！");

        } else {
            mDialog.show();
            // Sends the name and relation joined, for example "Lily" and "妈妈" becoming "Lily_妈妈",
            // using the inherited retrofit; tag 1 routes the reply to case 1 of onSucess.
            new AddAllowTelephoneHttp().getAddAllowTelephoneshow(token,(name+"_"+relation), telephone,retrofit, this,1);
           }
       }



    private void updateAllowTelephone()   {
        // Update mode also needs the token and the edited entry's id, but relation is not checked.
        if(TextUtils.isEmpty(token)||TextUtils.isEmpty(equipmentIdxiugai)||TextUtils.isEmpty(name)||TextUtils.isEmpty(telephone)){
            ToastUtils.showToast("请输入完整数据，头像！！！");
        }else {
            mDialog.show();
            UpdateAllowTelephoneHttp updateAllowTelephoneHttp=new UpdateAllowTelephoneHttp();
            AppLog.e(" "+(name+"_"+relation)+"  "+equipmentIdxiugai+" "+telephone);
            // Tag 2 makes onSucess cast the result to UpdateAllowTelephoneBean.
            updateAllowTelephoneHttp.getListMessageNewIn(token, equipmentIdxiugai, (name+"_"+relation), telephone,retrofit, this,2);


        }
    }

    /**
     * Guarded so that a callback arriving when the dialog is not showing does not dismiss it
     * again.
     */
    private void dissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.complete_tv:
                if(num==1){
                    addAllowTelephone();
                }else if(num==2){
                    updateAllowTelephone();
                }
                break;
            case R.id.touxian01_lay:
                relation="爸爸";
                ll_setSelect(true,false,false,false);
                break;
            case R.id.touxian02_lay:
                relation="妈妈";
                ll_setSelect(false,true,false,false);
                break;
            case R.id.touxian03_lay:
                relation="爷爷";
                ll_setSelect(false,false,true,false);
                break;
            case R.id.touxian04_lay:
                relation="奶奶";
                ll_setSelect(false,false,false,true);
                break;
        }
    }

    /**
     * Every call passes exactly one true, so exactly one avatar appears selected.
     */
    private void ll_setSelect(boolean  f01,boolean f02,boolean f03,boolean f04) {
        touxian01_iv.setSelected(f01);
        touxian02_iv.setSelected(f02);
        touxian03_iv.setSelected(f03);
        touxian04_iv.setSelected(f04);

    }

    @Override
    public void onSucess(Object obj, int num) {
        dissDialog();
        switch (num) {
            case 1:
                AddAllowTelephoneBean bean = (AddAllowTelephoneBean) obj;
                KeyboardUtils.hideInputSoft(ReviseCallNumberActivity.this,complete_tv);
                if ("0".equals(bean.getResult().getCode())) {
                    finish();
                } else {
                    ToastUtils.showToast(bean.getResult().getMsg());
                }
                break;
            case 2:
                UpdateAllowTelephoneBean bean2 = (UpdateAllowTelephoneBean) obj;
                KeyboardUtils.hideInputSoft(ReviseCallNumberActivity.this,complete_tv);
                if ("0".equals(bean2.getResult().getCode())) {
                    finish();
                } else {
                    ToastUtils.showToast(bean2.getResult().getMsg());
                }
                break;
        }
    }

    @Override
        public void onError(Throwable e, int num) {
            dissDialog();
        }

}
