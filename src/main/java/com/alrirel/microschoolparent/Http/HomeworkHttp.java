/*
 * Loads the homework list for a student id through HomeworkService and reports it through
 * Interfacebace on the main thread, with the caller's requestCode.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.HomeworkBean;
import com.alrirel.microschoolparent.Service.HomeworkService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class HomeworkHttp {
    public void getHomeworklist(String username, String studentid, Retrofit retrofit, final Interfacebace<HomeworkBean> logindateback, final int requestCode) {
        HomeworkService homeworkService = retrofit.create(HomeworkService.class);
        // Only studentid is sent to the service.
        Observable<HomeworkBean> data = homeworkService.getHomeworkshow(studentid);
        // The io scheduler's pooled threads do the work, and delivery happens on the main thread,
        // so the listener runs on the UI thread.
        data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeworkBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeworkBean value) {
                        // The bean is forwarded as received, with no check on its content here.
                        logindateback.onSucess(value, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logindateback.onError(e, requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
