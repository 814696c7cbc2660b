/*
 * Lets a parent unlink students from their account through a swipe-to-reveal list. initData loads
 * the students for the stored user id into mStudentList, and MStudentListAdapter reads its rows
 * directly from that list. Swiping a row reveals a single button built by menuCreator. Tapping the
 * button sends the row's parent id, relation id and student number to unbundleStudent. On a
 * success code the student is removed locally, the list is redrawn and an empty event tagged
 * "solution_to_student" is posted. onCreate fixes the order: button width first, then views and
 * dialog, then the back button, then the load.
 */
package com.alrirel.microschoolparent.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrirel.microschoolparent.Bean.ListChoseInfoBean;
import com.alrirel.microschoolparent.Bean.ParcelResultBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.api.ApiService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class UnboundActivity extends BaseActivity {

    private ImageView mGoBackIv;
    /**
     * Shared by the initial load and every unbind request. It is shown before each call, dismissed
     * in both callbacks and cancelled in onDestroy.
     */
    private MProgressDialog mProgressDialog;
    private SwipeMenuRecyclerView mStudentListRV;
    /**
     * Single source of rows for the adapter; filled by initData and shrunk by removeListStudent.
     */
    private List<ListChoseInfoBean.DatasBean.StudentListBean> mStudentList = new ArrayList<>();
    /**
     * Width of the unbind button in pixels. initParam computes it before the menu creator first
     * uses it.
     */
    private int mDp90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbound);

        StatusBarUtils.setStatusLucency(this, true);

        initParam();
        initView();
        initEvent();
        initData();
    }

    private void initParam() {
        mDp90 = DensityUtil.dip2px(this, 90);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog if it was created, since a request may still be running when the
        // screen closes.
        super.onDestroy();
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    public static void launchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UnboundActivity.class));
    }

    private void initView() {
        mProgressDialog = MProgressDialog.show(this, "", "", true);
        mGoBackIv = (ImageView) findViewById(R.id.back_iv);
        TextView titleNameTV = (TextView) findViewById(R.id.title_name_tv);
        titleNameTV.setText("解除关系");
        initSwipeRv();
    }

    /**
     * Gives every row, whatever its viewType, one right-side item: a red button as tall as the row
     * and mDp90 wide. Because it sits in the right menu, it is revealed by swiping the row to the
     * left.
     */
    SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(UnboundActivity.this);
            deleteItem.setWidth(mDp90);
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            deleteItem.setBackgroundColor(ContextCompat.getColor(UnboundActivity.this, R.color.red));
            deleteItem.setText("解绑");
            deleteItem.setTextColor(ContextCompat.getColor(UnboundActivity.this, R.color.colorFFFFFF));
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private void initSwipeRv() {
        mStudentListRV = (SwipeMenuRecyclerView) findViewById(R.id.student_list_rv);
        mStudentListRV.setLayoutManager(new LinearLayoutManager(this));
        mStudentListRV.setSwipeMenuCreator(menuCreator);
        mStudentListRV.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                if (menuBridge != null) {
                    // Slides the row's menu shut before the request starts.
                    menuBridge.closeMenu();
                }
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
                // getAdapterPosition gives the tapped row's index into mStudentList. The bean is
                // captured as final so the callback below acts on this student even if rows shift
                // meanwhile.
                final ListChoseInfoBean.DatasBean.StudentListBean bean = mStudentList.get(menuBridge.getAdapterPosition());
                if (bean == null) {
                    return;
                }
                // All three values come from the tapped row: its parentsId, its refId, and its
                // stuNo sent under the key studentId.
                HashMap<String, String> params = new HashMap<>();
                params.put("parentId", bean.getParentsId());
                params.put("refId", bean.getRefId());
                params.put("studentId", bean.getStuNo());
                ApiManager.getInstance().getApiSimpleService(ApiService.class).unbundleStudent(params)
                        .subscribeOn(Schedulers.io())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                            @Override
                            public void onSuccess(ParcelResultBean result) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                // A response with no result block closes the dialog but shows
                                // nothing and keeps the row.
                                if (result.getResult() != null) {
                                    // Only a code equal to R.string.zero_code counts as success;
                                    // any other code shows the server's message and keeps the row.
                                    if (getString(R.string.zero_code).equals(result.getResult().getCode())) {
                                        // Removal is by student number rather than by position, so
                                        // the right row is dropped even if the list changed while
                                        // the request ran. notifyDataSetChanged then redraws every
                                        // row.
                                        removeListStudent(bean.getStuNo());
                                        mStudentListRV.getAdapter().notifyDataSetChanged();
                                        ToastUtils.showToast("解绑成功");
                                        // The payload is empty; subscribers match on the tag
                                        // alone.
                                        EventBus.getDefault().post("", "solution_to_student");
                                    } else {
                                        ToastUtils.showToast(result.getResult().getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                // Any failure keeps the row and shows a fixed failure toast.
                                ToastUtils.showToast("解绑失败");
                            }
                        });
            }
        });
        mStudentListRV.setAdapter(new MStudentListAdapter());
    }

    private void initEvent() {
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Removes only the first row whose stuNo equals the given one, and leaves the list unchanged
     * if none matches. The break also ends the loop before it can index past the end of the
     * shortened list. stuNo must not be null, because equals is called on it.
     */
    private void removeListStudent(String stuNo) {
        int size = mStudentList.size();
        for (int i = 0; i < size; i++) {
            if (stuNo.equals(mStudentList.get(i).getStuNo())) {
                mStudentList.remove(i);
                break;
            }
        }
    }

    /**
     * Appends to mStudentList without clearing it; onCreate is its only caller, so rows are loaded
     * once.
     */
    private void initData() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        ApiManager.getInstance().getApiSimpleService(ApiService.class).getStudentList(UsiApplication.getUisapplication().getSharedUseId())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<ListChoseInfoBean>() {
                    @Override
                    public void onSuccess(ListChoseInfoBean result) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // Rows are added only when the code matches R.string.zero_code and the
                        // student list is non-empty. Otherwise the list stays empty and no message
                        // is shown.
                        if (result.getResult() != null && getString(R.string.zero_code).equals(result.getResult().getCode())) {
                            if (result.getDatas() != null && result.getDatas().getStudentList() != null
                                    && result.getDatas().getStudentList().size() > 0) {
                                mStudentList.addAll(result.getDatas().getStudentList());
                                mStudentListRV.getAdapter().notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // The exception's own message becomes the toast text.
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void setTitileColor(int color) {

    }


    /**
     * Single-layout adapter that owns no data: it reads mStudentList from the enclosing activity,
     * so its count always follows that list.
     */
    class MStudentListAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_student_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int viewType) {
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).setData(viewType);
            }
        }

        @Override
        public int getItemCount() {
            return mStudentList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private final CircleImageView mHeadPortraitIv;
            private final TextView mSchoolNameTv;
            private final TextView mStudentNameTv;
            private final TextView mStudentNumberTv;
            private final TextView mClassNameTv;

            public ViewHolder(View itemView) {
                super(itemView);
                mHeadPortraitIv = (CircleImageView) itemView.findViewById(R.id.head_portrait_iv);
                mSchoolNameTv = (TextView) itemView.findViewById(R.id.school_name_tv);
                mStudentNameTv = (TextView) itemView.findViewById(R.id.student_name_tv);
                mStudentNumberTv = (TextView) itemView.findViewById(R.id.student_number_tv);
                mClassNameTv = (TextView) itemView.findViewById(R.id.class_name_tv);
            }

            private void setData(int viewType) {
                // Skips any position at or beyond the list size; for example, position 3 with 3
                // students left returns early and leaves the row's old contents in place.
                if (mStudentList == null || viewType >= mStudentList.size()) {
                    return;
                }
                ListChoseInfoBean.DatasBean.StudentListBean bean = mStudentList.get(viewType);
                // Glide shows the default avatar while the logo loads and keeps it if the load
                // fails.
                Glide.with(mHeadPortraitIv)
                        .load(bean.getLogoUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.icon_my_mrtx)
                                .error(R.mipmap.icon_my_mrtx)).into(mHeadPortraitIv);
                mSchoolNameTv.setText(bean.getSchoolName());
                // Each line is built from a fixed label prefix followed by the student's field.
                mStudentNameTv.setText("姓名：" + bean.getName());
                mStudentNumberTv.setText("学号：" + bean.getStuNo());
                mClassNameTv.setText("班级：" + bean.getClassName());
            }
        }
    }
}
