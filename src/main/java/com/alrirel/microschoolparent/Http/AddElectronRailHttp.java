/*
 * Wraps one Retrofit call that sends an IMEI, a state, a rail name and a location and returns the
 * parsed AddElectronRailBean to an Interfacebace callback on the main thread.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.AddElectronRailBean;
import com.alrirel.microschoolparent.Service.AddElectronRailService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AddElectronRailHttp {

    /**
     * The four values go to getAddElectronRailService in the order imei, state, railName,
     * location. The request runs on a new thread, and requestId is passed back unchanged with
     * either outcome.
     */
    public void getAddElectronRailshow(String url, String imei, String state, String railName, String location, Retrofit retrofit, final Interfacebace<AddElectronRailBean> callback, final int requestId) {
        AddElectronRailService addElectronRailService = retrofit.create(AddElectronRailService.class);
        addElectronRailService.getAddElectronRailService(imei,state,railName,location)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddElectronRailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddElectronRailBean addElectronRailBean) {
                        callback.onSucess(addElectronRailBean,requestId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures come here instead of onSucess; onComplete
                        // does nothing, so the callback hears only one of the two for a single
                        // reply.
                        callback.onError(e,requestId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
