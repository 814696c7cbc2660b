/*
 * Requests message count data for a username through MessagecountBeanService and passes the result
 * to an Interfacebace listener on the main thread, with requestCode. The method has the same name
 * as the one in ListChoseInfoHttp but calls a different service.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.MessagecountBean;
import com.alrirel.microschoolparent.Service.MessagecountBeanService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class MessagecountHttp {
    public void getListChoseInfo(String username, Retrofit retrofit, final Interfacebace<MessagecountBean> logindateback, final int requestCode) {
        MessagecountBeanService interfaceService = retrofit.create(MessagecountBeanService.class);
        // username is the only value sent.
        Observable<MessagecountBean> data = interfaceService.getMessagecountsshow(username);
        // The request runs on the io pool, and delivery happens on the main thread.
        data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessagecountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessagecountBean value) {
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
