/*
 * Lets a parent look up a student by student or device number, check the school, class, name and
 * sex that come back, pick a relationship and bind the student to their account. All three network
 * calls report to onSucess with a role tag: 1 for the lookup, 2 for the binding and 3 for making
 * the student the chosen one. Each success starts the next step, and the last one posts an
 * EventBus event and closes the screen. The isstuden flag only allows saving after a lookup
 * succeeds, and one progress dialog is shared by every request.
 */
package com.alrirel.microschoolparent.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.alrirel.microschoolparent.Activity.Watch4G.ScannerBindingActivity;
import com.alrirel.microschoolparent.Bean.AddStudentBean;
import com.alrirel.microschoolparent.Bean.SetChoseInfoBean;
import com.alrirel.microschoolparent.Bean.StudentInfoBean;
import com.alrirel.microschoolparent.Http.AddStudentHttp;
import com.alrirel.microschoolparent.Http.Interfacebace;
import com.alrirel.microschoolparent.Http.SetChoseInfoHttp;
import com.alrirel.microschoolparent.Http.StudentInfoHttp;
import com.alrirel.microschoolparent.MainActivity;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.KeyboardUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.View.RemindDialog;

import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Implements Interfacebace so the Http helpers can send their results here, and RemindDialog's
 * listener so the dialog's buttons come back to remindDialogClick.
 */
public class AddStudentActivity extends BaseActivity implements View.OnClickListener, Interfacebace, RemindDialog.OnRemindDialogClickListener {

    ImageView back_iv;
    /**
     * Trimmed text of the code field, updated on every keystroke; after a successful lookup it is
     * replaced by the server's stuNo, and that value is what the binding call sends.
     */
    String studentNo;
    EditText studentcode_et;
    TextView find_tv;
    TextView schoolname_tv;
    TextView classname_tv;
    TextView studentname_tv;
    TextView sex_tv;
    TextView relation_et;
    TextView conserve_tv;
    EditText relationelse_et;
    /**
     * The last lookup response; the save and role 2 paths read the student id from it.
     */
    StudentInfoBean value;
    OptionsPickerView pvOptions;
    /**
     * Set to true only when a lookup returns code "0" with data, and reset before each new lookup,
     * so a stale result cannot be saved.
     */
    boolean isstuden;
    String userId;
    AddStudentBean bean1;
    String stute;
    String token;
    /**
     * Intent extra; when it equals "add", pressing back warns that no student was added.
     */
    String add;
    /**
     * Relationship options for the picker; picking the last entry, "其他", reveals the free-text
     * field.
     */
    List<String> strList1 = Arrays.asList("爸爸", "妈妈", "爷爷", "奶奶", "哥哥", "姐姐", "其他");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addatudent);
        setTitileColor(0);
        initView();
        add = getIntent().getStringExtra("add");
        remindDialog = new RemindDialog(this);
        remindDialog.showAllButton();
        remindDialog.setOnRemindDialogClickListener(this);
        // Registered here and unregistered in onDestroy, so the two calls stay paired.
        EventBus.getDefault().register(this);
        token = UsiApplication.getUisapplication().getSharedToken();
        userId = UsiApplication.getUisapplication().getSharedUseId();
        // mDialog must exist before any request, because getStudentInfo and dissDialog use it
        // without a null check.
        mDialog = MProgressDialog.show(this, "", "", true);
    }

    private void initView() {
        back_iv = findViewById(R.id.back_iv);
        studentcode_et = findViewById(R.id.studentcode_et);
        find_tv = findViewById(R.id.find_tv);
        schoolname_tv = findViewById(R.id.schoolname_tv);
        classname_tv = findViewById(R.id.classname_tv);
        studentname_tv = findViewById(R.id.studentname_tv);
        sex_tv = findViewById(R.id.sex_tv);
        relation_et = findViewById(R.id.relation_et);
        conserve_tv = findViewById(R.id.conserve_tv);
        back_iv.setOnClickListener(this);
        find_tv.setOnClickListener(this);
        conserve_tv.setOnClickListener(this);
        relation_et.setOnClickListener(this);
        studentcode_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming here means input made only of spaces counts as empty in the find and
                // save checks.
                studentNo = s.toString().trim();
                isstuden = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        relationelse_et = findViewById(R.id.relationelse_et);
    }

    @Override
    public void setTitileColor(int color) {
        UsiApplication.getUisapplication().setTitileColor(color, this);
    }

    // 关系选择器
    private void threePickerView() {
        // A new picker is built on every tap, and only the first-level index is used, as a
        // position in strList1.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (strList1.get(options1).equals("其他")) {
                    // relation_et keeps the literal "其他" so the save step knows to read the
                    // free-text field instead.
                    relationelse_et.setVisibility(View.VISIBLE);
                    relation_et.setText("其他");
                } else {
                    relationelse_et.setVisibility(View.GONE);
                    relation_et.setText(strList1.get(options1));
                }

            }
        })
                .build();
        pvOptions.setPicker(strList1);
        pvOptions.show();
    }

    private void setChoseInfo(String studentId) {
        // Role 3 sends the response to the third case of onSucess.
        new SetChoseInfoHttp().getSetChoseInfo(token, userId, studentId, retrofit, this, 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                KeyboardUtils.hideInputSoft(this, find_tv);
                // The toast appears only when the screen was opened with add set to "add"; the
                // screen closes either way.
                if ("add".equals(add)) {
                    ToastUtils.showToast("你还未添加任何学生！！！");
                }
                finish();
                break;
            case R.id.find_tv:
                KeyboardUtils.hideInputSoft(this, find_tv);
                if (TextUtils.isEmpty(studentNo)) {
                    ToastUtils.showToast("学生号/设备号不能为空！！！");
                } else {
                    // The flag and the fields are cleared before the request, so a failed lookup
                    // leaves nothing from the previous student.
                    isstuden = false;
                    clearInfo();
                    getStudentInfo();
                }
                break;
            case R.id.conserve_tv:
                // Picking "妈妈" sends "妈妈"; picking "其他" sends whatever was typed in
                // relationelse_et, and if that is blank the next check rejects it.
                String relation = TextUtils.equals("其他", relation_et.getText().toString().trim()) ? relationelse_et.getText().toString().trim() : relation_et.getText().toString().trim();
                KeyboardUtils.hideInputSoft(this, conserve_tv);
                // Empty fields are checked before the lookup flag, so a blank relationship shows
                // the first message even when a student was found.
                if (TextUtils.isEmpty(relation) || TextUtils.isEmpty(studentNo) || TextUtils.isEmpty(userId)) {
                    ToastUtils.showToast("学生号/设备号关系不能为空！");
                } else if (!isstuden) {
                    ToastUtils.showToast("请输入正确学生号/设备号查找学生！");
                } else {
                    // In order, the arguments are: the stored mobile number as userid, studentNo
                    // as studentId, the relationship, userId as parentRole and the found student's
                    // id as chose.
                    getAddStudentBean(token, UsiApplication.getUisapplication().getSharedMobileNum(), studentNo, relation, userId, value.getDatas().getStudent().getId());
                }
                break;
            case R.id.relation_et:
                KeyboardUtils.hideInputSoft(this, relation_et);
                threePickerView();

                break;
        }

    }

    private void clearInfo() {
        schoolname_tv.setText("");
        classname_tv.setText("");
        studentname_tv.setText("");
        sex_tv.setText("");
        // The relationship is cleared as well, so it has to be picked again after every lookup.
        relation_et.setText("");
    }

    private void getStudentInfo() {
        mDialog.show();
        if (!TextUtils.isEmpty(token) & !TextUtils.isEmpty(studentNo)) {
            new StudentInfoHttp().getStudentInfoshow(token, studentNo, retrofit, this, 1);
        }
    }

    private MProgressDialog mDialog;

    @Override
    public void onSucess(Object value, int role) {
        // The dialog is dismissed first, whatever the role and whatever the outcome.
        dissDialog();
        switch (role) {
            case 1:
                this.value = (StudentInfoBean) value;
                // Success needs a non-null result whose code is "0". A non-zero code shows the
                // server message, and a null result fails silently.
                if (this.value.getResult() == null || !"0".equals(this.value.getResult().getCode())) {
                    if (this.value.getResult() != null) {
                        ToastUtils.showToast(this.value.getResult().getMsg());
                    }
                } else {
                    if (this.value.getDatas() != null) {
                        steDateView(this.value.getDatas().getStudent());
                        isstuden = true;
                        // If a device number was typed, binding will send the student number
                        // returned here.
                        studentNo = this.value.getDatas().getStudent().getStuNo();
                    }
                }
                break;
            case 2:
                bean1 = (AddStudentBean) value;
                // On code "0" no toast is shown yet; the flow goes on to role 3 with the looked-up
                // student's id.
                if ("0".equals(bean1.getResult().getCode())) {
                    if (this.value.getDatas() != null && this.value.getDatas().getStudent() != null) {
                        stute = bean1.getDatas().getResult();
                        setChoseInfo(this.value.getDatas().getStudent().getId());
                    }
                } else {
                    ToastUtils.showToast(bean1.getResult().getMsg());
                }
                break;
            case 3:
                SetChoseInfoBean value1 = (SetChoseInfoBean) value;
                if ("0".equals(value1.getResult().getCode())) {
                    ToastUtils.showToast("添加学生成功！！！");
                    // Posts a string event tagged "SetChoseInfoBean" for subscribers elsewhere
                    // before closing.
                    EventBus.getDefault().post("SetChoseInfoBean", "SetChoseInfoBean");
                    finish();
                } else {
                    ToastUtils.showToast(value1.getResult().getMsg());

                }
                break;
        }

    }

    @Override
    public void onError(Throwable e, int role) {
        // Errors only close the dialog, with no message, and leave isstuden as it was.
        dissDialog();
    }

    private void dissDialog() {
        // The guard avoids dismissing a dialog that is already hidden.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void getAddStudentBean(String token, String userid, String studentId, String relation, String parentRole, String chose) {
        mDialog.show();
        new AddStudentHttp().getAddStudent(token, userid, studentId, relation, parentRole, chose, retrofit, this, 2);
    }

    private void steDateView(StudentInfoBean.DatasBean.StudentBean student) {
        schoolname_tv.setText(student.getSchoolName());
        classname_tv.setText(student.getClassName());
        studentname_tv.setText(student.getName());
        // Sex code "1" shows 男, "2" shows 女, and any other value shows 未知.
        if (student.getSex().equals("1")) {
            sex_tv.setText("男");
        } else if (student.getSex().equals("2")) {
            sex_tv.setText("女");
        } else {
            sex_tv.setText("未知");
        }
    }

    RemindDialog remindDialog;

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void remindDialogClick(boolean isConfirm) {
        // Confirm opens the scanner binding screen; cancel opens MainActivity with the extra "int"
        // set to 2. Both paths then close this screen.
        if (isConfirm) {
            ScannerBindingActivity.launchActivity(this);
            finish();
        }else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("int",2);
            startActivity(intent);
            finish();
        }
    }
}
