/*
 * Fetches LocationSetListBean data from its service and passes it to an Interfacebace listener on
 * the main thread, tagged with requestCode.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.LocationSetListBean;
import com.alrirel.microschoolparent.Service.LocationSetListService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class LocationSetListHttp {
    public void getLocationSetListshow(String username, Retrofit retrofit, final Interfacebace<LocationSetListBean> logindateback, final int requestCode) {
        // The variable has the same name as the interface, so the next line calls this instance.
        LocationSetListService LocationSetListService = retrofit.create(LocationSetListService.class);
        Observable<LocationSetListBean> data = LocationSetListService.getLocationSetListService("");
        // The request runs on a newly created thread, and the callbacks come back on the main
        // thread after the method has already returned.
        data.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LocationSetListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LocationSetListBean value) {
                        logindateback.onSucess(value, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream, so no onSucess follows a failure for this call.
                        logindateback.onError(e, requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
