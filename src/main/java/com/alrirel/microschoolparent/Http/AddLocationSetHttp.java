/*
 * Wraps one Retrofit call that sends only an IMEI and returns the parsed AddLocationSetBean to an
 * Interfacebace callback on the main thread.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.AddLocationSetBean;
import com.alrirel.microschoolparent.Service.AddLocationSetService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AddLocationSetHttp {

    /**
     * The service is created from the given Retrofit on each call and the request runs on a new
     * thread. requestId is handed back unchanged, so a shared callback can match replies to
     * requests.
     */
    public void getAddLocationSetshow(String url, String imei, Retrofit retrofit, final Interfacebace<AddLocationSetBean> callback, final  int requestId){
        AddLocationSetService addLocationSetService = retrofit.create(AddLocationSetService.class);
        addLocationSetService.getAddLocationSetService(imei)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddLocationSetBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddLocationSetBean addLocationSetBean) {
                        callback.onSucess(addLocationSetBean,requestId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the callback through onError with the same requestId;
                        // onComplete does nothing.
                        callback.onError(e,requestId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
