/*
 * Wraps one Retrofit call that sends an IMEI and returns the parsed AllowPhoneNumBean to an
 * Interfacebace callback on the main thread.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.AllowPhoneNumBean;
import com.alrirel.microschoolparent.Service.AllowPhoneNumService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AllowPhoneNumHttp {

    /**
     * Only the IMEI goes to getAllowPhoneNumService, and the request runs on the io scheduler.
     * requestId is passed back unchanged so a callback serving several requests can route the
     * reply.
     */
    public void getListMessageNewIn(String url, String imei, Retrofit retrofit, final Interfacebace<AllowPhoneNumBean> callback, final  int requestId){
        AllowPhoneNumService allowPhoneNumService = retrofit.create(AllowPhoneNumService.class);
        allowPhoneNumService.getAllowPhoneNumService(imei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllowPhoneNumBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AllowPhoneNumBean allowPhoneNumBean) {
                        callback.onSucess(allowPhoneNumBean,requestId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e,requestId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



}
