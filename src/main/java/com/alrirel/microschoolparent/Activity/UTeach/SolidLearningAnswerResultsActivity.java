/*
 * Shows the results of one task as a summary header above a grid of numbered question badges
 * grouped by module. onCreate reads the task id, initView builds the five-column grid and its
 * adapter, and requestData fetches the question details off the main thread, then flattens them
 * into mQuestListData on the main thread and refreshes the grid. Adapter position 0 is always the
 * header, and any later position p reads mQuestListData at index p - 1. The bottom button and each
 * question badge open the analysis screen with the loaded details and the task id; the button
 * passes an empty question id and a badge passes its own.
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

public class SolidLearningAnswerResultsActivity extends BaseActivity {
    private MProgressDialog mProgressDialog;
    private ImageView mGoBackIv;
    private TextView mTitleNameTv;
    private RecyclerView mQuestListRv;
    private RelativeLayout mSubmitRootRl;
    private TextView mSubmitTv;
    /**
     * Flattened rows for the grid: each module adds a marker item with moduleTag set, followed by
     * its questions. Only disposeData adds to it and nothing clears it, so each successful
     * response appends its rows after any rows already present.
     */
    private List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> mQuestListData = new ArrayList<>();
    /**
     * Stays null until a response arrives with the success code, so the header stays blank and
     * analysis launches before that pass null.
     */
    private QuestDetailsBean mQuestDetailsBean;
    private String taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet);

        // Read before initData, because the request sends this id and both launchActivity helpers
        // store it under this same key.
        taskId = getIntent().getStringExtra("taskId");

        // The order matters: initView creates the dialog, views and adapter that requestData and
        // initUI use, and initUI calls getAdapter() without a null check.
        initView();
        initEvent();
        initData();
        initUI();
    }

    public static void launchActivity(Activity activity, String taskId) {
        Intent intent = new Intent(activity, SolidLearningAnswerResultsActivity.class);
        intent.putExtra("taskId", taskId);
        activity.startActivity(intent);
    }

    /**
     * An Application context has no task of its own to start into, so the new-task flag is needed
     * here but not in the Activity overload.
     */
    public static void launchActivity(Application application, String taskId) {
        Intent intent = new Intent(application, SolidLearningAnswerResultsActivity.class);
        intent.putExtra("taskId", taskId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    private void initView() {
        // The dialog is created already showing, and requestData calls show() again before the
        // request starts.
        mProgressDialog = MProgressDialog.show(this, "", "", true);

        mGoBackIv = findViewById(R.id.back_iv);
        mTitleNameTv = findViewById(R.id.title_name_tv);
        mQuestListRv = findViewById(R.id.content_rv);
        mSubmitRootRl = findViewById(R.id.submit_root_rl);
        mSubmitTv = findViewById(R.id.submit_tv);

        // Five columns: module titles and the header fill a whole row, and every question badge
        // takes one cell.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mQuestListRv.setLayoutManager(gridLayoutManager);
        // Keeps the manager's original lookup so question rows can still defer to it.
        final GridLayoutManager.SpanSizeLookup spanSizeLookupHolder = gridLayoutManager.getSpanSizeLookup();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header and module title rows take the full width
                if (position == 0) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    // Adapter positions are one ahead of data indexes because of the header. For
                    // data [moduleA, q1, q2, moduleB, q3], position 1 (moduleA) and position 4
                    // (moduleB) span 5 columns, while positions 2, 3 and 5 fall through to the
                    // delegate.
                    if (isModuleHead(position - 1)) {
                        return gridLayoutManager.getSpanCount();
                    }
                }
                if (spanSizeLookupHolder != null) {
                    return spanSizeLookupHolder.getSpanSize(position);
                }
                return 1;
            }
        });
        mQuestListRv.setAdapter(new MQuestListAdapter());
    }

    /**
     * Takes a data index, not an adapter position, and returns false for any index past the end of
     * the list.
     */
    private boolean isModuleHead(int position) {
        if (mQuestListData.size() > position) {
            return mQuestListData.get(position).isModuleTag();
        }

        return false;
    }

    /**
     * Left empty, so title colour requests from the base class have no effect on this screen.
     */
    @Override
    public void setTitileColor(int color) {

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
                SolidLearningAnalysisActivity.launchActivity(
                        SolidLearningAnswerResultsActivity.this,
                        mQuestDetailsBean,
                        taskId,
                        "");
            }
        });
    }

    /**
     * The request is asynchronous, so this refresh normally runs before any data arrives and draws
     * only the empty header.
     */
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
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }

        // The request runs on the IO scheduler and is bound to this activity's lifecycle.
        // Callbacks are moved to the main thread because they touch views and mQuestListData.
        ApiManager.getInstance().getApiUTeachService(UTeachService.class)
                .getAnalysisReviewResult(taskId)
                .subscribeOn(Schedulers.io())
                .compose(this.<QuestDetailsBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriberCallBack<QuestDetailsBean>() {
                    @Override
                    public void onSuccess(QuestDetailsBean groupBean) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (groupBean.getResult() != null) {
                            // A response counts as successful only when its code equals the
                            // zero_code string. Otherwise its message is shown as a toast. If the
                            // result object is null, only the dialog is dismissed.
                            if (getString(R.string.zero_code).equals(groupBean.getResult().getCode())) {
                                mQuestDetailsBean = groupBean;
                                disposeData(groupBean);
                                // The header is already bound with no data, so it is refreshed
                                // even when no rows were added.
                                if (mQuestListRv.getAdapter() != null) {
                                    mQuestListRv.getAdapter().notifyDataSetChanged();
                                }
                            } else {
                                ToastUtils.showToast(groupBean.getResult().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        ToastUtils.showToast(t.getMessage());
                    }
                });
    }

    /**
     * Every module gets a marker row even when its question list is null, so the title still
     * appears. For example, module A with two questions and module B with a null list give
     * [markerA, qA1, qA2, markerB]. A null bean, null datas or null module list adds nothing.
     */
    private void disposeData(QuestDetailsBean groupBean) {
        if (groupBean != null && groupBean.getDatas() != null && groupBean.getDatas().getModuleList() != null) {
            for (QuestDetailsBean.DatasBean.ModuleItemBean moduleItemBean : groupBean.getDatas().getModuleList()) {
                QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean moduleHeadBean = new QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean();
                moduleHeadBean.setModuleTag(true);
                moduleHeadBean.setModuleName(moduleItemBean.getModuleName());
                mQuestListData.add(moduleHeadBean);
                if (moduleItemBean.getQuesList() != null) {
                    mQuestListData.addAll(moduleItemBean.getQuesList());
                }
            }
        }
    }


    /**
     * Maps adapter positions to three row kinds: the header at position 0, and module titles or
     * question badges for every later position, chosen from the moduleTag of the data item at p -
     * 1.
     */
    class MQuestListAdapter extends RecyclerView.Adapter {
        private final int VIEW_TYPE_HEAD = 0;
        private final int VIEW_TYPE_MODULE = 1;
        private final int VIEW_TYPE_QUEST = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_HEAD) {
                return new HeadViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.answer_resut_head_view_layout, parent, false));
            } else if (viewType == VIEW_TYPE_MODULE) {
                return new ModuleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.answer_module_layout, parent, false));
            } else if (viewType == VIEW_TYPE_QUEST) {
                return new QuestViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.quest_item_layout, parent, false));
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_HEAD;
            } else {
                // Guards the p - 1 lookup. Past the end it falls back to the default type 0, which
                // is the same value as VIEW_TYPE_HEAD.
                if (mQuestListData.size() > position - 1) {
                    return mQuestListData.get(position - 1).isModuleTag()
                            ? VIEW_TYPE_MODULE
                            : VIEW_TYPE_QUEST;
                }
                return super.getItemViewType(position);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header holder receives the adapter position, while the module and question
            // holders receive the data index (position - 1).
            if (holder instanceof HeadViewHolder) {
                ((HeadViewHolder) holder).setData(position);
            } else if (holder instanceof ModuleViewHolder) {
                ((ModuleViewHolder) holder).setData(position - 1);
            } else if (holder instanceof QuestViewHolder) {
                ((QuestViewHolder) holder).setData(position - 1);
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the header, so an empty list still shows the summary header.
            return mQuestListData.size() + 1;
        }

        class HeadViewHolder extends RecyclerView.ViewHolder {
            private final CircleProgressBar mCircleProgressBar;
            private final TextView mRightCountTv;
            private final TextView mPageCountTv;

            public HeadViewHolder(View itemView) {
                super(itemView);

                mCircleProgressBar = itemView.findViewById(R.id.donut_progress);
                mRightCountTv = itemView.findViewById(R.id.right_count_tv);
                mPageCountTv = itemView.findViewById(R.id.page_count_tv);
            }

            public void setData(int position) {
                // Filled only for position 0 once the details are loaded. The percentage
                // truncates: 3 right out of 4 gives 0.75, which becomes 75, and 2 out of 3 gives
                // 0.666…, which becomes 66.
                if (position == 0 && mQuestDetailsBean != null && mQuestDetailsBean.getDatas() != null) {

                    mRightCountTv.setText(String.valueOf(mQuestDetailsBean.getDatas().getRightCount()));
                    mPageCountTv.setText(String.valueOf(mQuestDetailsBean.getDatas().getObjectiveCount()));

                    float percent = (float) mQuestDetailsBean.getDatas().getRightCount() / (float) mQuestDetailsBean.getDatas().getObjectiveCount();
                    int progress = (int) (percent * 100);
                    mCircleProgressBar.setProgress(progress);
                }
            }
        }

        class ModuleViewHolder extends RecyclerView.ViewHolder {
            private final TextView mModuleNameTv;

            ModuleViewHolder(View itemView) {
                super(itemView);

                mModuleNameTv = itemView.findViewById(R.id.module_name_tv);
            }

            public void setData(int position) {
                // The position here is a data index, because onBindViewHolder has already
                // subtracted the header.
                QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean = mQuestListData.get(position);
                if (questItemBean != null) {
                    mModuleNameTv.setText(questItemBean.getModuleName());
                }
            }
        }

        class QuestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final TextView mSequenceTv;

            public QuestViewHolder(View itemView) {
                super(itemView);

                mSequenceTv = itemView.findViewById(R.id.sequence_tv);
                itemView.setOnClickListener(this);
            }

            public void setData(int position) {
                QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean = mQuestListData.get(position);
                if (questItemBean != null) {
                    mSequenceTv.setText(String.valueOf(questItemBean.getSequence()));

                    // A type of 0 marks a right or wrong question, where result "1" is green and
                    // "0" is red. Any other result falls back to the neutral circle with blue
                    // text.
                    if (questItemBean.getQuesType() == 0) {
                        mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));
                        if ("1".equals(questItemBean.getResult())) {
                            mSequenceTv.setBackgroundResource(R.drawable.green_circle_bg_shape);
                        } else if ("0".equals(questItemBean.getResult())) {
                            mSequenceTv.setBackgroundResource(R.drawable.red_circle_bg_shape);
                        } else {
                            mSequenceTv.setBackgroundResource(R.drawable.already_uteach_circle);
                            mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.color508FFF));
                        }
                    } else {
                        // For question types other than 0, result strings "0" to "4" each select
                        // their own ranking icon with white text. Any other result, including
                        // null, gets the neutral circle with blue text.
                        if ("4".equals(questItemBean.getResult())) {
                            mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankinge);
                            mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));
                        } else if ("3".equals(questItemBean.getResult())) {
                            mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankingd);
                            mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));
                        } else if ("2".equals(questItemBean.getResult())) {
                            mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankingc);
                            mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));
                        } else if ("1".equals(questItemBean.getResult())) {
                            mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankingb);
                            mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));
                        } else if ("0".equals(questItemBean.getResult())) {
                            mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankinga);
                            mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));
                        } else {
                            mSequenceTv.setBackgroundResource(R.drawable.already_uteach_circle);
                            mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.color508FFF));
                        }
                    }
                }

                // Holders are recycled, so the margin is reset on every bind. Only the last data
                // row gets the extra 28dp: with 5 items, index 4 gets it and index 3 gets 0. The
                // cast relies on the badge sitting inside a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSequenceTv.getLayoutParams();

                if (position == mQuestListData.size() - 1) {
                    layoutParams.bottomMargin = DensityUtil.dip2px(mSequenceTv.getContext(), 28);
                } else {
                    layoutParams.bottomMargin = 0;
                }
                mSequenceTv.setLayoutParams(layoutParams);
            }

            @Override
            public void onClick(View view) {
                // Converts the layout position back to a data index, as setData does. The size
                // check keeps the lookup inside the list when the position is past its end.
                if (mQuestListData.size() > getLayoutPosition() - 1) {
                    if (mQuestListData.get(getLayoutPosition() - 1) != null) {
                        SolidLearningAnalysisActivity.launchActivity(
                                SolidLearningAnswerResultsActivity.this,
                                mQuestDetailsBean,
                                taskId,
                                mQuestListData.get(getLayoutPosition() - 1).getQuesId());
                    }
                }
            }
        }
    }
}
