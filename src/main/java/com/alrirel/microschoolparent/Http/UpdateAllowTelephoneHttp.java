/*
 * Sends a phone number and a user id with a token through UpdateAllowTelephoneService and delivers
 * the UpdateAllowTelephoneBean reply to the callback on the main thread. The call made is
 * getUpdateAllowTelephoneService, whatever the method's own name suggests. The network work runs
 * on the io scheduler.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.UpdateAllowTelephoneBean;
import com.alrirel.microschoolparent.Service.UpdateAllowTelephoneService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class UpdateAllowTelephoneHttp {
    public void getListMessageNewIn(String name, String phone, String userId, String token, Retrofit retrofit, final Interfacebace<UpdateAllowTelephoneBean> callback , final int requests){
        UpdateAllowTelephoneService updateAllowTelephoneService=retrofit.create(UpdateAllowTelephoneService.class);
        // The three Strings go in the order phone, userId, token. A swap would still compile and
        // send the wrong fields.
        Observable<UpdateAllowTelephoneBean> observable=updateAllowTelephoneService.getUpdateAllowTelephoneService(phone,userId,token);
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<UpdateAllowTelephoneBean>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(UpdateAllowTelephoneBean listMessageBean) {
                          // The parameter named listMessageBean holds the UpdateAllowTelephoneBean
                          // reply, and requests goes back unchanged.
                          callback.onSucess(listMessageBean,requests);
                      }

                      @Override
                      public void onError(Throwable e) {
                          // Failures arrive on the main thread with the same requests code.
                          callback.onError(e,requests);
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }
}
