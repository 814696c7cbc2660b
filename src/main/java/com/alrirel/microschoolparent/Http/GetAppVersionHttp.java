/*
 * Requests app version data for a username through GetAppVersionService and reports the outcome to
 * an Interfacebace listener on the main thread, tagged with requestCode.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.GetAppVersionBean;
import com.alrirel.microschoolparent.Service.GetAppVersionService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetAppVersionHttp {
    public void getAppVersionshow(String username, Retrofit retrofit, final Interfacebace<GetAppVersionBean> logindateback, final int requestCode) {
        GetAppVersionService getAppVersionService = retrofit.create(GetAppVersionService.class);
        // Here username itself is forwarded to the service, unlike the classes that send a fixed
        // argument.
        Observable<GetAppVersionBean> data = getAppVersionService.getAppVersionService(username);
        // newThread gives each call its own thread, and observeOn(mainThread) means onSucess and
        // onError may update the UI directly.
        data.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetAppVersionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GetAppVersionBean value) {
                        logindateback.onSucess(value, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logindateback.onError(e, requestCode);
                    }

                    // onComplete adds nothing, so the listener learns of success only through
                    // onSucess.
                    @Override
                    public void onComplete() {

                    }
                });

    }
}
