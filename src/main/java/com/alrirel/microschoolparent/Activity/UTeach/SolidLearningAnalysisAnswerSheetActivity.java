/*
 * Shows an answer-sheet grid of a task's questions, grouped under module headers, built from the
 * bean in the launch intent. initData flattens the modules into mAnswerListData, putting a
 * synthetic module-tag item before each module's questions. The layout manager's span lookup and
 * the adapter's view type both read that flag: headers fill a whole row, and each question takes
 * one of five cells. Question cells are coloured by question type and result. Tapping a cell posts
 * its quesId on "analysis_back_to_the_quest" for the analysis pager and closes this screen.
 */
package com.alrirel.microschoolparent.Activity.UTeach;

import android.app.Activity;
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

import com.alrirel.microschoolparent.Bean.UTeach.QuestDetailsBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.View.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SolidLearningAnalysisAnswerSheetActivity extends BaseActivity {


    private TextView mTitleNameTv;
    private ImageView mGoBackIv;
    private QuestDetailsBean mQuestDetailsBean;
    private RecyclerView mQuestListRv;
    /**
     * Header items and questions in display order; the span lookup, view types and binding all
     * index this list.
     */
    private List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> mAnswerListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet);
        mQuestDetailsBean = getIntent().getParcelableExtra("questDetailsBean");
        // The adapter is set before initData fills the list. No notify is needed because the first
        // layout pass runs after onCreate returns.
        initView();
        initData();
        initUI();
        initEvent();
    }

    public static void launchActivity(Activity activity, QuestDetailsBean questDetailsBean) {
        Intent intent = new Intent(activity,SolidLearningAnalysisAnswerSheetActivity.class);
        intent.putExtra("questDetailsBean",questDetailsBean);
        activity.startActivity(intent);
    }

    private void initView() {
        mGoBackIv = findViewById(R.id.back_iv);
        mTitleNameTv = findViewById(R.id.title_name_tv);
        mQuestListRv = findViewById(R.id.content_rv);
        // Five cells per row. For example, a module with 7 questions takes a full header row, then
        // a row of 5 cells and a row of 2.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this,5);
        mQuestListRv.setLayoutManager(gridLayoutManager);
        // The previous lookup is kept so non-header positions fall back to it; GridLayoutManager's
        // default gives each item one span.
        final GridLayoutManager.SpanSizeLookup spanSizeLookupHolder = gridLayoutManager.getSpanSizeLookup();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take every span, so each module starts on a fresh row.
                if (isModuleHead(position)){
                    return gridLayoutManager.getSpanCount();
                }else {
                    return spanSizeLookupHolder != null ? spanSizeLookupHolder.getSpanSize(position) : 1;
                }
            }
        });
        mQuestListRv.setAdapter(new MQuestListAdapter());
    }


    /**
     * False for out-of-range positions and null items, so both render as one-cell question slots.
     */
    private boolean isModuleHead(int position){
        if (mAnswerListData.size() > position) {
            QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean = mAnswerListData.get(position);
            return questItemBean != null && questItemBean.isModuleTag();
        }
        return false;
    }

    private void initEvent() {
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initUI() {
        mTitleNameTv.setText("答题卡");
    }

    private void initData() {
        if (mQuestDetailsBean != null && mQuestDetailsBean.getDatas() != null) {
            if (mQuestDetailsBean.getDatas().getModuleList()!=null) {
                for (QuestDetailsBean.DatasBean.ModuleItemBean moduleItemBean : mQuestDetailsBean.getDatas().getModuleList()) {
                    // A synthetic item flagged as a module tag acts as the header row ahead of
                    // that module's questions. Unlike the pager list, null modules here throw,
                    // a null question list adds only the header, and null questions are kept.
                    QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBeanTag = new QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean();
                    questItemBeanTag.setModuleTag(true);
                    questItemBeanTag.setModuleName(moduleItemBean.getModuleName());
                    mAnswerListData.add(questItemBeanTag);
                    if (moduleItemBean.getQuesList() != null) {
                        mAnswerListData.addAll(moduleItemBean.getQuesList());
                    }
                }
            }
        }
    }

    @Override
    public void setTitileColor(int switchColor) {

    }

    /**
     * Two view types, chosen by the same module-tag flag isModuleHead reads, so span sizes and
     * layouts stay consistent.
     */
    class MQuestListAdapter extends RecyclerView.Adapter{
        private final int VIEW_TYPE_MODULE = 1;
        private final int VIEW_TYPE_QUEST = 2;
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_MODULE){
                return new ModuleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_module_layout,parent,false));
            }else if (viewType == VIEW_TYPE_QUEST){
                return new QuestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quest_item_layout,parent,false));
            }else {
                return null;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (mAnswerListData.size()>position){
                QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean = mAnswerListData.get(position);
                if (questItemBean != null && questItemBean.isModuleTag()){
                    return VIEW_TYPE_MODULE;
                }else {
                    return VIEW_TYPE_QUEST;
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ModuleViewHolder){
                ((ModuleViewHolder)holder).setData(position);
            }else if (holder instanceof QuestViewHolder){
                ((QuestViewHolder)holder).setData(position);
            }
        }

        @Override
        public int getItemCount() {
            return mAnswerListData.size();
        }

        class ModuleViewHolder extends RecyclerView.ViewHolder {

            private final TextView mModuleNameTv;

            ModuleViewHolder(View itemView) {
                super(itemView);
                mModuleNameTv = itemView.findViewById(R.id.module_name_tv);
            }

            public void setData(int position) {
                // Header items are created in initData and are never null, but the guard also
                // keeps binding safe.
                QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean = mAnswerListData.get(position);
                if (questItemBean!=null){
                    mModuleNameTv.setText(questItemBean.getModuleName());
                }
            }
        }

        class QuestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            private final TextView mSequenceTv;

            public QuestViewHolder(View itemView) {
                super(itemView);
                mSequenceTv = itemView.findViewById(R.id.sequence_tv);
                itemView.setOnClickListener(this);
            }

            public void setData(int position) {
                QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean = mAnswerListData.get(position);
                if (questItemBean!=null){
                    // Shows the question's own sequence from the bean, not its list position, so
                    // numbering can restart per module as the data sets it.
                    mSequenceTv.setText(String.valueOf(questItemBean.getSequence()));
                    //判断是选择题还是主观题
                    if (questItemBean.getQuesType()==0){
                        //选择/判断
                        mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));
                        // For objective questions (quesType 0), "1" is green and "0" is red. Any
                        // other result gets the outlined circle and blue text.
                        if ("1".equals(questItemBean.getResult())) {
                            mSequenceTv.setBackgroundResource(R.drawable.green_circle_bg_shape);
                        } else if ("0".equals(questItemBean.getResult())) {
                            mSequenceTv.setBackgroundResource(R.drawable.red_circle_bg_shape);
                        } else {
                            mSequenceTv.setBackgroundResource(R.drawable.already_uteach_circle);
                            mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.color508FFF));
                        }
                    }else {
                        //主观题
                        if ("4".equals(questItemBean.getResult())) {
                            // For subjective questions, results "4" down to "0" pick the five
                            // ranking icons, all with white text. Any other result falls back to
                            // the outlined circle with blue text, as in the objective case.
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

                // 最后一项增加底部间距
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSequenceTv.getLayoutParams();
                // Only the final cell gets a 28dp bottom margin. Every other cell is reset to 0
                // because recycled holders keep their old params.
                layoutParams.bottomMargin = position == mAnswerListData.size()-1?DensityUtil.dip2px(mSequenceTv.getContext(),28):0;
                mSequenceTv.setLayoutParams(layoutParams);
            }

            @Override
            public void onClick(View v) {
                // getLayoutPosition can be -1 while the layout is changing, so the position is
                // range-checked. The quesId is posted on the tag that
                // SolidLearningAnalysisActivity subscribes to.
                if (getLayoutPosition() >= 0 && mAnswerListData.size()>getLayoutPosition() && mAnswerListData.get(getLayoutPosition()) != null) {
                    EventBus.getDefault().post(mAnswerListData.get(getLayoutPosition()).getQuesId(), "analysis_back_to_the_quest");
                }
                // Closes the sheet whether or not anything was posted, returning to the pager
                // screen.
                finish();
            }
        }
    }
}
