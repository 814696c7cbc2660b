/*
 * Calls DeleteLocationSetService with the given number and hands the reply or failure to an
 * Interfacebace listener, tagged with the caller's request code. The method returns at once, and
 * the result arrives later on the Android main thread.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.DeleteLocationSetBean;
import com.alrirel.microschoolparent.Service.DeleteLocationSetService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DeleteLocationSetHttp {
    public void getDeleteLocationSetshow(String username, String number, Retrofit retrofit, final Interfacebace<DeleteLocationSetBean> logindateback, final int requestCode) {
        DeleteLocationSetService deleteLocationSetService = retrofit.create(DeleteLocationSetService.class);
        // Only number is sent to the service, and the call runs when the Observable is subscribed
        // below.
        Observable<DeleteLocationSetBean> data = deleteLocationSetService.getDeleteLocationSetService(number);
        // newThread starts a fresh thread for each call, while observeOn moves the callbacks to
        // the main thread so the listener may touch views.
        data.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteLocationSetBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteLocationSetBean value) {
                        logindateback.onSucess(value, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures carry the same requestCode in the slot Interfacebace calls
                        // errorCode, so one listener can tell which request failed.
                        logindateback.onError(e, requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
