/*
 * Shows the results of a self-taught task as a scrolling grid: a score header with a circular
 * progress bar, then each module's name followed by its numbered question badges. onCreate reads
 * the taskId extra, and requestData fetches the result through UTeachService on the io scheduler,
 * then delivers it on the main thread. disposeData flattens the modules into mQuestListData,
 * inserting a tagged QuestItemBean as each module's heading. The adapter maps adapter position p
 * to mQuestListData index p-1 because position 0 is always the header. Tapping a badge or the
 * bottom button opens SelfTeaghtAnalysisActivity with the stored QuestDetailsBean and taskId.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.alrirel.microschoolparent.Bean.UTeach.QuestDetailsBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.api.UTeachService;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelfTeaghtAnswerResultsActivity extends BaseActivity {

    private ImageView mGoBackIv;
    private TextView mTitleNameTv;
    private MProgressDialog mProgressDialog;
    private RecyclerView mQuestListRv;
    private RelativeLayout mSubmitRootRl;
    private TextView mSubmitTv;
    private String taskId;
    /**
     * Flattened list that the adapter and span lookup read: module heading entries (isModuleTag
     * true) each followed by that module's questions. Adapter position = index + 1.
     */
    private List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> mQuestListData = new ArrayList<>();
    /**
     * Full response, kept after a successful load; it is null until then. The header reads it and
     * both analysis launches pass it on.
     */
    private QuestDetailsBean mQuestDetailsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet);
        taskId = getIntent().getStringExtra("taskId");
        // initView must run first because it creates the adapter that initUI notifies. The request
        // is asynchronous, so initUI's refresh shows only the header until onSuccess refreshes
        // again.
        initView();
        initEvent();
        initData();
        initUI();
    }

    /**
     * 启动这个Activity的Launcher
     *
     * @param context
     * @param taskId  任务id
     */
    public static void launchActivity(Activity context, String taskId) {
        Intent intent = new Intent(context, SelfTeaghtAnswerResultsActivity.class);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    /**
     * 启动这个Activity的Launcher
     *
     * @param context
     * @param taskId  任务id
     */
    public static void launchActivity(Application context, String taskId) {
        Intent intent = new Intent(context, SelfTeaghtAnswerResultsActivity.class);
        intent.putExtra("taskId", taskId);
        //如果是在Applcation中启动activity, 需要添加FLAG_ACTIVITY_NEW_TASK, 否则报错.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void initView() {
        // The dialog is shown here, before the request starts; requestData shows it again, and
        // both request callbacks dismiss it.
        mProgressDialog = MProgressDialog.show(SelfTeaghtAnswerResultsActivity.this, "", "", true);
        mGoBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
        mQuestListRv = (RecyclerView) findViewById(R.id.content_rv);
        mSubmitRootRl = (RelativeLayout) findViewById(R.id.submit_root_rl);
        mSubmitTv = (TextView) findViewById(R.id.submit_tv);

        // Five columns: questions take one cell each, and the header and module headings take the
        // full width.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mQuestListRv.setLayoutManager(gridLayoutManager);
        final GridLayoutManager.SpanSizeLookup defaultSpanSizeLookup = gridLayoutManager.getSpanSizeLookup();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the score header.
                if (position == 0) {
                    return gridLayoutManager.getSpanCount();
                }

                // Shifts to a data index. For example, with data [module A, q1, q2], adapter
                // position 1 (index 0) is a heading and spans all 5 columns, while positions 2 and
                // 3 take one column each.
                if (isModuleHead(position - 1)) {
                    return gridLayoutManager.getSpanCount();
                }

                if (defaultSpanSizeLookup != null) {
                    return defaultSpanSizeLookup.getSpanSize(position);
                }

                return 1;
            }
        });
        mQuestListRv.setAdapter(new MQuestListAdapter());
    }

    /**
     * Takes a data index, not an adapter position. Out-of-range indexes count as non-headings, so
     * the lookup falls through to the default span.
     */
    private boolean isModuleHead(int position) {
        if (mQuestListData.size() > position) {
            QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean itemData = mQuestListData.get(position);
            return itemData.isModuleTag();
        } else {
            return false;
        }
    }

    private void initEvent() {
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfTeaghtAnalysisActivity.launchActivity(SelfTeaghtAnswerResultsActivity.this, mQuestDetailsBean, taskId, "");
            }
        });
    }

    private void initUI() {
        mTitleNameTv.setText(R.string.answer_results);
        mSubmitRootRl.setVisibility(View.VISIBLE);
        mSubmitTv.setText(R.string.check_the_parsing);
        mQuestListRv.getAdapter().notifyDataSetChanged();
    }

    private void initData() {
        requestData();
    }

    private void requestData() {
        // Null-checked because the callbacks may run after the dialog reference could be missing;
        // initView normally sets it.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }

        ApiManager.getInstance().getApiUTeachService(UTeachService.class)
                .getPrepareResult(taskId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<QuestDetailsBean>() {
                    @Override
                    public void onSuccess(QuestDetailsBean questDetailsBean) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // Uses a null result as a signal to do nothing: the dialog is already
                        // dismissed, and no toast or refresh happens.
                        if (null != questDetailsBean.getResult()) {
                            // Success is decided by comparing the result code with the zero_code
                            // string resource. Any other code shows the server message instead.
                            if (getString(R.string.zero_code).equals(questDetailsBean.getResult().getCode())) {
                                mQuestDetailsBean = questDetailsBean;
                                disposeData(questDetailsBean);
                                if (mQuestListRv.getAdapter() != null) {
                                    mQuestListRv.getAdapter().notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showToast(questDetailsBean.getResult().getMsg());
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
     * Appends to mQuestListData without clearing it first, so each extra call would add another
     * copy of every module. For each remaining module, it adds one heading entry carrying only the
     * module name, followed by the module's question list.
     */
    private void disposeData(QuestDetailsBean questDetailsBean) {
        if (questDetailsBean != null && questDetailsBean.getDatas() != null
                && questDetailsBean.getDatas().getModuleList() != null) {
            List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> itemDataList = null;
            for (QuestDetailsBean.DatasBean.ModuleItemBean moduleItem : questDetailsBean.getDatas().getModuleList()) {
                if ("4".equals(moduleItem.getModuleId()) ||
                        "5".equals(moduleItem.getModuleId())) {
                    //朗读 跟 完形不展示题目列表
                } else {
                    QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean testItemBean = new QuestDetailsBean
                            .DatasBean.ModuleItemBean.QuestItemBean();
                    testItemBean.setModuleTag(true);
                    testItemBean.setModuleName(moduleItem.getModuleName());
                    mQuestListData.add(testItemBean);
                    itemDataList = moduleItem.getQuesList();
                    mQuestListData.addAll(itemDataList);
                }
            }
        }
    }

    /**
     * Adapter over the header plus mQuestListData. It uses three view types, which are told apart
     * in getItemViewType by position 0 and by isModuleTag.
     */
    class MQuestListAdapter extends RecyclerView.Adapter {

        private final int VIEW_TYPE_HEAD = 0;
        private final int VIEW_TYPE_MODULE = 1;
        private final int VIEW_TYPE_QUEST = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_HEAD) {
                View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_resut_head_view_layout, parent, false);
                return new HeadViewHolder(headView);
            } else if (viewType == VIEW_TYPE_MODULE) {
                View moduleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_module_layout, parent, false);
                return new ModuleViewHolder(moduleView);
            } else if (viewType == VIEW_TYPE_QUEST) {
                View questView = LayoutInflater.from(parent.getContext()).inflate(R.layout.self_teaght_quest_item_layout, parent, false);
                return new QuestViewHolder(questView);
            } else {
                return null;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_HEAD;
            }
            // For every valid position, dataPosition is below itemCount because getItemCount is
            // size + 1, so the super fallback is only reached for positions past the end.
            int itemCount = mQuestListData.size();
            int dataPosition = position - 1;
            if (itemCount > dataPosition) {
                QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean itemData = mQuestListData.get(dataPosition);
                return itemData.isModuleTag() ? VIEW_TYPE_MODULE : VIEW_TYPE_QUEST;
            } else {
                return super.getItemViewType(position);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders are told apart by class rather than view type. Data holders receive position
            // - 1 so they index mQuestListData directly.
            if (holder instanceof HeadViewHolder) {
                HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                headViewHolder.setData(position);
            } else if (holder instanceof ModuleViewHolder) {
                ModuleViewHolder moduleViewHolder = (ModuleViewHolder) holder;
                moduleViewHolder.setData(position - 1);
            } else if (holder instanceof QuestViewHolder) {
                QuestViewHolder questViewHolder = (QuestViewHolder) holder;
                questViewHolder.setData(position - 1);
            }
        }

        @Override
        public int getItemCount() {
            return mQuestListData.size() + 1;//题目数据 + 头部放绩的View
        }

        class ModuleViewHolder extends RecyclerView.ViewHolder {
            private final TextView mModuleNameTv;

            ModuleViewHolder(View itemView) {
                super(itemView);
                mModuleNameTv = (TextView) itemView.findViewById(R.id.module_name_tv);
            }

            public void setData(int position) {
                QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean moduleItemData =
                        mQuestListData.get(position);
                if (moduleItemData != null) {
                    mModuleNameTv.setText(moduleItemData.getModuleName());
                }
            }
        }

        class QuestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final TextView mSequenceTv;

            public QuestViewHolder(View itemView) {
                super(itemView);
                mSequenceTv = (TextView) itemView.findViewById(R.id.sequence_tv);
                itemView.setOnClickListener(QuestViewHolder.this);
            }

            public void setData(int position) {
                QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean itemData = mQuestListData.get(position);
                if (itemData != null) {
                    mSequenceTv.setText(String.valueOf(itemData.getSequence()));
                    // The text colour is reset to white on every bind because a recycled holder
                    // may still carry the blue from the unanswered-grade branch below.
                    mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));

                    // quesType 0 uses right/wrong results, shown in green or red; every other type
                    // shows grade badges. A "-1" result on a choice question gets the same red as
                    // a wrong answer. A choice result other than "1", "0" or "-1" leaves whatever
                    // background the recycled view had.
                    if (itemData.getQuesType() == 0) {//选择题，
                        if ("1".equals(itemData.getResult())) {//对
                            mSequenceTv.setBackgroundResource(R.drawable.green_circle_bg_shape);
                        } else if ("0".equals(itemData.getResult())) {//错
                            mSequenceTv.setBackgroundResource(R.drawable.red_circle_bg_shape);
                        } else if ("-1".equals(itemData.getResult())) {//未做
                            mSequenceTv.setBackgroundResource(R.drawable.red_circle_bg_shape);
                        }
                    } else {//等级评分
                        if ("4".equals(itemData.getResult())) {//E
                            mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankinge);
                        } else if ("3".equals(itemData.getResult())) {//D
                            mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankingd);
                        } else if ("2".equals(itemData.getResult())) {//C
                            mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankingc);
                        } else if ("1".equals(itemData.getResult())) {//B
                            mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankingb);
                        } else if ("0".equals(itemData.getResult())) {//A
                            mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankinga);
                        } else {//未做
                            mSequenceTv.setBackgroundResource(R.drawable.already_uteach_circle);
                            mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.color508fff));
                        }
                    }
                }

                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) mSequenceTv.getLayoutParams();
                // Only the last data entry gets a 28dp bottom margin, giving the end of the grid
                // some space. Every other bind resets it to 0, since holders are recycled.
                relativeLayoutParams.bottomMargin = (position == mQuestListData.size() - 1) ? DensityUtil.dip2px(mSequenceTv.getContext(), 28f) : 0;
                mSequenceTv.setLayoutParams(relativeLayoutParams);
            }

            @Override
            public void onClick(View v) {
                // getLayoutPosition() - 1 converts the adapter position to a data index. The size
                // check guards against positions past the data. This holder is never at position
                // 0, which holds the header.
                if (mQuestListData.size() > getLayoutPosition() - 1 && mQuestListData.get(getLayoutPosition() - 1) != null) {
                    // Opens the analysis for the tapped question by passing its quesId. The bottom
                    // button passes an empty id instead.
                    SelfTeaghtAnalysisActivity.launchActivity(
                            SelfTeaghtAnswerResultsActivity.this,
                            mQuestDetailsBean,
                            taskId,
                            mQuestListData.get(getLayoutPosition() - 1).getQuesId());
                }
            }
        }

        class HeadViewHolder extends RecyclerView.ViewHolder {

            private final CircleProgressBar mCircleProgressBar;
            private final TextView mRightCountTv;
            private final TextView mPageCountTv;

            public HeadViewHolder(View itemView) {
                super(itemView);
                mCircleProgressBar = (CircleProgressBar) itemView.findViewById(R.id.donut_progress);
                mRightCountTv = (TextView) itemView.findViewById(R.id.right_count_tv);
                mPageCountTv = (TextView) itemView.findViewById(R.id.page_count_tv);
            }

            public void setData(int position) {
                // Only fills the views once mQuestDetailsBean is loaded; before that the layout's
                // default texts remain.
                if (position == 0) {//头部Item
                    if (mQuestDetailsBean != null && mQuestDetailsBean.getDatas() != null) {
                        mRightCountTv.setText(String.valueOf(mQuestDetailsBean.getDatas().getRightCount()));
                        mPageCountTv.setText(String.valueOf(mQuestDetailsBean.getDatas().getObjectiveCount()));
                        // Percentage of objective questions answered correctly, truncated toward
                        // zero. For example, 7 right out of 10 gives 0.7 × 100 = 70.
                        int progress = (int) (((float) mQuestDetailsBean.getDatas().getRightCount() /
                                (float) mQuestDetailsBean.getDatas().getObjectiveCount()) * 100);
                        mCircleProgressBar.setProgress(progress);
                    }
                }
            }
        }
    }

    @Override
    public void setTitileColor(int titileColor) {

    }
}
