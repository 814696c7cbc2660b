/*
 * Shows one school notice with its comment list and lets the user add a comment. onCreate reads
 * the notice from the extra that launchActivity sets. It then calls initView, which creates the
 * dialog and finds the views that initData needs, so initView must run first. On success initData
 * stores the comments in mSchoolMessageCommentBean, rebuilds the header, attaches a fresh adapter
 * that reads that field, and calls signMessageRead, which posts the event that
 * SchoolNoticeActivity listens for. Posting a comment from the header popup calls initData again,
 * so the whole sequence repeats after each new comment.
 */
package com.alrirel.microschoolparent.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrirel.microschoolparent.Bean.AddSchoolMessageCommentResultBean;
import com.alrirel.microschoolparent.Bean.ParcelResultBean;
import com.alrirel.microschoolparent.Bean.SchoolMessageCommentBean;
import com.alrirel.microschoolparent.Bean.SchoolNoticeBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.StatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.EditTextPopupWindow;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.api.ApiService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 通知消息C：详情（评论列表）
 */
public class SchoolMessageDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Progress dialog created once in initView and shown by initData and by comment sends; the
     * request callbacks dismiss it, and onDestroy dismisses and cancels it.
     */
    private MProgressDialog mDialog;

    private ImageView mGoBack;
    private SwipeMenuRecyclerView mContentRv;
    /**
     * Notice passed in through the "SchoolMessageListBean" extra; its id keys every request in
     * this activity and its fields fill the header.
     */
    private SchoolNoticeBean.DatasBean.SchoolMessageListBean mMessageListItemBean;
    /**
     * Last successful comment response; set only in initData's success path and read by both the
     * header and the adapter.
     */
    private SchoolMessageCommentBean mSchoolMessageCommentBean;

    SchoolNoticeBean.DatasBean.SchoolMessageListBean bean;
    /**
     * Header currently attached to mContentRv, kept so the next setHeaderDetailsData can remove it
     * before adding a new one.
     */
    private View mHeaderView;
    /**
     * Comment input popup, created on the first header click and reused for later clicks.
     */
    private EditTextPopupWindow mEditTextPopupWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_messge_details);
        StatusBarUtils.setStatusLucency(this,true);

        bean = getIntent().getParcelableExtra("SchoolMessageListBean");

        mMessageListItemBean = getIntent().getParcelableExtra("SchoolMessageListBean");

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        // Order matters: initData shows mDialog and later sets a layout manager on mContentRv, and
        // initView assigns both.
        initView();
        initEvent();
        initData();
    }

    /**
     * The extra key written here must match the key onCreate reads back.
     */
    public static void launchActivity(Activity activity, SchoolNoticeBean.DatasBean.SchoolMessageListBean bean) {
        Intent intent = new Intent(activity, SchoolMessageDetailsActivity.class);
        intent.putExtra("SchoolMessageListBean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog.cancel();
        }

        // The popup is closed through its own onDismiss only while visible, then the reference is
        // dropped.
        if (mEditTextPopupWindow != null) {
            if (mEditTextPopupWindow.isShowing()) {
                mEditTextPopupWindow.onDismiss();
            }
            mEditTextPopupWindow = null;
        }

        // Unregistered before super.onDestroy so the bus stops delivering to this activity as it
        // is torn down.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * 初始化所有事件
     */
    private void initEvent() {
        mGoBack.setOnClickListener(this);
    }

    /**
     * 初始化view
     */
    private void initView() {
        mDialog = MProgressDialog.show(this, "", "", true);

        mGoBack = (ImageView) findViewById(R.id.back_iv);
        TextView titleTv = (TextView) findViewById(R.id.title_name_tv);
        titleTv.setText(getResString(R.string.details));
        mContentRv = (SwipeMenuRecyclerView) findViewById(R.id.content_rv);
    }

    /**
     * 请求网络显示数据
     */
    private void initData() {
        // Shown on every load, including reloads after a comment; each callback below dismisses
        // it.
        if (mDialog != null) {
            mDialog.show();
        }

        // Request body holds only the notice id under the key "id".
        Map<String, Object> map = new HashMap();
        map.put("id", mMessageListItemBean.getId());
        ApiManager.getInstance().getApiSimpleService(ApiService.class).getSchoolMessageDetailsComment(map)
                .subscribeOn(Schedulers.io())
                .compose(this.<SchoolMessageCommentBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<SchoolMessageCommentBean>() {
                    @Override
                    public void onSuccess(SchoolMessageCommentBean schoolMessageCommentBean) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }

                        // Success only when the result code equals the zero_code string resource;
                        // any other code just toasts the server message and leaves the list as it
                        // was.
                        if (schoolMessageCommentBean.getResult() != null && getString(R.string.zero_code).equals(schoolMessageCommentBean.getResult().getCode())) {
                            mSchoolMessageCommentBean = schoolMessageCommentBean;

                            // The header is rebuilt on every successful load so the comment count,
                            // icon and divider match the list just received.
                            setHeaderDetailsData();

                            // A new adapter on each load; it reads mSchoolMessageCommentBean
                            // directly, so it shows the list stored above.
                            ContentRecyclerAdapter adapter = new ContentRecyclerAdapter();

                            mContentRv.setLayoutManager(new LinearLayoutManager(SchoolMessageDetailsActivity.this));
                            mContentRv.setAdapter(adapter);

                            // Marking as read happens only after a successful load, so a failed or
                            // rejected load sends no read request.
                            signMessageRead();
                        } else {
                            // When getResult() is null, the only visible effect is the dismissed
                            // dialog.
                            if (schoolMessageCommentBean.getResult() != null) {
                                ToastUtils.showToast(schoolMessageCommentBean.getResult().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * 签收消息
     */
    private void signMessageRead() {
        // This request uses the key "messageId", while loading uses "id" and commenting uses
        // "schoolMessageId".
        Map<String, Object> map = new HashMap();
        map.put("messageId", mMessageListItemBean.getId());
        ApiManager.getInstance().getApiSimpleService(ApiService.class).signSchoolMessageRead(map)
                .subscribeOn(Schedulers.io())
                .compose(this.<ParcelResultBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                    @Override
                    public void onSuccess(ParcelResultBean parcelResultBean) {
                        // The response body is not inspected, so any response that reaches
                        // onSuccess fires this empty-payload event;
                        // SchoolNoticeActivity.updateMessage subscribes to this tag and reloads.
                        EventBus.getDefault().post("", "update_message_unread_count");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * 对头部frame layout 进行数据填充
     */
    @SuppressLint("SetTextI18n")
    private void setHeaderDetailsData() {
        // Removing the old header first keeps one header after repeated loads; without it each
        // posted comment would stack another copy above the list.
        if (mHeaderView != null) {
            mContentRv.removeHeaderView(mHeaderView);
        }

        mHeaderView = View.inflate(this, R.layout.school_messge_datails_header_layout, null);
        TextView titleTv = (TextView) mHeaderView.findViewById(R.id.details_title_tv);
        TextView contentTv = (TextView) mHeaderView.findViewById(R.id.details_content_tv);
        TextView sendNameTv = (TextView) mHeaderView.findViewById(R.id.send_name_tv);
        TextView createTimeTv = (TextView) mHeaderView.findViewById(R.id.create_time_tv);
        TextView receiveRoleTv = (TextView) mHeaderView.findViewById(R.id.receive_role_tv);
        RelativeLayout rootLayout = (RelativeLayout) mHeaderView.findViewById(R.id.comment_root_rl);
        ImageView commentIconIv = (ImageView) mHeaderView.findViewById(R.id.comment_icon_iv);
        TextView commentTv = (TextView) mHeaderView.findViewById(R.id.comment_num_tv);
        View lineV = mHeaderView.findViewById(R.id.header_bottom_line_v);
        // The divider under the header shows only when there is at least one comment, e.g. 0
        // comments hide it and 2 show it.
        if(mSchoolMessageCommentBean!=null && mSchoolMessageCommentBean.getDatas()!=null && mSchoolMessageCommentBean.getDatas().getSchoolMessageComment()!=null){
            lineV.setVisibility(mSchoolMessageCommentBean.getDatas().getSchoolMessageComment().size()>0 ? View.VISIBLE : View.GONE);
        }

        if (mMessageListItemBean != null) {
            titleTv.setText(mMessageListItemBean.getTitle());
            contentTv.setText(mMessageListItemBean.getContext());

            // An empty sender name falls back to the administrator string after the sender label.
            if(TextUtils.isEmpty(mMessageListItemBean.getSendName())){
                sendNameTv.setText(getString(R.string.sender) + getString(R.string.administrator));
            }else {
                sendNameTv.setText(getString(R.string.sender) + mMessageListItemBean.getSendName());
            }
            createTimeTv.setText(mMessageListItemBean.getCreateTime());
            receiveRoleTv.setText(getString(R.string.receiver) + mMessageListItemBean.getReceiveRange());
        }

        // The comment count drives both icon and number: 3 comments give the highlighted icon and
        // "3", 0 gives the default icon and "0"; if the list is missing, the layout's defaults
        // stay.
        if (mSchoolMessageCommentBean != null && mSchoolMessageCommentBean.getDatas() != null && mSchoolMessageCommentBean.getDatas().getSchoolMessageComment() != null) {
            int commentSize = mSchoolMessageCommentBean.getDatas().getSchoolMessageComment().size();
            commentIconIv.setImageResource(commentSize > 0 ? R.mipmap.icon_comments_click : R.mipmap.icon_comments_default);
            commentTv.setText(String.valueOf(commentSize));
        }

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created once and kept; its edit listener is set again on every
                // click.
                if (mEditTextPopupWindow == null) {
                    mEditTextPopupWindow = new EditTextPopupWindow(SchoolMessageDetailsActivity.this);
                }
                mEditTextPopupWindow.setOnEditListener(new EditTextPopupWindow.OnEditListener() {
                    @Override
                    public boolean onEditText(int actionId, final TextView v) {
                        // Empty input only shows a prompt and sends nothing, whatever action key
                        // was pressed.
                        if (TextUtils.isEmpty(v.getText().toString())) {
                            ToastUtils.showToast(getString(R.string.please_enter_comments));
                            return false;
                        }

                        // Only the send action posts a comment; any other editor action returns
                        // false without a request.
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            if (mDialog != null) {
                                mDialog.show();
                            }

                            // Body carries the notice id, the stored user id and the typed text.
                            Map<String, Object> map = new HashMap();
                            map.put("schoolMessageId", mMessageListItemBean.getId());
                            map.put("userId", UsiApplication.getUisapplication().getSharedUseId());
                            map.put("content", v.getText().toString());

                            ApiManager.getInstance().getApiSimpleService(ApiService.class).addSchoolMessageDetailsComment(map)
                                    .subscribeOn(Schedulers.io())
                                    .compose(bindToLifecycle())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ApiSubscriberCallBack<AddSchoolMessageCommentResultBean>() {
                                        @Override
                                        public void onSuccess(AddSchoolMessageCommentResultBean addSchoolMessageCommentResultBean) {
                                            // On success the input is cleared and initData reloads
                                            // both comments and header; the dialog stays up until
                                            // that reload's callbacks dismiss it.
                                            if (addSchoolMessageCommentResultBean.getResult() != null && getString(R.string.zero_code).equals(addSchoolMessageCommentResultBean.getResult().getCode())) {
                                                v.setText("");
                                                initData();
                                            } else {
                                                if (addSchoolMessageCommentResultBean != null && addSchoolMessageCommentResultBean.getResult() != null) {
                                                    ToastUtils.showToast(addSchoolMessageCommentResultBean.getResult().getMsg());
                                                }

                                                // A rejected comment triggers no reload, so the
                                                // dialog is dismissed here.
                                                if (mDialog != null) {
                                                    mDialog.dismiss();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable e) {
                                            if (mDialog != null) {
                                                mDialog.dismiss();
                                            }
                                            ToastUtils.showToast(e.getMessage());
                                        }
                                    });

                            // Returning true tells EditTextPopupWindow the send action was
                            // handled.
                            return true;
                        }
                        return false;
                    }
                });
                // Anchored to the first child of the window's content view, at the bottom and
                // centred horizontally.
                mEditTextPopupWindow.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // Added last, after every field and the click listener are set.
        mContentRv.addHeaderView(mHeaderView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing here; the status bar is set through StatusBarUtils in onCreate instead.
     */
    @Override
    public void setTitileColor(int color) {
    }

    /**
     * Keeps no copy of the data: count and rows come from mSchoolMessageCommentBean on each call,
     * so initData creates it only after that field is set.
     */
    class ContentRecyclerAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(View.inflate(SchoolMessageDetailsActivity.this, R.layout.school_messge_comment_item_layout, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).setData(mSchoolMessageCommentBean.getDatas().getSchoolMessageComment().get(position));
        }

        @Override
        public int getItemCount() {
            if (mSchoolMessageCommentBean == null || mSchoolMessageCommentBean.getDatas() == null || mSchoolMessageCommentBean.getDatas().getSchoolMessageComment() == null) {
                return 0;
            }
            return mSchoolMessageCommentBean.getDatas().getSchoolMessageComment().size();
        }

        /**
         * Holds the views of one comment row, looked up once when the row is created.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView mCommentIconIv;
            private final TextView mUserNameTv;
            private final TextView mRelationTv;
            private final TextView mClassNameTv;
            private final TextView mCreateTimeTv;
            private final TextView mContentTv;

            public ViewHolder(View itemView) {
                super(itemView);

                mCommentIconIv = (ImageView) itemView.findViewById(R.id.comment_icon_iv);
                mUserNameTv = (TextView) itemView.findViewById(R.id.user_name_tv);
                mRelationTv = (TextView) itemView.findViewById(R.id.relation_tv);
                mClassNameTv = (TextView) itemView.findViewById(R.id.class_name_tv);
                mCreateTimeTv = (TextView) itemView.findViewById(R.id.create_time_tv);
                mContentTv = (TextView) itemView.findViewById(R.id.content_tv);
            }

            public void setData(SchoolMessageCommentBean.DatasBean.SchoolMessageCommentItemBean item) {
                if (item != null) {
                    RequestOptions options = new RequestOptions();
                    options.centerCrop();
                    // Avatar is loaded with center-crop into the row's icon view.
                    Glide.with(mCommentIconIv).load(item.getAvatarUrl()).apply(options).into(mCommentIconIv);

                    //根据角色 id 显示评论人的角色
                    if (!TextUtils.isEmpty(item.getRoleId())) {
                        mRelationTv.setVisibility(View.VISIBLE);
                        // Role ids map to string resources: "A" to principal, "B" to
                        // class_teacher, "C" to teacher, "D" to patriarch, "N" to tourist; any
                        // other id hides the label, as an empty one does.
                        if ("A".equals(item.getRoleId())) {
                            mRelationTv.setText(R.string.principal);
                        } else if ("B".equals(item.getRoleId())) {
                            mRelationTv.setText(R.string.class_teacher);
                        } else if ("C".equals(item.getRoleId())) {
                            mRelationTv.setText(R.string.teacher);
                        } else if ("D".equals(item.getRoleId())) {
                            mRelationTv.setText(R.string.patriarch);
                        } else if ("N".equals(item.getRoleId())) {
                            mRelationTv.setText(R.string.tourist);
                        } else {
                            mRelationTv.setVisibility(View.GONE);
                        }
                    } else {
                        mRelationTv.setVisibility(View.GONE);
                    }

                    // With a relation, the name reads username, "的", relation, e.g. username X and
                    // relation Y give "X的Y"; otherwise only the username shows.
                    if (!TextUtils.isEmpty(item.getRelation())) {
                        mUserNameTv.setText(item.getUsername() + "的" + item.getRelation());
                    } else {
                        mUserNameTv.setText(item.getUsername());
                    }

                    mClassNameTv.setText(item.getClassName());
                    mCreateTimeTv.setText(item.getCreateTime());
                    mContentTv.setText(item.getContent());
                }
            }
        }
    }

}
