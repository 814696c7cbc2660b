/*
 * Sends a type value with a token through SendCautionService and delivers the SendCautionBean
 * response to the callback. The network work runs on the io scheduler, and both callbacks run on
 * the main thread. Each is tagged with REQUESTS so the caller can route it.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.SendCautionBean;
import com.alrirel.microschoolparent.Service.SendCautionService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SendCautionHttp {
    public void getSendCautionshow(String name,String type,String token,Retrofit retrofit, final Interfacebace<SendCautionBean> callback,final int REQUESTS){
        SendCautionService sendCautionService=retrofit.create(SendCautionService.class);
        // The order is type then token, matching the service method. Both are Strings, so a swap
        // would still compile and send the wrong values.
        Observable<SendCautionBean> observable=sendCautionService.getSendCautionService(type,token);
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<SendCautionBean>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(SendCautionBean listAccountBeans) {
                          callback.onSucess(listAccountBeans,REQUESTS);
                      }

                      @Override
                      public void onError(Throwable e) {
                        // Errors also arrive on the main thread, and the stream ends after this
                        // call.
                        callback.onError(e,REQUESTS);
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }
}
