/*
 * Queries ListChoseInfoService with an id and sends the result to an Interfacebace listener on the
 * main thread, with requestCode as the tag. The bean type is written fully qualified even though
 * it is also imported.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.ListChoseInfoBean;
import com.alrirel.microschoolparent.Service.ListChoseInfoService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ListChoseInfoHttp {
    /**
     * The listener and requestCode are final because the anonymous Observer below captures them.
     */
    public void getListChoseInfo(String username, String id,Retrofit retrofit, final Interfacebace<com.alrirel.microschoolparent.Bean.ListChoseInfoBean> logindateback, final int requestCode) {
        ListChoseInfoService interfaceService = retrofit.create(ListChoseInfoService.class);
        Observable<com.alrirel.microschoolparent.Bean.ListChoseInfoBean> data = interfaceService.getListChoseInfosshow(id);
        // Pooled io threads do the work, and observeOn returns delivery to the main thread.
        data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.alrirel.microschoolparent.Bean.ListChoseInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(com.alrirel.microschoolparent.Bean.ListChoseInfoBean value) {
                        logindateback.onSucess(value, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The request code fills the errorCode slot of onError.
                        logindateback.onError(e, requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
