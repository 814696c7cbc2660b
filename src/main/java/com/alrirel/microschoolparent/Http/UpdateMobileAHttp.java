/*
 * Sends a phone number with a token through UpdateMobileAService and passes the UpdateMobileABean
 * reply to the callback on the main thread. The network call runs on the io scheduler, and the
 * method returns before it completes.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.UpdateMobileABean;
import com.alrirel.microschoolparent.Service.UpdateMobileAService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class UpdateMobileAHttp {
    public void getUpdateMobileA(String name, String phone, String token, Retrofit retrofit, final Interfacebace<UpdateMobileABean> callback , final int requests){
        UpdateMobileAService updateMobileAService=retrofit.create(UpdateMobileAService.class);
        // phone goes first and token second. Both are Strings, so a swap would not fail to
        // compile.
        Observable<UpdateMobileABean> observable=updateMobileAService.getUpdateMobileAService(phone,token);
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<UpdateMobileABean>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(UpdateMobileABean updateMobileABean) {
                          // This runs on the main thread, and requests tells a shared callback
                          // which request this reply belongs to.
                          callback.onSucess(updateMobileABean,requests);
                      }

                      @Override
                      public void onError(Throwable e) {
                          // Failures carry the same requests code, and the stream ends after this
                          // call.
                          callback.onError(e,requests);
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }
}
