/*
 * Shows an answer sheet as a five-column grid built from the QuestDetailsBean in the launching
 * intent. initData flattens the modules into one list in which each module gets a synthetic header
 * item with moduleTag set, followed by its questions. That flag drives both each row's span width
 * and its view type. Question cells are numbered by the item's sequence and coloured by result.
 * Tapping one posts its quesId under the "analysis_back_to_the_quest" tag and closes the sheet, so
 * a registered analysis screen can jump to that question.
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

public class SelfTeaghtAnalysisAnswerSheetActivity extends BaseActivity {

    /**
     * Header entries and question entries share this list, and a position in it means the same
     * thing to the span lookup, the view type and the holders.
     */
    private List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> mAnswerListData = new ArrayList<>();

    private ImageView mGoBackIv;
    private TextView mTitleNameTv;
    private RecyclerView mQuestListRv;

    private QuestDetailsBean mQuestDetailsBean;

    @Override
    public void setTitileColor(int color) {

    }

    public static void launchActivity(Activity activity, QuestDetailsBean questDetailsBean) {
        Intent intent = new Intent(activity, SelfTeaghtAnalysisAnswerSheetActivity.class);
        intent.putExtra("questDetailsBean", questDetailsBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_teaght_analysis_answer_sheet);
        mQuestDetailsBean = getIntent().getParcelableExtra("questDetailsBean");
        initView();
        initData();
        initUI();
        initEvent();
    }

    private void initView() {
        mGoBackIv = (ImageView) findViewById(R.id.back_iv);
        mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
        mQuestListRv = (RecyclerView) findViewById(R.id.content_rv);
        // Five columns give five question circles per row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mQuestListRv.setLayoutManager(gridLayoutManager);
        // The original lookup is kept so that rows which are not headers still get its span size.
        final GridLayoutManager.SpanSizeLookup defaultSpanSizeLookup = gridLayoutManager.getSpanSizeLookup();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header takes all five spans and so sits alone on its row. Other rows use the
                // default of one span. For example, a header and seven questions lay out as one
                // header row, a row of 5 and a row of 2.
                return isModuleHead(position) ? gridLayoutManager.getSpanCount() :
                        defaultSpanSizeLookup != null ? defaultSpanSizeLookup.getSpanSize(position) : 1;
            }
        });

        mQuestListRv.setAdapter(new MQuestListAdapter());
    }

    /**
     * Positions outside the list count as non-headers.
     */
    private boolean isModuleHead(int position) {
        boolean result = false;
        if (mAnswerListData.size() > position)
            result = mAnswerListData.get(position).isModuleTag();
        return result;
    }

    private void initEvent() {
        mGoBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initUI() {
        if (mQuestDetailsBean != null && mQuestDetailsBean.getDatas() != null) {
            mTitleNameTv.setText("答题卡");
        }
    }

    private void initData() {
        if (mQuestDetailsBean != null && mQuestDetailsBean.getDatas() != null
                && mQuestDetailsBean.getDatas().getModuleList() != null) {
            for (QuestDetailsBean.DatasBean.ModuleItemBean bean : mQuestDetailsBean.getDatas().getModuleList()) {
                // Modules whose id is "4" or "5" are left off the sheet entirely, header included.
                if ("4".equals(bean.getModuleId()) || "5".equals(bean.getModuleId())) continue;
                // A blank QuestItemBean stands in for the header. Only its moduleTag and
                // moduleName are set.
                QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean item = new QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean();
                item.setModuleTag(true);
                item.setModuleName(bean.getModuleName());
                mAnswerListData.add(item);
                // A module with a null question list contributes only its header row.
                if (bean.getQuesList() != null)
                    mAnswerListData.addAll(bean.getQuesList());
            }
        }
    }

    class MQuestListAdapter extends RecyclerView.Adapter {

        /**
         * These are the only two view types getItemViewType returns for positions inside the list.
         */
        private final int VIEW_TYPE_MODULE = 1;
        private final int VIEW_TYPE_QUEST = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_MODULE)
                return new ModuleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.answer_module_layout, parent, false));
            else if (viewType == VIEW_TYPE_QUEST)
                return new QuestViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.quest_item_layout, parent, false));
            // No holder exists for other view types.
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            if (mAnswerListData.size() > position) {
                return mAnswerListData.get(position).isModuleTag() ? VIEW_TYPE_MODULE : VIEW_TYPE_QUEST;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder classes mirror the two view types, so each row binds through its own
            // setData.
            if (holder instanceof ModuleViewHolder) {
                ((ModuleViewHolder) holder).setData(position);
            } else if (holder instanceof QuestViewHolder) {
                ((QuestViewHolder) holder).setData(position);
            }
        }

        @Override
        public int getItemCount() {
            return mAnswerListData.size();
        }

        class QuestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final TextView mSequenceTv;

            public QuestViewHolder(View itemView) {
                super(itemView);
                mSequenceTv = (TextView) itemView.findViewById(R.id.sequence_tv);
                itemView.setOnClickListener(this);
            }

            public void setData(int position) {
                // The cell shows the item's own sequence field in white text, whatever its
                // position in the list.
                QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean itemBean = mAnswerListData.get(position);
                if (itemBean != null) {
                    mSequenceTv.setText(String.valueOf(itemBean.getSequence()));
                    mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));
                    //0客观题(result)	（枚举对错）；1> 主观题  (decimal)
                    if (itemBean.getQuesType() == 0) {
                        // Objective questions use "1" for right and "0" for wrong; any other
                        // result gets the default circle.
                        if ("1".equals(itemBean.getResult()))
                            mSequenceTv.setBackgroundResource(R.drawable.green_circle_bg_shape);
                        else if ("0".equals(itemBean.getResult()))
                            mSequenceTv.setBackgroundResource(R.drawable.red_circle_bg_shape);
                        else
                            mSequenceTv.setBackgroundResource(R.drawable.already_uteach_circle);
                    } else {
                        // Subjective results "0" to "4" map to five ranking icons. Any other
                        // result falls back to the default circle.
                        if ("4".equals(itemBean.getResult()))
                            mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankinge);
                        else if ("3".equals(itemBean.getResult()))
                            mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankingd);
                        else if ("2".equals(itemBean.getResult()))
                            mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankingc);
                        else if ("1".equals(itemBean.getResult()))
                            mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankingb);
                        else if ("0".equals(itemBean.getResult()))
                            mSequenceTv.setBackgroundResource(R.drawable.icon_homework_rankinga);
                        else
                            mSequenceTv.setBackgroundResource(R.drawable.already_uteach_circle);
                    }
                }
                // The last item gets a 28dp bottom margin, and every other item has it reset to 0
                // because holders are reused across positions. This cast assumes the sequence
                // view's parent is a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSequenceTv.getLayoutParams();
                params.bottomMargin = (position == mAnswerListData.size() - 1) ? DensityUtil.dip2px(mSequenceTv.getContext(), 28) : 0;
                mSequenceTv.setLayoutParams(params);
            }

            @Override
            public void onClick(View v) {
                // The quesId is posted only for an in-range, non-null item. The receiver ignores
                // an empty id. The sheet closes after every tap.
                if (mAnswerListData.size() > getLayoutPosition() && mAnswerListData.get(getLayoutPosition()) != null)
                    EventBus.getDefault().post(mAnswerListData.get(getLayoutPosition()).getQuesId(), "analysis_back_to_the_quest");
                finish();
            }
        }

        class ModuleViewHolder extends RecyclerView.ViewHolder {

            private final TextView mModuleNameTv;

            ModuleViewHolder(View itemView) {
                super(itemView);
                mModuleNameTv = (TextView) itemView.findViewById(R.id.module_name_tv);
            }

            public void setData(int position) {
                QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean itemBean = mAnswerListData.get(position);
                // A header row shows only the module name copied in initData.
                if (itemBean != null)
                    mModuleNameTv.setText(itemBean.getModuleName());
            }
        }
    }
}
