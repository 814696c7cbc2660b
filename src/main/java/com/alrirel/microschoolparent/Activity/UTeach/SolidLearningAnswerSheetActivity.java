/*
 * Shows one task's questions as a grid of numbered circles grouped under module headers, and
 * submits either the answers or the self-ratings. The caller passes the question details, the task
 * id and a view type through launchActivity, and onCreate reads them back. The modules are
 * flattened into mResultListData, and that one list backs the adapter, the span lookup, the
 * completeness checks and the JSON sent on submit. The view type sets the labels, the circle
 * styling, which request is sent and which event tag is posted when a question is tapped.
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
import com.alrirel.microschoolparent.Bean.UTeach.SubmitAnswerQuestionsBean;
import com.alrirel.microschoolparent.Bean.UTeach.SubmitResultItemBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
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
import java.util.Map;

import org.simple.eventbus.EventBus;

public class SolidLearningAnswerSheetActivity extends BaseActivity {
	/**
	 * Each mode check compares mViewType with one of these two constants using equals.
	 */
	public final static String DO_EXERCISE_VIEW_TYPE = "做题";
	public final static String SELF_EVALUATION_VIEW_TYPE = "自评";
	private String taskId;
	private ImageView mGoBackIv;
	private TextView mTitleNameTv;
	private RecyclerView mQuestListRv;
	private RelativeLayout mSubmitRootRl;
	private TextView mSubmitTv;
	private String mViewType;
	private MProgressDialog mProgressDialog;
	/**
	 * Flat row list: one synthetic header entry per module, followed by that module's questions.
	 * Indexes in this list are the adapter positions.
	 */
	private List<QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean> mResultListData = new ArrayList<>();
	private QuestDetailsBean mQuestDetailsBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer_sheet);
		taskId = getIntent().getStringExtra("taskId");
		mViewType = getIntent().getStringExtra("viewType");
		mQuestDetailsBean = this.getIntent().getParcelableExtra("questDetailsBean");
		// The order matters: initView attaches the adapter over the still-empty list, initData
		// fills it, and initUI then calls notifyDataSetChanged so the filled rows appear.
		initView();
		initEvent();
		initData();
		initUI();
	}

	/**
	 * The bean is stored as a Parcelable extra under the key that onCreate reads with
	 * getParcelableExtra; taskId and viewType travel as string extras.
	 */
	public static void launchActivity(Activity activity, QuestDetailsBean questDetailsBean, String taskId, String viewType) {
		Intent intent1 = new Intent(activity, SolidLearningAnswerSheetActivity.class);
		intent1.putExtra("questDetailsBean", questDetailsBean);
		intent1.putExtra("taskId", taskId);
		intent1.putExtra("viewType", viewType);
		activity.startActivity(intent1);
	}

	private void initView() {
		// Created once here and reused; each submit attempt shows it, and every outcome path
		// dismisses it.
		mProgressDialog = MProgressDialog.show(this, "", "", true);
		mGoBackIv = (ImageView) findViewById(R.id.back_iv);
		mTitleNameTv = (TextView) findViewById(R.id.title_name_tv);
		mQuestListRv = (RecyclerView) findViewById(R.id.content_rv);
		mSubmitRootRl = (RelativeLayout) findViewById(R.id.submit_root_rl);
		mSubmitTv = (TextView) findViewById(R.id.submit_tv);
		// Five columns. For a module A with 3 questions and a module B with 2, the list is [A, q1,
		// q2, q3, B, q4, q5]: header A fills a row, q1 to q3 take one cell each, B cannot fit the
		// remaining 2 cells so it wraps to its own row, and q4 and q5 start the next row.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
		mQuestListRv.setLayoutManager(gridLayoutManager);
		// The lookup that was in place before the replacement is kept and used for question rows;
		// if it is null, each question row gets one cell.
		final GridLayoutManager.SpanSizeLookup spanSizeLookupHolder = gridLayoutManager.getSpanSizeLookup();
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Module headers take the whole row
				if (isModuleHead(position)) {
					return gridLayoutManager.getSpanCount();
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
	 * A position past the end of the list counts as a question row instead of throwing.
	 */
	private boolean isModuleHead(int position) {
		if (mResultListData.size() > position) {
			return mResultListData.get(position).isModuleTag();
		}
		return false;
	}

	private void initEvent() {
		mGoBackIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SolidLearningAnswerSheetActivity.this.finish();
			}
		});
		mSubmitTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The prompt comes from getAlertMsg, based on the mode and on whether every
				// question has a result. Nothing is sent until the positive button is pressed.
				new AlertDialog.Builder(SolidLearningAnswerSheetActivity.this)
						.setMsg(getAlertMsg())
						.setNegativeButton("取消", new AlertDialog.Builder.OnClickListener() {
							@Override
							public void onClick(AlertDialog dialog) {
								dialog.dismiss();
							}
						}).setPositiveButton("确定", new AlertDialog.Builder.OnClickListener() {
					@Override
					public void onClick(AlertDialog dialog) {
						dialog.dismiss();
						if (mProgressDialog != null) {
							mProgressDialog.show();
						}
						// In answering mode the sheet is submitted even when some answers are
						// empty; getResultJson includes those questions with their empty results.
						if (isDoExerciseViewType()) {
							HashMap<String, String> map1 = new HashMap<>();
							map1.put("taskId", taskId);
							map1.put("resultList", getResultJson());
							// The request runs on the io scheduler, and both callbacks run on the
							// main thread, where they can touch the dialog and start activities.
							ApiManager.getInstance().getApiUTeachService(UTeachService.class).submitReviewResult(map1).subscribeOn(Schedulers.io())
									.compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
									.subscribe(new ApiSubscriberCallBack<SubmitAnswerQuestionsBean>() {
										@Override
										public void onSuccess(SubmitAnswerQuestionsBean data) {
											if (mProgressDialog != null) {
												mProgressDialog.dismiss();
											}
											// Success means the response code equals the zero_code
											// string resource. Any other code shows the server
											// message and leaves the sheet open.
											if (
													getString(R.string.zero_code).equals(data.getResult().getCode())) {
												// The entity only carries the user id, the chosen
												// student id and this task id, which identify the
												// stored topics to clear after a successful
												// submission.
												HomeworkTopicEntity homeworkTopicEntity = new HomeworkTopicEntity();
												homeworkTopicEntity.setUserId(UsiApplication.getUisapplication().getSharedUseId());
												homeworkTopicEntity.setStudentId(UsiApplication.getUisapplication().getChoseStudentId());
												homeworkTopicEntity.setTaskId(taskId);
												HomeworkTopicDBUtils.clearTaskTopic(homeworkTopicEntity);
												// If datas is null, neither follow-up screen opens,
												// but the events below are still posted and the
												// sheet still finishes. A positive selfEvalCount
												// opens the wait screen with the task name;
												// otherwise the results screen opens directly.
												if (data.getDatas() != null) {
													if (data.getDatas().getSelfEvalCount() > 0) {
														Intent intent1 = new Intent(SolidLearningAnswerSheetActivity.this, SolidLearningCommitWaitActivity.class);
														intent1.putExtra("taskName", mQuestDetailsBean.getDatas().getTaskName());
														intent1.putExtra("taskId", taskId);
														startActivity(intent1);
													} else {
														SolidLearningAnswerResultsActivity.launchActivity(SolidLearningAnswerSheetActivity.this, taskId);
													}
												}
												// Both posts carry an empty-string payload; the tag
												// is what tells the posts apart.
												EventBus.getDefault().post("", "close_do_exercise");
												EventBus.getDefault().post("", "refresh_solid_learning_task_list");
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
						} else if (isSelfEvaluationViewType()) {
							// Self-evaluation is submitted only when every question has a rating.
							if (isAccomplish()) {
								HashMap<String, String> map1 = new HashMap<>();
								map1.put("taskId", taskId);
								map1.put("resultList", getResultJson());
								ApiManager.getInstance().getApiUTeachService(UTeachService.class).submitReviewEval(map1).subscribeOn(Schedulers.io())
										.compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
										.subscribe(new ApiSubscriberCallBack<ParcelResultBean>() {
											@Override
											public void onSuccess(ParcelResultBean data) {
												if (mProgressDialog != null) {
													mProgressDialog.dismiss();
												}
												if (
														getString(R.string.zero_code).equals(data.getResult().getCode())) {
													SolidLearningAnswerResultsActivity.launchActivity(SolidLearningAnswerSheetActivity.this, taskId);
													EventBus.getDefault().post("", "close_self_evaluation");
													EventBus.getDefault().post("", "refresh_solid_learning_task_list");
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
							} else {
								// An incomplete self-evaluation is not submitted. The progress
								// dialog shown just above is dismissed here.
								if (mProgressDialog != null) {
									mProgressDialog.dismiss();
								}
								// Posts the id of the first unrated question, in list order, under
								// the same tag a tapped self-evaluation cell uses, then closes the
								// sheet.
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
	 * Returns one of four prompts, chosen by mode and completeness. The incomplete self-evaluation
	 * prompt matches the confirm handler, which returns to the questions instead of submitting.
	 * Any other mode gets the empty string.
	 */
	private String getAlertMsg() {
		if (isDoExerciseViewType()) {
			if (isAccomplish()) {
				return "您确定要提交吗？";
			} else {
				return "你还有题未作答，确定要提交吗？";
			}

		} else if (isSelfEvaluationViewType()) {
			if (isAccomplish()) {
				return "确定要提交评价吗？";
			} else {
				return "你还有题未评价，请评价完成后再提交。";
			}
		}
		return "";
	}

	private boolean isDoExerciseViewType() {
		return mViewType.equals(DO_EXERCISE_VIEW_TYPE);
	}

	private boolean isSelfEvaluationViewType() {
		return mViewType.equals(SELF_EVALUATION_VIEW_TYPE);
	}

	/**
	 * Header rows are skipped, and a null or empty result counts as missing. An empty list returns
	 * true because nothing is unanswered.
	 */
	private boolean isAccomplish() {
		for (QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean : mResultListData) {
			if (!questItemBean.isModuleTag() && TextUtils.isEmpty(questItemBean.getResult())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Runs the same scan as isAccomplish but returns the first missing question's id, or the empty
	 * string when none is missing.
	 */
	private String getUnfinishedFirstQuesId() {
		for (QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean : mResultListData) {
			if (!questItemBean.isModuleTag() && TextUtils.isEmpty(questItemBean.getResult())) {
				return questItemBean.getQuesId();
			}
		}
		return "";
	}

	/**
	 * The submit bar is shown in every mode; the title and the button text are set only for the
	 * two known view types.
	 */
	private void initUI() {
		mSubmitRootRl.setVisibility(View.VISIBLE);
		if (isDoExerciseViewType()) {
			mSubmitTv.setText(R.string.submit);
			mTitleNameTv.setText("答题卡");
		} else if (isSelfEvaluationViewType()) {
			mSubmitTv.setText(R.string.complete_evaluation);
			mTitleNameTv.setText("评分卡");
		}
		mQuestListRv.getAdapter().notifyDataSetChanged();
	}

	/**
	 * A null bean, datas or module list leaves the list empty and the grid blank. A module whose
	 * question list is null still gets its header row.
	 */
	private void initData() {
		if (mQuestDetailsBean != null && mQuestDetailsBean.getDatas() != null && mQuestDetailsBean.getDatas().getModuleList() != null) {
			for (QuestDetailsBean.DatasBean.ModuleItemBean moduleItemBean : mQuestDetailsBean.getDatas().getModuleList()) {
				// Each module is preceded by a header entry flagged as module tag
				QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean module = new QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean();
				module.setModuleTag(true);
				module.setModuleName(moduleItemBean.getModuleName());
				mResultListData.add(module);
				if (moduleItemBean.getQuesList() != null) {
					mResultListData.addAll(moduleItemBean.getQuesList());
				}
			}
		}
	}

	@Override
	public void setTitileColor(int color) {

	}

	/**
	 * Sorts rows into two kinds by isModuleTag. For out-of-range positions getItemViewType falls
	 * back to the default type.
	 */
	class MQuestListAdapter extends RecyclerView.Adapter {
		private final int VIEW_TYPE_MODULE = 1;
		private final int VIEW_TYPE_QUEST = 2;

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == VIEW_TYPE_MODULE) {
				return new ModuleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_module_layout, parent, false));
			} else if (viewType == VIEW_TYPE_QUEST) {
				return new QuestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quest_item_layout, parent, false));
			}
			return null;
		}

		@Override
		public int getItemViewType(int position) {
			if (mResultListData.size() > position) {
				return mResultListData.get(position).isModuleTag() ? VIEW_TYPE_MODULE : VIEW_TYPE_QUEST;
			}
			return super.getItemViewType(position);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Chooses the holder by its class rather than by the view type; each holder reads its
			// own row from mResultListData by position.
			if (holder instanceof ModuleViewHolder) {
				((ModuleViewHolder) holder).setData(position);
			} else if (holder instanceof QuestViewHolder) {
				((QuestViewHolder) holder).setData(position);
			}
		}

		@Override
		public int getItemCount() {
			return mResultListData.size();
		}

		class QuestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			private final TextView mSequenceTv;

			public QuestViewHolder(View itemView) {
				super(itemView);
				mSequenceTv = (TextView) itemView.findViewById(R.id.sequence_tv);
				itemView.setOnClickListener(this);
			}

			/**
			 * Answering mode shows only whether a question has a result. Any other mode styles the
			 * circle by the rating stored in the result.
			 */
			public void setData(int position) {
				QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean = mResultListData.get(position);
				if (isDoExerciseViewType()) {
					if (questItemBean != null) {
						if (TextUtils.isEmpty(questItemBean.getResult())) {
							mSequenceTv.setBackgroundResource(R.drawable.not_already_uteach_circle);
							mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.color666666));
						} else {
							mSequenceTv.setBackgroundResource(R.drawable.already_uteach_circle);
							mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.color5190FF));
						}
						mSequenceTv.setText(String.valueOf(questItemBean.getSequence()));
					}
				} else {
					if (questItemBean != null) {
						mSequenceTv.setText(String.valueOf(questItemBean.getSequence()));
						int quesType = questItemBean.getQuesType();
						// Question type 0 is shown as right or wrong, where result "1" is green
						// and "0" is red. A different result gets the outlined circle and blue
						// text.
						if (quesType == 0) {
							mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.colorFFFFFF));
							if ("1".equals(questItemBean.getResult())) {
								mSequenceTv.setBackgroundResource(R.drawable.green_circle_bg_shape);
							} else if ("0".equals(questItemBean.getResult())) {
								mSequenceTv.setBackgroundResource(R.drawable.red_circle_bg_shape);
							} else {
								mSequenceTv.setBackgroundResource(R.drawable.already_uteach_circle);
								mSequenceTv.setTextColor(itemView.getContext().getResources().getColor(R.color.color508FFF));
							}
						} else if ("4".equals(questItemBean.getResult())) {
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
				// The cast requires sequence_tv's parent to be a RelativeLayout. Only the final
				// row gets a 28 dp bottom margin; every other row resets the margin to 0, so a
				// recycled holder does not keep it. For the seven-row example, only position 6
				// gets the margin.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSequenceTv.getLayoutParams();
				layoutParams.bottomMargin = position == mResultListData.size() - 1 ? DensityUtil.dip2px(mSequenceTv.getContext(), 28) : 0;
				mSequenceTv.setLayoutParams(layoutParams);
			}

			@Override
			public void onClick(View v) {
				// getLayoutPosition is range-checked before the row is read. The sheet finishes on
				// every tap, even when no event was posted.
				if (mResultListData.size() > getLayoutPosition() && mResultListData.get(getLayoutPosition()) != null) {
					if (isDoExerciseViewType()) {
						EventBus.getDefault().post(mResultListData.get(getLayoutPosition()).getQuesId(), "do_exercise_back_to_the_quest");
					} else if (isSelfEvaluationViewType()) {
						EventBus.getDefault().post(mResultListData.get(getLayoutPosition()).getQuesId(), "self_evaluation_back_to_the_quest");
					}
				}
				SolidLearningAnswerSheetActivity.this.finish();
			}
		}

		class ModuleViewHolder extends RecyclerView.ViewHolder {
			private final TextView mModuleNameTv;

			ModuleViewHolder(View v) {
				super(v);
				mModuleNameTv = (TextView) v.findViewById(R.id.module_name_tv);
			}

			/**
			 * Header rows are the synthetic entries built in initData, so only their module name
			 * is shown.
			 */
			public void setData(int position) {
				QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean = mResultListData.get(position);
				if (questItemBean != null) {
					mModuleNameTv.setText(questItemBean.getModuleName());
				}
			}
		}
	}

	/**
	 * Builds one SubmitResultItemBean per question row, in list order and skipping headers, each
	 * holding the question's id and its current result, possibly empty. Gson serializes the list,
	 * so a sheet with no questions gives an empty JSON array.
	 */
	public String getResultJson() {
		List<SubmitResultItemBean> list = new ArrayList<>();
		for (QuestDetailsBean.DatasBean.ModuleItemBean.QuestItemBean questItemBean : mResultListData) {
			if (!questItemBean.isModuleTag()) {
				SubmitResultItemBean submitResultItemBean = new SubmitResultItemBean();
				submitResultItemBean.setQuesId(questItemBean.getQuesId());
				submitResultItemBean.setResult(questItemBean.getResult());
				list.add(submitResultItemBean);
			}
		}
		return new Gson().toJson(list);
	}
}
