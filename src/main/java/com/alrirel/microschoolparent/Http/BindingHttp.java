/*
 * Wraps one Retrofit call for BindingService and returns the parsed BindingBean to an
 * Interfacebace callback on the main thread.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.BindingBean;
import com.alrirel.microschoolparent.Service.BindingService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class BindingHttp {

    /**
     * Forwards url, studentKind and studentName, in that order, to getBindingService; the call
     * runs on the io scheduler, and requestId is echoed to the callback.
     */
    public void getBindingBean(String url, String studentKind, String studentName, String studentPhoneNum, Retrofit retrofit, final Interfacebace<BindingBean> callback, final  int requestId){
        BindingService bindingService = retrofit.create(BindingService.class);
        bindingService.getBindingService(url,studentKind,studentName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BindingBean bindingBean) {
                        callback.onSucess(bindingBean,requestId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure reaches the callback only through onError, with the same
                        // requestId; onComplete does nothing.
                        callback.onError(e,requestId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
