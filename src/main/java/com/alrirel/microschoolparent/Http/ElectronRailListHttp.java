/*
 * Fetches ElectronRailListBean data from its Retrofit service and returns it asynchronously
 * through Interfacebace, with requestCode tagging both success and failure.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.ElectronRailListBean;
import com.alrirel.microschoolparent.Service.ElectronRailListService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ElectronRailListHttp {
    public void getElectronRailListhow(String username, Retrofit retrofit, final Interfacebace<ElectronRailListBean> logindateback, final int requestCode) {
        ElectronRailListService electronRailListService = retrofit.create(ElectronRailListService.class);
        // The service receives a fixed argument here, not a value from the caller.
        Observable<ElectronRailListBean> data = electronRailListService.getElectronRailListService("");
        // Subscribing starts the call on a newly created thread and delivers results on the main
        // thread, so the method returns before any callback runs.
        data.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ElectronRailListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ElectronRailListBean value) {
                        logindateback.onSucess(value, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream, so after a failure the listener gets no
                        // onSucess for this call.
                        logindateback.onError(e, requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
