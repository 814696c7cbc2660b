/*
 * Wraps one paged Retrofit call that returns the parsed AlertLogallBean to an Interfacebace
 * callback on the main thread.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.AlertLogallBean;
import com.alrirel.microschoolparent.Service.AlertLogServic;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AlertLogHttp {

    /**
     * The page number and page size are passed as strings, in that order, to getAlertLogService.
     * The request runs on a new thread, and requestId is echoed with either outcome so a caller
     * can tell pages apart.
     */
    public void getAlertLogshow(String url, String pageNumber, String pageSize, Retrofit retrofit, final Interfacebace<AlertLogallBean> callback, final  int requestId){
        AlertLogServic alertLogServic =retrofit.create(AlertLogServic.class);
        alertLogServic.getAlertLogService(pageNumber,pageSize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlertLogallBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AlertLogallBean alertLogallBean) {
                        // One reply gives one onSucess; a failure calls onError instead.
                        callback.onSucess(alertLogallBean,requestId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e,requestId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });;
    }

}
