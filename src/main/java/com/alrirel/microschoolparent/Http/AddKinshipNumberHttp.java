/*
 * Wraps one Retrofit call that sends an IMEI, a mobile number, a type and a name and returns the
 * parsed AddKinshipNumberBean to an Interfacebace callback on the main thread.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.AddKinshipNumberBean;
import com.alrirel.microschoolparent.Service.AddKinshipNumberService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AddKinshipNumberHttp {

    /**
     * Unlike several sibling wrappers, this one runs the request on the io scheduler. The
     * arguments are forwarded in the order imei, mobile, type, name, and requestId is echoed to
     * the callback.
     */
    public void getAddKinshipNumber(String url, String imei, String mobile, String type, String name, Retrofit retrofit, final Interfacebace<AddKinshipNumberBean> callback, final  int requestId){
        AddKinshipNumberService addKinshipNumberService = retrofit.create(AddKinshipNumberService.class);
        addKinshipNumberService.getAddKinshipNumberService(imei,mobile,type,name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddKinshipNumberBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddKinshipNumberBean addKinshipNumberBean) {
                        // Only onNext and onError reach the callback; onSubscribe and onComplete
                        // do nothing, so the request cannot be cancelled from here.
                        callback.onSucess(addKinshipNumberBean,requestId);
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
