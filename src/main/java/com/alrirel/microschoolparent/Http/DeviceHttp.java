/*
 * Asks DeviceService for data about a number and forwards the reply or the error to an
 * Interfacebace listener on the Android main thread, tagged with the caller's request code.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.DeviceBean;
import com.alrirel.microschoolparent.Service.DeviceService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DeviceHttp {
    public void getDeviceListshow(String username, String number, Retrofit retrofit, final Interfacebace<DeviceBean> logindateback, final int requestCode) {
        // Retrofit builds a new DeviceService implementation on every call, and the Retrofit
        // instance the caller passes decides the base URL and converters.
        DeviceService deviceService = retrofit.create(DeviceService.class);
        Observable<DeviceBean> data = deviceService.getDeviceshow(number);
        // The work runs on a new thread for each call, and the callbacks are moved to the main
        // thread.
        data.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeviceBean value) {
                        // requestCode lets one listener serve several requests and tell this reply
                        // apart.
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
