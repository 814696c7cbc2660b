/*
 * Fetches a homework list for a student id and a homework id from ParentHomeworkListService, then
 * returns it through Interfacebace on the main thread, keyed by requestCode.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.ParentHomeworkListBean;
import com.alrirel.microschoolparent.Service.ParentHomeworkListService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ParentHomeworkListHttp {
    public void getParentHomeworkList(String username, String studentId,String appHomeworkId,Retrofit retrofit, final Interfacebace<com.alrirel.microschoolparent.Bean.ParentHomeworkListBean> logindateback, final int requestCode) {
        ParentHomeworkListService interfaceService = retrofit.create(ParentHomeworkListService.class);
        // studentId goes first, then appHomeworkId, and both are Strings, so a call with the two
        // swapped still compiles.
        Observable<com.alrirel.microschoolparent.Bean.ParentHomeworkListBean> data = interfaceService.getParentHomeworkListService(studentId,appHomeworkId);
        // Pooled io threads perform the request, and the main thread receives the result.
        data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.alrirel.microschoolparent.Bean.ParentHomeworkListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(com.alrirel.microschoolparent.Bean.ParentHomeworkListBean value) {
                        // requestCode is passed back unchanged, so the listener can match the
                        // reply to its request.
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
