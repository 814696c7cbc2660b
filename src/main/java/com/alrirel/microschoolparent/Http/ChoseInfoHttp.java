/*
 * Wraps one Retrofit call that sends a student's IMEI and returns the parsed ChoseInfoBean to an
 * Interfacebace listener on the main thread.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.ChoseInfoBean;
import com.alrirel.microschoolparent.Service.ChoseInfoService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ChoseInfoHttp {

    /**
     * A new ChoseInfoService is created from the given Retrofit each time and only studentImei is
     * sent. The call runs on the io scheduler, and requestId is passed back with either outcome.
     */
    public void getChoseInfoBean(String Url, String studentImei, Retrofit retrofit, final  Interfacebace<ChoseInfoBean> listener, final int requestId){
        ChoseInfoService ChoseInfoService = retrofit.create(ChoseInfoService.class);
        ChoseInfoService.getChoseInfosshow(studentImei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChoseInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChoseInfoBean choseInfoBean) {
                        // The listener gets the bean through onSucess or the throwable through
                        // onError; onSubscribe and onComplete do nothing.
                        listener.onSucess(choseInfoBean,requestId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e,requestId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
