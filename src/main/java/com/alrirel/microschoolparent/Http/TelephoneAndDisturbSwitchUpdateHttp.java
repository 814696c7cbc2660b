/*
 * Sends an updated disturb switch value, DisturbSwitchString, with a token, and reports the
 * server's TelephoneAndDisturbSwitchUpdateBean to the callback. The request runs on the io
 * scheduler, and results arrive on the main thread. Both outcomes carry the requests code. The
 * method returns before the server answers, so the update is confirmed only when onSucess runs.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.TelephoneAndDisturbSwitchUpdateBean;
import com.alrirel.microschoolparent.Service.TelephoneAndDisturbSwitchUpdateService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class TelephoneAndDisturbSwitchUpdateHttp {
    public void getTelephoneAndDisturbSwitchUpdate(String name, String DisturbSwitchString, String token, Retrofit retrofit, final Interfacebace<TelephoneAndDisturbSwitchUpdateBean> callback , final int requests){
        // A fresh proxy for the update service is built from the given Retrofit instance each time
        // this method runs.
        TelephoneAndDisturbSwitchUpdateService telephoneAndDisturbSwitchUpdateService = retrofit.create(TelephoneAndDisturbSwitchUpdateService.class);
        // DisturbSwitchString comes before token to match the parameters of
        // getTelephoneAndDisturbSwitchUpdateshow on the update service.
        Observable<TelephoneAndDisturbSwitchUpdateBean> observable = telephoneAndDisturbSwitchUpdateService.getTelephoneAndDisturbSwitchUpdateshow(DisturbSwitchString,token);
        // Subscribing here is what sends the update; without it the Observable would never make
        // the call.
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<TelephoneAndDisturbSwitchUpdateBean>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(TelephoneAndDisturbSwitchUpdateBean telephoneAndDisturbSwitchUpdateBean) {
                          // Delivered on the main thread, with requests unchanged, so the caller
                          // can tie the reply to this update.
                          callback.onSucess(telephoneAndDisturbSwitchUpdateBean,requests);
                      }

                      @Override
                      public void onError(Throwable e) {
                          // If the update fails, the error arrives here instead, and the stream
                          // ends.
                          callback.onError(e,requests);
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }
}
