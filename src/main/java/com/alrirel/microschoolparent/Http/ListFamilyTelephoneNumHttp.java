/*
 * Retrieves ListFamilyTelephoneNumBean data through its Retrofit service and returns it
 * asynchronously to an Interfacebace listener on the main thread, tagged with requestCode.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.ListFamilyTelephoneNumBean;
import com.alrirel.microschoolparent.Service.ListFamilyTelephoneNumService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ListFamilyTelephoneNumHttp {
    public void getListFamilyTelephoneNum(String username, Retrofit retrofit, final Interfacebace<ListFamilyTelephoneNumBean> logindateback, final int requestCode) {
        // The variable has the same name as its type, so ListFamilyTelephoneNumService on the next
        // line refers to this instance, not to the interface.
        ListFamilyTelephoneNumService ListFamilyTelephoneNumService = retrofit.create(ListFamilyTelephoneNumService.class);
        // The argument is a constant, not taken from the caller.
        Observable<com.alrirel.microschoolparent.Bean.ListFamilyTelephoneNumBean> data = ListFamilyTelephoneNumService.getListFamilyTelephoneNumService("");
        // io threads perform the call, and the main thread receives the result.
        data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.alrirel.microschoolparent.Bean.ListFamilyTelephoneNumBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(com.alrirel.microschoolparent.Bean.ListFamilyTelephoneNumBean value) {
                        logindateback.onSucess(value, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors arrive with the same requestCode, so one listener can route them.
                        logindateback.onError(e, requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
