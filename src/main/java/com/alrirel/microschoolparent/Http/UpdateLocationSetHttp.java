/*
 * Sends a schoolName with a token through UpdateLocationSetServic and reports the
 * UpdateLocationSetBean to the callback on the main thread. The request is subscribed on
 * Schedulers.newThread(), which starts a new thread per call instead of using the io pool.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.UpdateLocationSetBean;
import com.alrirel.microschoolparent.Service.UpdateLocationSetServic;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class UpdateLocationSetHttp {
    /**
     * Returns right away, and the server's answer arrives later through the callback.
     */
    public void getAddLocationSetshow(String name,String schoolName,String token,Retrofit retrofit, final Interfacebace<UpdateLocationSetBean> callback ,final int requests){
        UpdateLocationSetServic updateLocationSetService=retrofit.create(UpdateLocationSetServic.class);
        // schoolName comes before token, following getUpdateLocationSetService.
        Observable<UpdateLocationSetBean> observable=updateLocationSetService.getUpdateLocationSetService(schoolName,token);
        // Work moves to a new thread, and observeOn brings the result back to the main thread
        // before any callback runs.
        observable.subscribeOn(Schedulers.newThread())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<UpdateLocationSetBean>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(UpdateLocationSetBean addLocationSetBean) {
                          // The parameter named addLocationSetBean holds the UpdateLocationSetBean
                          // reply, and requests goes back unchanged.
                          callback.onSucess(addLocationSetBean, requests);
                      }

                      @Override
                      public void onError(Throwable e) {

                          // Errors reach the callback on the main thread, and no onSucess follows.
                          callback.onError(e, requests);
                      }

                      @Override
                      public void onComplete() {

                      }
                  });

    }
}
