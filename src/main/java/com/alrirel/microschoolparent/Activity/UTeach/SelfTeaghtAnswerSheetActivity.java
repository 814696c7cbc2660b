/*
 * Shows a grid answer sheet for a task's questions and submits the results, working in one of two
 * modes chosen by the "viewType" extra: an exercise sheet or a self-evaluation scoring sheet.
 * onCreate reads the intent extras and then calls initView, initEvent, initData and initUI in that
 * order: the grid and adapter are attached first, then initData flattens the bean's modules into
 * mResultListData, and initUI refreshes the adapter. mResultListData is the one list read by the
 * adapter, the span lookup, the completeness checks and the JSON builder. Tapping a question posts
 * its id on an EventBus tag and closes the sheet. The submit button asks for confirmation,
 * validates, sends the results through UTeachService, and on a zero result code opens the next
 * screen, posts a close event and finishes.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alrirel.microschoolparent.Bean.ParcelResultBean;
import com.alrirel.microschoolparent.Bean.UTeach.QuestDetailsBean;
import com.alrirel.microschoolparent.Bean.UTeach.SubmitPrepareResultBean;
import com.alrirel.microschoolparent.Bean.UTeach.SubmitResultItemBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.AppLog;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.AlertDialog;
import com.alrirel.microschoolparent.View.BaseActivity;
import com.alrirel.microschoolparent.View.MProgressDialog;
import com.alrirel.microschoolparent.api.UTeachService;
import com.alrirel.microschoolparent.db.greendao.entity.HomeworkTopicEntity;
import com.alrirel.microschoolparent.db.utils.HomeworkTopicDBUtils;
import com.alrirel.microschoolparent.net.ApiManager;
import com.alrirel.microschoolparent.net.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The view type extra must be one of the two constants below and must be set, because every mode
 * check calls equals on it; the launch methods supply the exact extra keys that onCreate reads.
 */
public class SelfTeaghtAnswerSheetActivity extends BaseActivity {
    /**
     * Value passed as viewType to open the sheet in exercise mode; it is matched by equals against
     * mViewType.
     */
    public static final String DO_EXERCISE_VIEW_TYPE = "做题";//标识是做题界面的答题卡
    /**
     * Value passed as viewType to open the sheet in self-evaluation mode, where every module is
     * listed and results are drawn as scores.
     */
    public static final String SELF_EVALUATION_VIEW_TYPE = "自评";//标识时自评界面的答题卡

    private RecyclerView mQuestListRv;
    private String taskId;
    private String mViewType;//DO_EXERCISE_VIEW_TYPE=做题  SELF_EVALUATION_VIEW_TYPE=自评

    private TextView mTitleNameTv;
    private RelativeLayout mSubmitRootRl;
    private TextView mSubmitTv;
    private QuestDetailsBean mQuestDetailsBean;
    /**
     * Self-assessment values used only in exercise mode, where submit refuses to proceed while any
     * of them is empty; launchActivityToEvaluation never sets them, so they stay null in that
     * path.
     */
    private String answerTime, masteryDegree, estimate;
    private MProgressDialog mProgressDialog;
    /**
     * Module header entries are synthetic beans with moduleTag true, and each is followed by the
     * question beans of its module, added by reference from the passed-in bean.
     */
    private List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> mResultListData = new ArrayList<>();//答题卡中显示的模块和题目

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfteaghtanswersheet);
        taskId = getIntent().getStringExtra("taskId");
        mViewType = getIntent().getStringExtra("viewType");
        answerTime = getIntent().getStringExtra("answerTime");
        masteryDegree = getIntent().getStringExtra("masteryDegree");
        mQuestDetailsBean = getIntent().getParcelableExtra("questDetailsBean");
        estimate = getIntent().getStringExtra("estimate");
        // The adapter is attached here while the list is still empty; initData then fills it and
        // initUI calls notifyDataSetChanged, so initUI must run after initData.
        initView();
        initEvent();
        initData();
        initUI();
    }

    /**
     * Intentionally left empty, so this screen applies no title colour of its own.
     */
    @Override
    public void setTitileColor(int colortype) {

    }

    private ImageView mGoBackIv;

    /**
     * Launcher for exercise mode, which also carries the three self-assessment values that the
     * exercise submit validates and sends.
     */
    public static void launchActivity(Activity context, QuestDetailsBean capsuleWrappers, String taskId
            , String viewType, String answerTime, String masteryDegree, String estimate) {
        Intent intent = new Intent(context, SelfTeaghtAnswerSheetActivity.class);
        intent.putExtra("questDetailsBean", capsuleWrappers);
        intent.putExtra("taskId", taskId);
        intent.putExtra("viewType", viewType);
        intent.putExtra("answerTime", answerTime);
        intent.putExtra("masteryDegree", masteryDegree);
        intent.putExtra("estimate", estimate);
        context.startActivity(intent);
    }

    /**
     * Launcher without the self-assessment extras; only the evaluation submit path works without
     * them.
     */
    public static void launchActivityToEvaluation(Activity context, QuestDetailsBean capsuleWrappers, String taskId
            , String viewType) {
        Intent intent = new Intent(context, SelfTeaghtAnswerSheetActivity.class);
        intent.putExtra("questDetailsBean", capsuleWrappers);
        intent.putExtra("taskId", taskId);
        intent.putExtra("viewType", viewType);
        context.startActivity(intent);
    }


    private void initView() {
        mProgressDialog = MProgressDialog.show(this, "", "", true);
        mGoBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
        mQuestListRv = (RecyclerView) findViewById(R.id.content_rv);
        mSubmitRootRl = (RelativeLayout) findViewById(R.id.submit_root_rl);
        mSubmitTv = (TextView) findViewById(R.id.submit_tv);
        // Five cells per row; module headers take a whole row, as set by the span lookup below.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mQuestListRv.setLayoutManager(gridLayoutManager);
        // The default lookup is kept so that question cells can still be sized by it.
        final GridLayoutManager.SpanSizeLookup spanSizeLookupHolder = gridLayoutManager.getSpanSizeLookup();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header returns the full span count, so with 5 columns it fills 5 cells and
                // each module's questions start on a new row; question cells get the default
                // lookup's size, which is 1 cell.
                if (isModuleHead(position)) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    if (spanSizeLookupHolder != null) {
                        return spanSizeLookupHolder.getSpanSize(position);
                    }
                }
                // Reached only when there is no default lookup, so a question then takes a single
                // cell.
                return 1;
            }
        });
        // The adapter reads mResultListData directly instead of taking its own copy of the data.
        mQuestListRv.setAdapter(new MQuestListAdapter());
    }

    private boolean isModuleHead(int position) {
        // Positions past the end of the list count as questions rather than throwing.
        if (mResultListData.size() > position) {
            return mResultListData.get(position).isModuleTag();
        }
        return false;
    }


    private void initEvent() {
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only closes the sheet; nothing is posted or submitted.
                finish();
            }
        });
        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's text comes from getAlertMsg; both validation and the network call
                // happen only after the positive button is pressed.
                new AlertDialog.Builder(SelfTeaghtAnswerSheetActivity.this)
                        .setMsg(getAlertMsg())
                        .setNegativeButton("取消",
                                new AlertDialog.Builder.OnClickListener() {
                                    @Override
                                    public void onClick(AlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确定",
                        new AlertDialog.Builder.OnClickListener() {
                            @Override
                            public void onClick(AlertDialog dialog) {
                                dialog.dismiss();
                                // The progress dialog is shown before validation, so every early
                                // return below must dismiss it again.
                                if (mProgressDialog != null) {
                                    mProgressDialog.show();
                                }
                                // In exercise mode the spent time, mastery degree and written
                                // reflection are checked in that order, and the first empty one
                                // shows its prompt and stops the submit; unanswered questions do
                                // not block this path.
                                if (isDoExerciseViewType()) {
                                    if (TextUtils.isEmpty(answerTime)) {
                                        ToastUtils.showToast("请完成“自学评估”中的花费时长评估");
                                        if (mProgressDialog != null) {
                                            mProgressDialog.dismiss();
                                        }
                                        return;
                                    }
                                    if (TextUtils.isEmpty(masteryDegree)) {
                                        ToastUtils.showToast("请完成“自学评估”中的内容掌握程度评估");
                                        if (mProgressDialog != null) {
                                            mProgressDialog.dismiss();
                                        }
                                        return;
                                    }
                                    if (TextUtils.isEmpty(estimate)) {
                                        ToastUtils.showToast("请在“自学评估”中填写你的的困惑、感悟");
                                        if (mProgressDialog != null) {
                                            mProgressDialog.dismiss();
                                        }
                                        return;
                                    }

                                    // The exercise request carries the task id, the JSON answer
                                    // list and the two assessment values.
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("taskId", taskId);
                                    map.put("resultList", getResultJson());
                                    map.put("answerTime", answerTime);
                                    map.put("masteryDegree", masteryDegree);
                                    // The request runs on the io scheduler and its callbacks are
                                    // observed on the main thread, so they can touch views and
                                    // start activities.
                                    ApiManager.getInstance().getApiUTeachService(UTeachService.class).submitPrepareResult(map)
                                            .subscribeOn(Schedulers.io())
                                            .compose(bindToLifecycle())
                                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriberCallBack<SubmitPrepareResultBean>() {
                                        @Override
                                        public void onSuccess(SubmitPrepareResultBean data) {
                                            AppLog.e("DG  " + data.getResult().getCode());
                                            if (mProgressDialog != null) {
                                                mProgressDialog.dismiss();
                                            }

                                            // Success is signalled by a result code equal to the
                                            // zero_code string resource; any other code leaves the
                                            // sheet open.
                                            if (getString(R.string.zero_code).equals(data.getResult().getCode())) {
                                                //清空数据库缓存
                                                HomeworkTopicEntity homeworkTopicEntity = new HomeworkTopicEntity();
                                                homeworkTopicEntity.setUserId(UsiApplication.getUisapplication().getSharedUseId());
                                                homeworkTopicEntity.setStudentId(UsiApplication.getUisapplication().getChoseStudentId());
                                                homeworkTopicEntity.setTaskId(taskId);
                                                HomeworkTopicDBUtils.clearTaskTopic(homeworkTopicEntity);
                                                // A positive selfEvalCount routes to the waiting
                                                // screen, which is given the task name and id; a
                                                // count of zero or less opens the results screen
                                                // directly.
                                                if (data.getDatas().getSelfEvalCount() > 0) {
                                                    Intent intent_i = new Intent(SelfTeaghtAnswerSheetActivity.this, SelfTeaghtCommitWaitActivity.class);
                                                    intent_i.putExtra("taskName", mQuestDetailsBean.getDatas().getTaskName());
                                                    intent_i.putExtra("taskId", taskId);
                                                    startActivity(intent_i);
                                                } else {
                                                    //直接跳转
                                                    SelfTeaghtAnswerResultsActivity.launchActivity(SelfTeaghtAnswerSheetActivity.this, taskId);
                                                }

                                                // An empty string is posted under the
                                                // close_do_exercise tag before finishing, for any
                                                // subscriber to that tag.
                                                EventBus.getDefault().post("", "close_do_exercise");
                                                finish();
                                            } else {
                                                // For a non-zero code the server's message is shown
                                                // and the user can try again.
                                                ToastUtils.showToast(data.getResult().getMsg());
                                            }

                                        }

                                        @Override
                                        public void onFailure(Throwable e) {
                                            if (mProgressDialog != null) {
                                                mProgressDialog.dismiss();
                                            }
                                            // On a failed request the throwable's message is shown
                                            // and the sheet stays open.
                                            ToastUtils.showToast(e.getMessage());
                                        }
                                    });

                                } else if (isSelfEvaluationViewType()) {
                                    // An evaluation is sent only when every question entry has a
                                    // result; otherwise the user is sent back to the first
                                    // unscored question and nothing is submitted.
                                    if (isAccomplish()) {//完成评价 可以提交
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("taskId", taskId);
                                        map.put("resultList", getResultJson());
                                        // The evaluation request carries only the task id and the
                                        // JSON result list.
                                        ApiManager.getInstance().getApiUTeachService(UTeachService.class).submitPrepareEval(map)
                                                .subscribeOn(Schedulers.io())
                                                .compose(bindToLifecycle())
                                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
                                            @Override
                                            public void onSuccess(ParcelResultBean data) {
                                                if (mProgressDialog != null) {
                                                    mProgressDialog.dismiss();
                                                }
                                                if (getString(R.string.zero_code).equals(data.getResult().getCode())) {
                                                    //自评提交成功
                                                    SelfTeaghtAnswerResultsActivity.launchActivity(SelfTeaghtAnswerSheetActivity.this, taskId);
                                                    // On success the results screen is started, then
                                                    // close_self_evaluation is posted with an empty
                                                    // payload and this sheet finishes.
                                                    EventBus.getDefault().post("", "close_self_evaluation");
                                                    finish();
                                                } else {
                                                    ToastUtils.showToast(data.getResult().getMsg());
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
                                    } else {//没有完成评价，不可以提交

                                        // When scoring is unfinished, the id of the first question
                                        // without a result is posted on
                                        // self_evaluation_back_to_the_quest, and the sheet closes.
                                        if (mProgressDialog != null) {
                                            mProgressDialog.dismiss();
                                        }
                                        EventBus.getDefault().post(getUnfinishedFirstQuesId(), "self_evaluation_back_to_the_quest");
                                        finish();
                                    }
                                }
                            }
                        }).onCreate().show();
            }
        });
    }

    /**
     * The prompt is chosen by mode and completeness: in exercise mode unanswered questions only
     * change the wording, while in evaluation mode the unfinished message leads to being sent back
     * to a question rather than to a submit. It returns an empty string when the view type matches
     * neither constant.
     */
    private String getAlertMsg() {
        if (isDoExerciseViewType()) {
            if (isAccomplish()) {//完成可以提交的提示
                return "您确定要提交吗？";
            } else {//没完成不可以提交的提示
                return "你还有题未作答，确定要提交吗？";
            }
        } else if (isSelfEvaluationViewType()) {
            if (isAccomplish()) {//完成可以提交的提示
                return "确定要提交评价吗？";
            } else {//没完成不可以提交的提示
                return "你还有题未评价，请评价完成后再提交。";
            }
        }
        return "";
    }

    /**
     * 是否是做题的答题卡类型
     */
    private boolean isDoExerciseViewType() {
        // Exact string match against the exercise constant.
        return mViewType.equals(DO_EXERCISE_VIEW_TYPE);//做题
    }

    /**
     * 是否是自评的答题卡类型
     */
    private boolean isSelfEvaluationViewType() {
        // Exact string match against the self-evaluation constant.
        return mViewType.equals(SELF_EVALUATION_VIEW_TYPE);//自评
    }

    /**
     * 判断 做题完成没有  或  自评完成没有
     */
    private boolean isAccomplish() {
        // Headers are skipped, and a question counts as unfinished when its result is null or
        // empty. For example, with a header, a question with result "A" and a question with result
        // "", the scan returns false at the third entry; an empty list returns true.
        for (QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean bean : mResultListData) {
            if (!bean.isModuleTag()) {
                if (TextUtils.isEmpty(bean.getResult())) {//有未做题
                    return false;//有不完成的时候
                }
            }
        }
        return true;//全部完成
    }

    /**
     * 获 未完成的 第一个题的 id
     */
    private String getUnfinishedFirstQuesId() {
        // Uses the same scan as isAccomplish but returns the first unfinished question's id, or an
        // empty string when all are done, so it only yields an id when isAccomplish is false.
        for (QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean bean : mResultListData) {
            if (!bean.isModuleTag()) {
                if (TextUtils.isEmpty(bean.getResult())) {//有未做题
                    return bean.getQuesId();//有不完成的时候
                }
            }
        }
        return "";
    }

    private void initUI() {
        // The title is set only when bean data was passed; otherwise the layout's default title
        // stays.
        if (mQuestDetailsBean != null && mQuestDetailsBean.getDatas() != null) {
            if (isDoExerciseViewType()) {
                mTitleNameTv.setText("答题卡");
            } else if (isSelfEvaluationViewType()) {
                mTitleNameTv.setText("评分卡");
            }
        }
        // The submit bar is always shown; only its label depends on the mode.
        mSubmitRootRl.setVisibility(View.VISIBLE);
        if (isDoExerciseViewType()) {
            mSubmitTv.setText(R.string.submit);
        } else if (isSelfEvaluationViewType()) {
            mSubmitTv.setText(R.string.complete_evaluation);
        }
        // Makes the adapter pick up the entries added by initData.
        mQuestListRv.getAdapter().notifyDataSetChanged();
    }

    private void initData() {
        // With no bean, data or module list the sheet stays empty, and isAccomplish then reports
        // it complete.
        if (mQuestDetailsBean != null && mQuestDetailsBean.getDatas() != null && mQuestDetailsBean.getDatas().getModuleList() != null) {
            for (int i = 0; i < mQuestDetailsBean.getDatas().getModuleList().size(); i++) {
                QuestDetailsBean.DatasBean.ModuleItemBean moduleItemBean = mQuestDetailsBean.getDatas().getModuleList().get(i);
                // Evaluation mode lists every module, while exercise mode skips the modules at
                // index 0 and 1. For example, with modules A, B, C and D in exercise mode, the
                // list becomes a C header, the C questions, a D header and the D questions.
                if (isSelfEvaluationViewType()) {
                    // The header bean carries only the tag and the module name; it has no question
                    // id or result.
                    QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean bean = new QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean();
                    bean.setModuleTag(true);
                    bean.setModuleName(moduleItemBean.getModuleName());
                    mResultListData.add(bean);
                    // A module with a null question list still gets its header row.
                    if (moduleItemBean.getQuesList() != null) {
                        mResultListData.addAll(moduleItemBean.getQuesList());
                    }
                } else {
                    if (i > 1) {//做题时前两个模块不列入答题卡
                        QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean bean = new QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean();
                        bean.setModuleTag(true);
                        bean.setModuleName(moduleItemBean.getModuleName());
                        mResultListData.add(bean);
                        if (moduleItemBean.getQuesList() != null) {
                            mResultListData.addAll(moduleItemBean.getQuesList());
                        }
                    }
                }
            }
        }
    }


    /**
     * 获取提交的json
     */
    public String getResultJson() {
        // Builds one item for each question entry, in the order shown, from its question id and
        // result, and skips headers in both modes; the list is serialized with a default Gson,
        // which leaves out null fields, so a question without a result is still sent but without
        // that field.
        List<SubmitResultItemBean> list = new ArrayList<>();
        for (int i = 0; i < this.mResultListData.size(); i++) {
            QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean bean = this.mResultListData.get(i);
            if (this.isSelfEvaluationViewType()) {//需要过滤掉 moduleTag为true 的数据
                if (!bean.isModuleTag()) {
                    SubmitResultItemBean resultItemBean = new SubmitResultItemBean();
                    resultItemBean.setQuesId(bean.getQuesId());
                    resultItemBean.setResult(bean.getResult());
                    list.add(resultItemBean);
                }
            } else {
                if (!bean.isModuleTag()) {
                    SubmitResultItemBean resultItemBean = new SubmitResultItemBean();
                    resultItemBean.setQuesId(bean.getQuesId());
                    resultItemBean.setResult(bean.getResult());
                    list.add(resultItemBean);
                }
            }
        }
        Gson gson = new Gson();
        return gson.toJson(list);
    }


    /**
     * Two row kinds are rendered from mResultListData: module headers spanning the row and
     * numbered question cells.
     */
    class MQuestListAdapter extends RecyclerView.Adapter {
        /**
         * The returned view types are these constants, matched in onCreateViewHolder to pick a
         * layout.
         */
        private final int VIEW_TYPE_MODULE = 1;
        private final int VIEW_TYPE_QUEST = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_MODULE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_module_layout, parent, false);
                ModuleViewHolder holder = new ModuleViewHolder(view);
                return holder;
            } else if (viewType == VIEW_TYPE_QUEST) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quest_item_layout, parent, false);
                QuestViewHolder holder = new QuestViewHolder(view);
                return holder;
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions past the end fall back to the base view type, for which no holder layout
            // is matched.
            if (mResultListData.size() > position) {
                return mResultListData.get(position).isModuleTag() ? VIEW_TYPE_MODULE : VIEW_TYPE_QUEST;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding is decided by holder class, so each holder reads its own entry from the
            // shared list.
            if (holder instanceof ModuleViewHolder) {
                ((ModuleViewHolder) holder).setData(position);
            } else if (holder instanceof QuestViewHolder) {
                ((QuestViewHolder) holder).setData(position);
            }
        }

        @Override
        public int getItemCount() {
            // The count includes header entries, so positions match list indexes directly.
            return mResultListData.size();
        }

        class ModuleViewHolder extends RecyclerView.ViewHolder {
            private final TextView mModuleNameTv;

            ModuleViewHolder(View itemView) {
                super(itemView);
                mModuleNameTv = (TextView) itemView.findViewById(R.id.module_name_tv);
            }

            /**
             * Header rows show only the module name taken from the synthetic bean.
             */
            public void setData(int position) {
                QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean data = mResultListData.get(position);
                if (data != null) {
                    mModuleNameTv.setText(data.getModuleName());
                }
            }
        }


        class QuestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final TextView mSequenceTv;

            public QuestViewHolder(View itemView) {
                super(itemView);
                mSequenceTv = (TextView) itemView.findViewById(R.id.sequence_tv);
                itemView.setOnClickListener(this);
            }

            public void setData(int position) {
                QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean data = mResultListData.get(position);
                // In exercise mode an empty result gives the not-answered circle with grey text
                // and any result gives the answered circle with blue text; both show the
                // question's sequence number.
                if (isDoExerciseViewType()) {
                    if (data != null) {
                        if (TextUtils.isEmpty(data.getResult())) {
                            mSequenceTv.setBackgroundResource(R.drawable.not_already_uteach_circle);
                            mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.color666666));
                        } else {
                            mSequenceTv.setBackgroundResource(R.drawable.already_uteach_circle);
                            mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.color5190FF));
                        }
                        mSequenceTv.setText(String.valueOf(data.getSequence()));
                    }
                } else {
                    // In evaluation mode the cell colour reflects the stored score.
                    if (data != null) {
                        mSequenceTv.setText(String.valueOf(data.getSequence()));
                        // Type 0 questions are judged right or wrong: "1" gives green and "0"
                        // gives red, both with white text. Any other result falls back to the
                        // plain answered circle.
                        if (data.getQuesType() == 0) {
                            mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));
                            if ("1".equals(data.getResult())) {
                                mSequenceTv.setBackgroundResource(R.drawable.green_circle_bg_shape);

                            } else if ("0".equals(data.getResult())) {
                                mSequenceTv.setBackgroundResource(R.drawable.red_circle_bg_shape);
                            } else {
                                mSequenceTv.setBackgroundResource(R.drawable.already_uteach_circle);
                                mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.color508FFF));
                            }
                        } else {
                            // For other question types, each result from "4" down to "0" selects
                            // its own ranking background, from rankinge to rankinga, with white
                            // text; any other value, including an empty one, falls back to the
                            // plain answered circle.
                            if ("4".equals(data.getResult())) {
                                mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankinge);
                                mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));
                            } else if ("3".equals(data.getResult())) {
                                mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankingd);
                                mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));
                            } else if ("2".equals(data.getResult())) {
                                mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankingc);
                                mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));
                            } else if ("1".equals(data.getResult())) {
                                mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankingb);
                                mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));
                            } else if ("0".equals(data.getResult())) {
                                mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankinga);
                                mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));

                            } else {
                                mSequenceTv.setBackgroundResource(R.drawable.already_uteach_circle);
                                mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.color508FFF));
                            }
                        }
                    }
                }

                // Only the last entry gets 28 passed through DensityUtil.dip2px as its bottom
                // margin, and every other position is reset to 0 because holders are recycled;
                // with 12 entries, only position 11 gets the margin.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSequenceTv.getLayoutParams();
                lp.bottomMargin = position == mResultListData.size() - 1 ? DensityUtil.dip2px(mSequenceTv.getContext(), 28) : 0;
                mSequenceTv.setLayoutParams(lp);

            }

            @Override
            public void onClick(View v) {
                // Only question cells have this listener, since header rows use ModuleViewHolder;
                // the bounds and null check guard the layout position before its question id is
                // posted on the tag for the current mode.
                if (mResultListData.size() > getLayoutPosition() && mResultListData.get(getLayoutPosition()) != null) {
                    if (SelfTeaghtAnswerSheetActivity.this.isDoExerciseViewType()) {
                        EventBus.getDefault().post(mResultListData.get(getLayoutPosition()).getQuesId(), "do_exercise_back_to_the_quest");
                    } else if (SelfTeaghtAnswerSheetActivity.this.isSelfEvaluationViewType()) {
                        EventBus.getDefault().post(mResultListData.get(getLayoutPosition()).getQuesId(), "self_evaluation_back_to_the_quest");
                    }
                }
                // The sheet closes on every tap, even when nothing was posted.
                finish();
            }
        }
    }
}
