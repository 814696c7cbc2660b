/*
 * Wraps one Retrofit call that sends a telephone number and returns the parsed
 * DeleteAllowTelephoneBean to an Interfacebace callback on the main thread.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.DeleteAllowTelephoneBean;
import com.alrirel.microschoolparent.Service.DeleteAllowTelephoneService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DeleteAllowTelephoneHttp {

    /**
     * Only the telephone value goes to getDeleteAllowTelephoneshow, and the request runs on the io
     * scheduler. requestId is echoed unchanged so a shared callback can match the reply.
     */
    public void getDeleteAllowTelephone(String url, String telephone, Retrofit retrofit, final Interfacebace<DeleteAllowTelephoneBean> callback, final  int requestId){
        DeleteAllowTelephoneService deleteAllowTelephoneService = retrofit.create(DeleteAllowTelephoneService.class);
        deleteAllowTelephoneService.getDeleteAllowTelephoneshow(telephone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteAllowTelephoneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteAllowTelephoneBean deleteAllowTelephoneBean) {
                        callback.onSucess(deleteAllowTelephoneBean,requestId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures come here instead of onSucess, with the same
                        // requestId; onComplete does nothing.
                        callback.onError(e,requestId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });;
    }

}
