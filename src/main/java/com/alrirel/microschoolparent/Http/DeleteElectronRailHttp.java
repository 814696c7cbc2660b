/*
 * Wraps one Retrofit call that sends an id and returns the parsed DeleteElectronRailBean to an
 * Interfacebace callback on the main thread.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.DeleteElectronRailBean;
import com.alrirel.microschoolparent.Service.DeleteElectronRailService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DeleteElectronRailHttp {

    /**
     * The id is forwarded as given to getDeleteElectronRailService, and the request runs on a new
     * thread. requestId goes back unchanged so a callback serving several deletes can tell them
     * apart.
     */
    public void getDeleteElectronRailshow(String url, String id, Retrofit retrofit, final Interfacebace<DeleteElectronRailBean> callback, final  int requestId){
        DeleteElectronRailService deleteElectronRailService = retrofit.create(DeleteElectronRailService.class);
        deleteElectronRailService.getDeleteElectronRailService(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteElectronRailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteElectronRailBean deleteElectronRailBean) {
                        callback.onSucess(deleteElectronRailBean,requestId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only onNext and onError reach the callback; the Disposable is not kept,
                        // so the request cannot be cancelled from here.
                        callback.onError(e,requestId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
