/*
 * Reads the telephone and disturb switch settings for a token and delivers them to the callback.
 * The network call runs on the io scheduler and the result is observed on the main thread. Because
 * of that, onSucess and onError never run on the background thread.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.TelephoneAndDisturbSwitchBean;
import com.alrirel.microschoolparent.Service.TelephoneAndDisturbSwitchService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class TelephoneAndDisturbSwitchHttp {
    public void getTelephoneAndDisturbSwitch(String name, String token, Retrofit retrofit, final Interfacebace<TelephoneAndDisturbSwitchBean> callback , final int requests){
        TelephoneAndDisturbSwitchService telephoneAndDisturbSwitchService=retrofit.create(TelephoneAndDisturbSwitchService.class);
        // The Observable is cold, so the request starts only when subscribe runs below, once per
        // subscription.
        Observable<TelephoneAndDisturbSwitchBean> observable=telephoneAndDisturbSwitchService.getTelephoneAndDisturbSwitchshow(token);
        observable.subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<TelephoneAndDisturbSwitchBean>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(TelephoneAndDisturbSwitchBean telephoneAndDisturbSwitchBean) {
                       // requests is handed back so a callback shared by several calls can tell
                       // that this body holds switch settings.
                       callback.onSucess(telephoneAndDisturbSwitchBean,requests);

                   }

                   @Override
                   public void onError(Throwable e) {
                       // Failures reach the callback on the main thread with the same requests
                       // code.
                       callback.onError(e,requests);
                   }

                   @Override
                   public void onComplete() {

                   }
               });
    }
}
