/*
 * Submits school, message and student ids with content through InsertFinishHomeworkService, then
 * reports the reply or the failure through Interfacebace on the main thread, tagged with
 * requestCode.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.InsertFinishHomeworkBean;
import com.alrirel.microschoolparent.Service.InsertFinishHomeworkService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class InsertFinishHomeworkServiceHttp {
    public void getInsertFinishHomework(String username, String appSchoolId, String sendMessageId, String appStudentId, String Content,Retrofit retrofit, final Interfacebace<InsertFinishHomeworkBean> logindateback, final int requestCode) {
        InsertFinishHomeworkService interfaceService = retrofit.create(InsertFinishHomeworkService.class);
        // The four values go in the order appSchoolId, sendMessageId, appStudentId, Content, and
        // all are Strings, so callers must keep that order because the compiler cannot catch a
        // swap.
        Observable<InsertFinishHomeworkBean> data = interfaceService.getInsertFinishHomeworkService(appSchoolId, sendMessageId, appStudentId,Content);
        // The request runs on the io scheduler, and the callbacks run on the main thread.
        data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InsertFinishHomeworkBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InsertFinishHomeworkBean value) {
                        logindateback.onSucess(value, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed submit reaches onError with requestCode, so the caller can
                        // decide what to do next.
                        logindateback.onError(e, requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
