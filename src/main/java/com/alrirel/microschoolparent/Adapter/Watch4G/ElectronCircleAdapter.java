/*
 * Shows geofence entries in a RecyclerView, with group headers, a map thumbnail, a type label and
 * an optional on/off switch. Taps and long presses on a row go to one pair of adapter-level
 * listeners, which use the position saved in the item view's tag at bind time. setIndext gives the
 * positions where the parent-set group and the school-set group start, and a row shows a header
 * only at those positions. Toggling the switch sends the requested state to the watch service on
 * an io thread, tied to the hosting ElectronCircleActivity's lifecycle. On a success code it
 * updates the switch and the backing list.
 */
package com.alrirel.microschoolparent.Adapter.Watch4G;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrirel.microschoolparent.Activity.Watch4G.ElectronCircleActivity;
import com.alrirel.microschoolparent.Bean.Watch4GBean.GetFenceListBean;
import com.alrirel.microschoolparent.Bean.Watch4GBean.UpdateFenceStateBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ElectronCircleAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {
    Context context;
    List<GetFenceListBean.DatasBean> list;
    /**
     * Position text of the first parent-set row; null or empty means no header. It is parsed on
     * every bind, so any non-empty value must be integer text.
     */
    String parentIndext;
    String schoolIndext;

    public interface OnLongClickViewListener {
        void onLongClickView(int position);
    }

    public interface OnClickViewListener {
        void onClickView(int position);
    }

    OnLongClickViewListener onLongClickViewListener;
    OnClickViewListener onClickViewListener;
    /**
     * One dialog for the whole adapter: it is shown before each switch request and closed through
     * dissDialog on success or failure.
     */
    private MProgressDialog mDialog;


    public ElectronCircleAdapter(Context context, List<GetFenceListBean.DatasBean> list) {
        this.context = context;
        this.list = list;
        mDialog = MProgressDialog.show(context, "", "", true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_electroncircle, parent, false);
        // The adapter is the click and long-click listener for every row; both handlers read the
        // position from the view's tag.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final GetFenceListBean.DatasBean datasBean = list.get(position);
        viewHolder.setData(datasBean, position);
        // Saves the bind-time position so the shared listeners know which item was touched.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Both indexes are read while binding, so set them before the list is shown, or refresh it
     * afterwards.
     */
    public void setIndext(String parentIndext, String schoolIndext) {
        this.parentIndext = parentIndext;
        this.schoolIndext = schoolIndext;

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView firstTv, titleContextTv;
        ImageView mapPictureIv, onoffCb;
        LinearLayout contentLl;
        /**
         * Remembers the bound position so the request callback can update the matching list item.
         */
        int selectNum = 0;

        public ViewHolder(View view) {
            super(view);
            firstTv = (TextView) view.findViewById(R.id.first_tv);
            mapPictureIv = (ImageView) view.findViewById(R.id.map_picture_iv);
            titleContextTv = (TextView) view.findViewById(R.id.title_context_tv);
            onoffCb = (ImageView) view.findViewById(R.id.onoff_cb);
            contentLl = (LinearLayout) view.findViewById(R.id.content_ll);
        }

        public void setData(final GetFenceListBean.DatasBean bean, int number) {
            selectNum = number;
            // Both views are hidden first, because a recycled holder may still show the header or
            // switch of an earlier item.
            firstTv.setVisibility(View.GONE);
            onoffCb.setVisibility(View.GONE);
            //家长设置分组的标题位置；
            if (!TextUtils.isEmpty(parentIndext)) {
                // Example: with parentIndext "0" and schoolIndext "3", row 0 gets the parent
                // header, row 3 the school header, and rows 1 and 2 get none.
                if (number == Integer.parseInt(parentIndext)) {
                    firstTv.setVisibility(View.VISIBLE);
                    firstTv.setText("家长设置");
                }
            }
            //学校/老师/系统设置分组的标题位置；
            if (!TextUtils.isEmpty(schoolIndext)) {
                // If both indexes name the same position, this check runs last and its header text
                // wins.
                if (number == Integer.parseInt(schoolIndext)) {
                    firstTv.setVisibility(View.VISIBLE);
                    firstTv.setText("学校/老师/系统设置");
                }
            }
            // Glide loads the fence thumbnail and shows the fence drawable while it loads and when
            // the load fails.
            Glide.with(context)
                    .load(bean.getImgUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.list_img_fence).error(R.drawable.list_img_fence))
                    .into(mapPictureIv);
            // Types 1, 2 and 3 add their label; any other type leaves the title text from whatever
            // the holder showed before.
            if (1 == bean.getFenceType()) {
                titleContextTv.setText(bean.getFenceName() + " | 安全区域围栏");
            } else if (2 == bean.getFenceType()) {
                titleContextTv.setText(bean.getFenceName() + " | 危险区域围栏");
            } else if (3 == bean.getFenceType()) {
                titleContextTv.setText(bean.getFenceName() + " | 标记点围栏");
            }
            // Only fenceAuthor 4 shows the switch; the selected state below is set either way.
            if (4 == bean.getFenceAuthor()) {//设置者类型为4时才显示开关
                onoffCb.setVisibility(View.VISIBLE);
            } else {
                onoffCb.setVisibility(View.GONE);
            }
            // The switch is selected exactly when isOpen is 1.
            if (1 == bean.getIsOpen()) {
                onoffCb.setSelected(true);
            } else {
                onoffCb.setSelected(false);
            }
            //控制围栏开关
            onoffCb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request asks for the opposite of the bean's current state: isOpen 1
                    // sends "0", and any other value sends "1".
                    if (bean.getIsOpen() == 1) {//关闭
                        updateFenceState(bean.getFenceId(), "0");
                    } else {//开启
                        updateFenceState(bean.getFenceId(), "1");
                    }
                }
            });
        }

        /**
         * Sends the token and IMEI from the application, along with the fence id and target state.
         * bindToLifecycle casts context to ElectronCircleActivity, so this only works when the
         * adapter was built with that activity.
         */
        private void updateFenceState(String fenceId, final String isOpen) {
            mDialog.show();
            ApiManager.getInstance().getApiWatch4GService(Watch4GService.class)
                    .updateFenceState(UsiApplication.getUisapplication().getSharedToken(), fenceId,
                            UsiApplication.getUisapplication().getSharedImei(), isOpen)
                    .subscribeOn(Schedulers.io())
                    .compose(((ElectronCircleActivity) context).bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriberCallBack<UpdateFenceStateBean>() {
                        @Override
                        public void onSuccess(UpdateFenceStateBean updateFenceStateBean) {
                            dissDialog();
                            // Code "0" means success: the switch and the list item take the
                            // requested state, so the next tap asks for the opposite. On any other
                            // code the server message is toasted and nothing changes.
                            if ("0".equals(updateFenceStateBean.getResult().getCode())) {
                                if ("1".equals(isOpen)) {
                                    ToastUtils.showToast("开关已启用！");
                                    onoffCb.setSelected(true);
                                    list.get(selectNum).setIsOpen(1);
                                } else {
                                    ToastUtils.showToast("开关已关闭！");
                                    onoffCb.setSelected(false);
                                    list.get(selectNum).setIsOpen(0);
                                }
                            } else {
                                ToastUtils.showToast(updateFenceStateBean.getResult().getMsg());
                            }

                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // A failure only closes the dialog and logs the error, so the switch
                            // keeps its old state.
                            dissDialog();
                            AppLog.e("  DD " + e.toString());
                        }
                    });
        }
    }

    public void setOnLongClickViewListener(OnLongClickViewListener onLongClickViewListener) {
        this.onLongClickViewListener = onLongClickViewListener;
    }

    public void setOnClickViewListener(OnClickViewListener onClickViewListener) {
        this.onClickViewListener = onClickViewListener;
    }

    private void dissDialog() {
        // Dismisses only a dialog that is showing, so calling this twice is harmless.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Passes on the tagged bind-time position; setOnClickViewListener must be called before
        // the first tap.
        onClickViewListener.onClickView((Integer) v.getTag());
    }

    @Override
    public boolean onLongClick(View v) {
        onLongClickViewListener.onLongClickView((Integer) v.getTag());
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

}
