/*
 * Wraps one Retrofit call that sends an IMEI and a phone number and returns the parsed
 * AddAllowTelephoneBean to an Interfacebace callback on the main thread.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.AddAllowTelephoneBean;
import com.alrirel.microschoolparent.Service.AddAllowTelephoneService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AddAllowTelephoneHttp {

    /**
     * The service is created from the given Retrofit on each call, and the request runs on a new
     * thread. requestId goes back to the callback unchanged, so one callback can tell its requests
     * apart.
     */
    public void getAddAllowTelephoneshow(String url, String imei, String phone, Retrofit retrofit, final Interfacebace<AddAllowTelephoneBean> callback, final  int requestId){
        AddAllowTelephoneService addAllowTelephoneService = retrofit.create(AddAllowTelephoneService.class);
        addAllowTelephoneService.getAddAllowTelephoneService(imei,phone)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddAllowTelephoneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddAllowTelephoneBean addAllowTelephoneBean) {
                        callback.onSucess(addAllowTelephoneBean,requestId);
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
