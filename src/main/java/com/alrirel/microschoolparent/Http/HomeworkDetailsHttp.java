/*
 * Fetches homework details for an id and a grade, then returns them to an Interfacebace listener
 * on the main thread, tagged with requestCode.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.HomeworkDetailsBean;
import com.alrirel.microschoolparent.Service.HomeworkDetailsService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class HomeworkDetailsHttp {
    public void getHomeworkDetails(String username, String id,String grade, Retrofit retrofit, final Interfacebace<HomeworkDetailsBean> logindateback, final int requestCode) {
        HomeworkDetailsService homeworkDetailsService = retrofit.create(HomeworkDetailsService.class);
        // id and grade are passed in this order, which must match the service method's parameters,
        // and both are Strings, so the compiler would not catch a swap.
        Observable<HomeworkDetailsBean> data = homeworkDetailsService.getHomeworkDetailsshow(id,grade);
        // Schedulers.io() reuses threads from a cached pool instead of starting a new thread for
        // each call.
        data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeworkDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeworkDetailsBean value) {
                        logindateback.onSucess(value, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the call, such as a network or parsing error, reaches
                        // onError with the same requestCode.
                        logindateback.onError(e, requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
