/*
 * Queries position data for a number through PositionQueryService and delivers it to an
 * Interfacebace listener on the main thread, with requestCode.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.PositionQueryBean;
import com.alrirel.microschoolparent.Service.PositionQueryService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class PositionQueryHttp {
    public void getPositionQueryshow(String username, String number, Retrofit retrofit, final Interfacebace<PositionQueryBean> logindateback, final int requestCode) {
        // The local name differs from the service type, but the object is a PositionQueryService
        // built by Retrofit.
        PositionQueryService getLocateService = retrofit.create(PositionQueryService.class);
        // Only number is sent to the service.
        Observable<PositionQueryBean> data = getLocateService.getPositionQueryService(number);
        // A fresh thread runs each query, and results are switched to the main thread.
        data.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PositionQueryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PositionQueryBean value) {
                        logindateback.onSucess(value, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures pass the request code back in onError's errorCode slot.
                        logindateback.onError(e, requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
