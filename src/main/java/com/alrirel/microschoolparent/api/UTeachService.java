/*
 * Declares the homework and learning-report calls: unread homework messages, homework info, review
 * and preview task lists, task details, self-evaluation and scoring, answer submission, and
 * learning reports. Fifteen of the seventeen paths sit under uclass/homework/v1, and the two
 * report calls sit under studentReport/v1, all resolved against the client's base URL. Six calls
 * take only a taskId and share QuestDetailsBean as their result: analysis, preview evaluation,
 * preview result, preview details, review details and review self-evaluation.
 * getSolidLearningTaskList and getPrepareList both return HomeworkTaskListBean, so the result type
 * alone does not say which endpoint produced it.
 */
package com.alrirel.microschoolparent.api;

import com.alrirel.microschoolparent.Bean.HomeworkUnreadMsgBean;
import com.alrirel.microschoolparent.Bean.ParcelResultBean;
import com.alrirel.microschoolparent.Bean.UTeach.GetHomeworkInfoBean;
import com.alrirel.microschoolparent.Bean.UTeach.GetTaskStatusBean;
import com.alrirel.microschoolparent.Bean.UTeach.HomeworkTaskListBean;
import com.alrirel.microschoolparent.Bean.UTeach.LearningReportBean;
import com.alrirel.microschoolparent.Bean.UTeach.QuestDetailsBean;
import com.alrirel.microschoolparent.Bean.UTeach.ReportDetailsBean;
import com.alrirel.microschoolparent.Bean.UTeach.SubmitAnswerQuestionsBean;
import com.alrirel.microschoolparent.Bean.UTeach.SubmitPrepareResultBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * A null taskId, reportId, studentId or limitTime is dropped from the form body rather than sent
 * empty. limitTime travels as a string, so the caller formats it. The four submit calls and the
 * two report and review list calls take a HashMap, while getHomeworkUnreadMsg takes a Map. For all
 * of these, the caller chooses every field name, and Retrofit throws on a null key or value. The
 * submit methods return ParcelResultBean for the evaluations and dedicated beans for the answers.
 */
public interface UTeachService {

    //获取作业未读消息
    @FormUrlEncoded
    @POST("uclass/homework/v1/message")
    Flowable<HomeworkUnreadMsgBean> getHomeworkUnreadMsg(@FieldMap Map<String, String> requestMap);

    //获取当前用户作业信息
    @FormUrlEncoded
    @POST("uclass/homework/v1/getHomeworkInfo")
    Flowable<GetHomeworkInfoBean> getHomeworkInfo(@Field("userId") String userId, @Field("studentId") String studentId, @Field("limitTime") String limitTime);

    //获取分析批改结果
    @FormUrlEncoded
    @POST("uclass/homework/v1/getReviewResult")
    Flowable<QuestDetailsBean> getAnalysisReviewResult(@Field("taskId") String taskId);

    //获取任务状态
    @FormUrlEncoded
    @POST("uclass/homework/v1/getTaskStatus")
    Flowable<GetTaskStatusBean> getHomeworkStatus(@Field("taskId") String taskId);

    //获取课后巩固内容列表
    @FormUrlEncoded
    @POST("uclass/homework/v1/getReviewList")
    Flowable<HomeworkTaskListBean> getSolidLearningTaskList(@FieldMap HashMap<String, String> requestMap);

    //获取学习报告列表
    @FormUrlEncoded
    @POST("studentReport/v1/getReportList")
    Flowable<LearningReportBean> getLearningReportResult(@FieldMap HashMap<String, String> requestMap);

    //获取预习列表
    @FormUrlEncoded
    @POST("uclass/homework/v1/getPrepareList")
    Flowable<HomeworkTaskListBean> getPrepareList(@Field("studentId") String studentId, @Field("limitTime") String limitTime);

    //获取自主预习任务内容评分
    @FormUrlEncoded
    @POST("uclass/homework/v1/getPrepareNeedEval")
    Flowable<QuestDetailsBean> getPrepareNeedEval(@Field("taskId") String taskId);

    //获取自主预习任务内容打分
    @FormUrlEncoded
    @POST("uclass/homework/v1/getPrepareResult")
    Flowable<QuestDetailsBean> getPrepareResult(@Field("taskId") String taskId);

    //获取自主预习任务内容基本信息
    @FormUrlEncoded
    @POST("uclass/homework/v1/getPrepareDetail")
    Flowable<QuestDetailsBean> getSelfTeaghtDoExerciseDetails(@Field("taskId") String taskId);

    //获取课后巩固任务内容详情
    @FormUrlEncoded
    @POST("uclass/homework/v1/getReviewDetail")
    Flowable<QuestDetailsBean> getDoExerciseDetails(@Field("taskId") String taskId);

    //自主预习任务内容评分提交
    @FormUrlEncoded
    @POST("uclass/homework/v1/submitPrepareEval")
    Flowable<ParcelResultBean> submitPrepareEval(@FieldMap HashMap<String, String> requestMap);

    //获取课后巩固评分
    @FormUrlEncoded
    @POST("uclass/homework/v1/getReviewNeedEval")
    Flowable<QuestDetailsBean> getSelfEvaluationDetails(@Field("taskId") String taskId);

    //课后巩固练习批改结果提交
    @FormUrlEncoded
    @POST("uclass/homework/v1/submitReviewEval")
    Flowable<ParcelResultBean> submitReviewEval(@FieldMap HashMap<String, String> requestMap);

    //获取学习报告的详情
    @FormUrlEncoded
    @POST("studentReport/v1/getReportDetails")
    Flowable<ReportDetailsBean> getReportDetails(@Field("reportId") String reportId);

    //提交课后巩固答案
    @FormUrlEncoded
    @POST("uclass/homework/v1/submitReviewResult")
    Flowable<SubmitAnswerQuestionsBean> submitReviewResult(@FieldMap HashMap<String, String> requestMap);

    //提交课前预习答案
    @FormUrlEncoded
    @POST("uclass/homework/v1/submitPrepareResult")
    Flowable<SubmitPrepareResultBean> submitPrepareResult(@FieldMap HashMap<String, String> requestMap);
}
