/*
 * Fetches ListExemptDisturbinfoBean data from its service and passes it to an Interfacebace
 * listener on the main thread, tagged with requestCode.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.ListExemptDisturbinfoBean;
import com.alrirel.microschoolparent.Service.ListExemptDisturbService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ListExemptDisturbHttp {
    public void getListExemptDisturbshow(String username, Retrofit retrofit, final Interfacebace<ListExemptDisturbinfoBean> logindateback, final int requestCode) {
        // The local variable has the same name as the interface type, and in the call on the next
        // line Java resolves that name to the variable.
        ListExemptDisturbService ListExemptDisturbService = retrofit.create(ListExemptDisturbService.class);
        // A fixed argument is sent rather than a value from the caller.
        Observable<ListExemptDisturbinfoBean> data = ListExemptDisturbService.getListExemptDisturbshow("");
        // A new thread runs the request for each call, and results come back on the main thread.
        data.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListExemptDisturbinfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ListExemptDisturbinfoBean value) {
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
