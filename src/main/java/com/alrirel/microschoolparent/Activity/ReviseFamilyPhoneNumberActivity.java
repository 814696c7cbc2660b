/*
 * Edits one of three family numbers, chosen by the "num" extra: slot A (0), slot B (1) or slot C
 * (2). Slot A is saved through UpdateMobileAHttp. Slots B and C are saved together through
 * AddKinshipNumberHttp, and the slot not being edited is resent unchanged from the ResultBean
 * parcel. Both inputs are prefilled in setDate, and text watchers copy each edit into fields
 * specific to the slot, which the request methods read. Results come back through Interfacebace
 * with tag 1 or 2, and any success closes the screen.
 */
package com.alrirel.microschoolparent.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.AddKinshipNumberBean;
import com.alrirel.microschoolparent.Bean.ListFamilyTelephoneNumBean;
import com.alrirel.microschoolparent.Bean.UpdateMobileABean;
import com.alrirel.microschoolparent.Http.AddKinshipNumberHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.UpdateMobileAHttp;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.KeyboardUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MyEditText;

public class ReviseFamilyPhoneNumberActivity extends BaseActivity implements View.OnClickListener ,Interfacebace{

    ImageView back_iv;
    TextView complete_tv;
    MyEditText name_et;   //姓名
    MyEditText number_et; //电话
    /**
     * Defaults to 0 when the extra is missing, which means slot A.
     */
    int num; //0 A  1 B  2 C
    String numberA,nameA;
    String familyNumberB;
    String familyNumberC;
    String newMobile;
    String keyName1;
    String nameB;
    String nameC;
    String numberB,numberC;
    String token;
     /**
      * Current B and C values (key2/keyname2, key3/keyname3) from the "ResultBean" parcel; slots 1
      * and 2 require it to be non-null.
      */
     ListFamilyTelephoneNumBean.DatasBean.FamilyTelephoneNumBean.ResultBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revisefamilyphonenumber);
        setTitileColor(0);
        token= UsiApplication.getUisapplication().getSharedToken();
        num=getIntent().getIntExtra("num",0); //0 A  1 B  2 C
        nameA=getIntent().getStringExtra("nameA"); //A姓名
        numberA=getIntent().getStringExtra("numberA"); //A号码
        bean=(ListFamilyTelephoneNumBean.DatasBean.FamilyTelephoneNumBean.ResultBean)
                getIntent().getParcelableExtra("ResultBean");
        initView();
        setDate();
    }

    private void setDate() {

        // Prefills the selected slot and puts the cursor at the end; slot 0 needs the nameA and
        // numberA extras to be non-null, or length() throws.
        if(num==0){
            // Because the watchers are already registered, these setText calls copy the prefilled
            // values into keyName1, newMobile and the B/C fields, so an untouched input is sent
            // as-is rather than as null.
            name_et.setText(nameA);
            number_et.setText(numberA);
            name_et.setSelection(nameA.length());
            number_et.setSelection(numberA.length());

        }else if(num==1){

            name_et.setText(bean.getKeyname2());
            number_et.setText(bean.getKey2());
            name_et.setSelection(bean.getKeyname2().length());
            number_et.setSelection(bean.getKey2().length());

        }else if(num==2){

            name_et.setText(bean.getKeyname3());
            number_et.setText(bean.getKey3());
            name_et.setSelection(bean.getKeyname3().length());
            number_et.setSelection(bean.getKey3().length());

        }
    }


    private void initView() {
        back_iv=(ImageView)findViewById(R.id.back_iv);
        complete_tv=(TextView)findViewById(R.id.complete_tv);
        name_et=(MyEditText)findViewById(R.id.name_et);
        number_et=(MyEditText)findViewById(R.id.number_et);
        back_iv.setOnClickListener(this);
        complete_tv.setOnClickListener(this);

        number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                AppLog.e("  "+charSequence.toString()+num);
                // The same input feeds a different field per slot, so the request methods read
                // only the field that matches num.
                if(num==0){
                    newMobile=charSequence.toString();
                }else if(num==1){
                    familyNumberB=charSequence.toString();
                }else if(num==2){
                    familyNumberC=charSequence.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                AppLog.e("  "+charSequence.toString()+num);
                if(num==0){
                    keyName1=charSequence.toString();
                }else if(num==1){
                    nameB=charSequence.toString();
                }else if(num==2){
                    nameC=charSequence.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }
    private void updateMobileA() {
        // Sends the new number and name for slot A; tag 1 selects the UpdateMobileABean cast in
        // onSucess.
        new UpdateMobileAHttp().getUpdateMobileA(token,newMobile,keyName1,retrofit,this,1);
    }

    private void getAddKinshipNumber() {
        AppLog.e("  444"+familyNumberB+nameB);
        AppLog.e("  333"+familyNumberC+nameC);
        // Both pairs are always sent: slot 1 sends the new B with the stored C, and slot 2 sends
        // the stored B with the new C, so the untouched slot keeps its value.
        if(num==1) {

            new AddKinshipNumberHttp().getAddKinshipNumber(token, familyNumberB,
                        bean.getKey3(),nameB,bean.getKeyname3(),retrofit, this, 2);

            }else if(num==2){
            new AddKinshipNumberHttp().getAddKinshipNumber(token, bean.getKey2(),
                    familyNumberC,bean.getKeyname2(),nameC,retrofit, this, 2);

        }
    }



    @Override
    public void setTitileColor(int colortype) {
        //设置沉浸色
        UsiApplication.getUisapplication().setTitileColor(colortype,this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.complete_tv:
                // The keyboard is hidden before the request so it does not remain over the screen
                // when finish() runs on success.
                KeyboardUtils.hideInputSoft(ReviseFamilyPhoneNumberActivity.this,complete_tv);

                if(num==0){
                    updateMobileA();
                }else if(num==1){
                    getAddKinshipNumber();
                }else if(num==2){
                    getAddKinshipNumber();
                }
                break;

        }
    }

    @Override
    public void onSucess(Object obj, int num) {
        switch (num) {

            case 1:

                UpdateMobileABean updateMobileABean=(UpdateMobileABean)obj;
                AppLog.e("====  "+updateMobileABean.getResult().getMsg());
                // Only code "0" is a saved number; otherwise the screen stays and shows why.
                if ("0".equals(updateMobileABean.getResult().getCode())) {
                    finish();
                } else {
                    ToastUtils.showToast(updateMobileABean.getResult().getMsg());
                }

                break;
            case 2:
                AddKinshipNumberBean addKinshipNumberBean=(AddKinshipNumberBean)obj;
                AppLog.e("====  "+addKinshipNumberBean.getResult().getMsg());
                if ("0".equals(addKinshipNumberBean.getResult().getCode())) {
                    finish();
                } else {
                    ToastUtils.showToast(addKinshipNumberBean.getResult().getMsg());
                }
                break;

        }
    }

    @Override
    public void onError(Throwable e, int num) {

    }
}
