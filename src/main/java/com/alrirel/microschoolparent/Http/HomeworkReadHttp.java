/*
 * Sends a homework id to HomeworkReadService and hands the response or the error to an
 * Interfacebace listener, on the main thread and tagged with requestCode.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.HomeworkReadBean;
import com.alrirel.microschoolparent.Service.HomeworkReadService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class HomeworkReadHttp {

    public void getHomeworkReadshow(String username, String homeworkid, Retrofit retrofit, final Interfacebace<HomeworkReadBean> logindateback, final int requestCode) {
        HomeworkReadService homeworkReadService = retrofit.create(HomeworkReadService.class);
        // homeworkid is the only argument passed to the service.
        Observable<HomeworkReadBean> data = homeworkReadService.getHomeworkReadService(homeworkid);
        // Subscribing triggers the call, and nothing is returned to the caller, so all results
        // come through the listener.
        data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeworkReadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeworkReadBean value) {
                        logindateback.onSucess(value, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError the stream ends, and no onSucess follows for the same
                        // call.
                        logindateback.onError(e, requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
