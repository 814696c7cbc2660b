/*
 * Fetches PowerQueryBean data from its service and hands it, or the error, to an Interfacebace
 * listener on the main thread, tagged with requestCode.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.PowerQueryBean;
import com.alrirel.microschoolparent.Service.PowerQueryService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class PowerQueryHttp {
    public void getPowerQueryshow(String username, Retrofit retrofit, final Interfacebace<PowerQueryBean> logindateback, final int requestCode) {
        PowerQueryService powerQueryService = retrofit.create(PowerQueryService.class);
        // The service gets a constant argument rather than a value from the caller.
        Observable<PowerQueryBean> data = powerQueryService.getPowerQueryService("");
        // newThread starts a thread for each call, and observeOn(mainThread) lets the listener
        // update views directly.
        data.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PowerQueryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PowerQueryBean value) {
                        // Each emitted bean is forwarded as is, with the caller's requestCode.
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
