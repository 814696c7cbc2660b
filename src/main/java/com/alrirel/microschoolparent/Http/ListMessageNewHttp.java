/*
 * Loads ListMessageNewBean data through its service and delivers it, or the error, to an
 * Interfacebace listener on the main thread, with requestCode identifying the request.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.ListMessageNewBean;
import com.alrirel.microschoolparent.Service.ListMessageNewService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ListMessageNewHttp {
    public void getListMessageNewIn(String username, Retrofit retrofit, final Interfacebace<ListMessageNewBean> logindateback, final int requestCode) {
        ListMessageNewService listMessageNewService = retrofit.create(ListMessageNewService.class);
        // A constant argument is passed, and none of the caller's strings are sent.
        Observable<ListMessageNewBean> data = listMessageNewService.getListMessageNewService("");
        // The io scheduler runs the request, and observeOn makes the listener methods run on the
        // UI thread.
        data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListMessageNewBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ListMessageNewBean value) {
                        // The bean is delivered unchanged, and the listener decides what to do
                        // with it.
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
