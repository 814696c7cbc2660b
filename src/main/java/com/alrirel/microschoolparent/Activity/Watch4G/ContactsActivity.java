/*
 * Shows the contacts stored for one watch, identified by the IMEI passed in the launching intent,
 * in a swipeable list where entries can be added, edited or deleted. On creation the views and
 * swipe menu are set up, then the list is fetched from Watch4GService into mContactsList, which
 * the inner adapter reads directly. Adding and editing hand off to AddMemberActivity together with
 * the current list, and a full reload runs whenever an EventBus event tagged
 * refresh_constants_list arrives. Deleting calls the service and removes the row locally only on a
 * success code. One progress dialog is reused across all requests.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrirel.microschoolparent.Bean.ParcelResultBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.ContactsItemBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.LightStatusBarUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 *通讯录
 */
public class ContactsActivity extends BaseActivity implements View.OnClickListener, SwipeMenuItemClickListener {
    private ImageView mGoBackIv;
    private TextView mTitleTextTv;
    private ImageView mRandomRightIv;
    private SwipeMenuRecyclerView mContactsListRv;

    /**
     * IMEI read from the launching intent. It is sent with the list request and the delete
     * request, and passed on to AddMemberActivity.
     */
    private String imei;
    /**
     * Backing data for the adapter. getItemCount, onBindViewHolder and the swipe handler all index
     * into it by adapter position, so every change must be followed by an adapter notification. It
     * is also passed to AddMemberActivity.
     */
    private ArrayList<ContactsItemBean.ItemBean> mContactsList = new ArrayList<>();
    /**
     * Created once in initView and shown again before each request. Every callback dismisses it,
     * and onDestroy releases it.
     */
    private MProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        LightStatusBarUtils.StatusBar(this);
        // Registering here lets refreshConstantsList receive refresh events. The registration is
        // undone in onDestroy.
        EventBus.getDefault().register(this);

        imei = getIntent().getStringExtra("imei");

        // initView must run before requestData, since requestData shows the progress dialog and
        // notifies the adapter that initView creates; otherwise getAdapter() would return null.
        initView();
        initEvent();
        requestData();
    }

    @Override
    public void setTitileColor(int color) {

    }

    /**
     * 打开当前activity
     *
     * @param mActivity
     * @param imei      IMEI号
     */
    public static void launchActivity(Activity mActivity, String imei) {
        // The IMEI travels as the "imei" extra, which onCreate reads back.
        Intent intent = new Intent(mActivity, ContactsActivity.class);
        intent.putExtra("imei", imei);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps its window from outliving the activity.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        //进度条
        mProgressDialog = MProgressDialog.show(this, "", "", true);

        mGoBackIv = (ImageView) findViewById(R.id.go_back_iv);
        mTitleTextTv = (TextView) findViewById(R.id.title_text_tv);
        mRandomRightIv = (ImageView) findViewById(R.id.random_right_iv);
        mContactsListRv = (SwipeMenuRecyclerView) findViewById(R.id.contacts_list_rv);

        mTitleTextTv.setText(R.string.contact_list);
        mRandomRightIv.setImageResource(R.drawable.common_more_icon_addperson);

        //设置侧滑
        mContactsListRv.setLayoutManager(new LinearLayoutManager(this));
        // The creator gives every row except the first an edit button and a delete button. Their
        // clicks are handled in onItemClick.
        mContactsListRv.setSwipeMenuCreator(swipeMenuCreator);
        mContactsListRv.setSwipeMenuItemClickListener(this);
        // The adapter keeps no data of its own and reads mContactsList, so it can be installed
        // before any data arrives.
        mContactsListRv.setAdapter(new ContactsAdapter());
    }

    private void initEvent() {
        mGoBackIv.setOnClickListener(this);
        mRandomRightIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back_iv://返回
                finish();
                break;
            case R.id.random_right_iv://添加联系人
                // The cap is 25 entries. With 25 loaded, the toast is shown and the add screen is
                // not opened; with 24, it opens.
                if (mContactsList != null && mContactsList.size() >= 25) {
                    ToastUtils.showToast("最多允许添加25个通讯录成员");
                    break;
                }
                // Any open swipe menu is closed before leaving for the add screen.
                mContactsListRv.smoothCloseMenu();
                //添加联系人
                AddMemberActivity.launchActivity(this, "add", imei, "", "", "", mContactsList);
                break;
        }
    }

    /**
     * Called per view type. getItemViewType returns 100 only for position 0, so the first contact
     * gets no menu and cannot be edited or deleted by swiping. Other rows get two right-side
     * items, 72dp wide each, with edit first and delete second. onItemClick relies on this order:
     * position 0 is edit and position 1 is delete.
     */
    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            if (viewType != 100) {
                //创建右边菜单
                SwipeMenuItem deleteItem = new SwipeMenuItem(ContactsActivity.this)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(DensityUtil.dip2px(ContactsActivity.this, 72))
                        .setBackgroundColor(getResources().getColor(R.color.colorF8A94C))
                        .setText(R.string.compile);
                swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
                // This second item, labelled with the delete string, becomes menu position 1.
                SwipeMenuItem deleteItem1 = new SwipeMenuItem(ContactsActivity.this)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(DensityUtil.dip2px(ContactsActivity.this, 72))
                        .setBackgroundColor(getResources().getColor(R.color.colorFC2841))
                        .setText(R.string.delete);
                swipeRightMenu.addMenuItem(deleteItem1);
            }
        }
    };

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // -1 is the direction this handler treats as the right menu. Clicks from any other
        // direction are ignored.
        if (menuBridge.getDirection() == -1) {//右边菜单
            // The adapter position indexes mContactsList directly, since getItemCount equals the
            // list size and there are no extra rows.
            final ContactsItemBean.ItemBean itemBean = mContactsList.get(menuBridge.getAdapterPosition());

            if (menuBridge.getPosition() == 0) {//编辑
                // Edit reuses AddMemberActivity in "edit" mode instead of "add". It passes the
                // contact's id, name and phone along with the whole list.
                AddMemberActivity.launchActivity(this, "edit", imei, String.valueOf(itemBean.getId()), itemBean.getName(), itemBean.getPhone(), mContactsList);
                mContactsListRv.smoothCloseMenu();
            } else if (menuBridge.getPosition() == 1) {//删除
                // At least one contact must remain. With one entry, the delete is refused before
                // any request is sent; with two, it goes ahead.
                if (mContactsList != null && mContactsList.size() <= 1) {
                    ToastUtils.showToast("手表端必须保留一位通讯录成员");
                    return;
                }
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
                // The server identifies the contact by its id together with the watch IMEI.
                HashMap<String, String> map = new HashMap<>();
                map.put("id", String.valueOf(itemBean.getId()));
                map.put("imei", imei);
                // The request runs on the io scheduler, and its callbacks run on the main thread,
                // where the list and adapter may be touched. bindToLifecycle from the base class
                // is composed in between.
                ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).deleteContacts(map)
                        .subscribeOn(Schedulers.io())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                            @Override
                            public void onSuccess(ParcelResultBean result) {
                                // The dialog is dismissed whatever the outcome. If the response
                                // carries no result object, no toast is shown and the list is
                                // unchanged.
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                if (result.getResult() != null) {
                                    // Success is signalled by a code equal to the zero_code string
                                    // resource. Any other code shows the failure toast without
                                    // changing the list.
                                    if (getString(R.string.zero_code).equals(result.getResult().getCode())) {
                                        // The contact is looked up again after the request
                                        // returns, since the list may have been cleared or
                                        // refilled meanwhile (e.g. by a refresh event).
                                        int index = mContactsList.indexOf(itemBean);
                                        if (index >= 0) {
                                            mContactsList.remove(index);
                                            // Notifying with the same index keeps the adapter in
                                            // step with the removal and updates only that row.
                                            mContactsListRv.getAdapter().notifyItemRemoved(index);
                                        }

                                        ToastUtils.showToast("删除成功");
                                    } else {
                                        ToastUtils.showToast("删除失败");
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                // Request errors show the throwable's message.
                                ToastUtils.showToast(e.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // The list is cleared and the adapter notified before the request, so it stays empty if
        // the request fails or returns no contacts.
        if (mContactsList != null) {
            mContactsList.clear();
            mContactsListRv.getAdapter().notifyDataSetChanged();
        }
        // One dialog serves both the initial load and later refreshes.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        // The list for this IMEI is fetched with the same scheduling and lifecycle binding as the
        // delete request.
        ApiManager.getInstance().getApiWatch4GService(Watch4GService.class).getContactsList(imei)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<ContactsItemBean>() {
                    @Override
                    public void onSuccess(ContactsItemBean itemBean) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // A null result leaves the list empty with no message. A non-success code
                        // shows the server's message instead.
                        if (itemBean.getResult() != null) {
                            if (getString(R.string.zero_code).equals(itemBean.getResult().getCode())) {
                                if (itemBean.getDataBean().getContactList() != null) {
                                    // Contacts are appended to the list cleared above, so a
                                    // refresh replaces the old entries instead of duplicating
                                    // them.
                                    mContactsList.addAll(itemBean.getDataBean().getContactList());
                                    mContactsListRv.getAdapter().notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showToast(itemBean.getResult().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * 刷新通讯录列表
     *
     * @param msg
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_constants_list")
    private void refreshConstantsList(String msg) {
        // Any post with this tag triggers a full reload, and the message content is ignored. It
        // runs on the main thread because requestData touches views.
        requestData();
    }

    /**
     * Declared as an inner class so it can read mContactsList directly without keeping a copy.
     */
    class ContactsAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.watch4g_contacts_list_item_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder only ever returns MyViewHolder, so this check passes for every
            // holder.
            if (holder instanceof MyViewHolder) {
                ((MyViewHolder) holder).setData(position);
            }
        }

        @Override
        public int getItemCount() {
            return mContactsList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Only the first row is marked 100. Both view types inflate the same item layout in
            // onCreateViewHolder.
            if (position == 0) {
                return 100;
            } else {
                return 1;
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView mRelationTv;
            private final TextView mPhoneNumberTv;

            public MyViewHolder(View itemView) {
                super(itemView);
                mRelationTv = (TextView) itemView.findViewById(R.id.relation_tv);
                mPhoneNumberTv = (TextView) itemView.findViewById(R.id.phone_number_tv);
            }

            public void setData(int position) {
                // The entry is read by position at bind time. A null entry sets no text, so a
                // recycled view keeps the values from its previous row.
                ContactsItemBean.ItemBean itemBean = mContactsList.get(position);
                if (itemBean != null) {
                    mRelationTv.setText(itemBean.getName());
                    mPhoneNumberTv.setText(itemBean.getPhone());
                }

            }

        }
    }
}
