/*
 * Looks up data through GetImeiService for a username and passes the result or the error to an
 * Interfacebace listener on the main thread, keyed by requestCode.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.GetImeiBean;
import com.alrirel.microschoolparent.Service.GetImeiService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetImeiHttp {
    public void getSchoolState(String username, Retrofit retrofit, final Interfacebace<GetImeiBean> logindateback, final int requestCode) {
        GetImeiService getImeiService = retrofit.create(GetImeiService.class);
        // The username is the only argument sent.
        Observable<GetImeiBean> data = getImeiService.getImeishow(username);
        // The request runs on a fresh thread, and results are switched to the main thread before
        // the listener sees them.
        data.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetImeiBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetImeiBean value) {
                        // Each emitted GetImeiBean is passed on unchanged, together with the
                        // caller's requestCode.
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
