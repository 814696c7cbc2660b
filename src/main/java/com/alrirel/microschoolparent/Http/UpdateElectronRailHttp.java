/*
 * Sends an update for the ElectronRail record identified by Id, along with token and userId, and
 * passes the reply to the callback on the main thread. It subscribes on Schedulers.newThread(), so
 * each call starts its own thread rather than using the io pool.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.UpdateElectronRailBean;
import com.alrirel.microschoolparent.Service.UpdateElectronRailService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class UpdateElectronRailHttp {
    public void getUpdateElectronRailshow(String name,String Id,String token,String userId,Retrofit retrofit, final Interfacebace<UpdateElectronRailBean> callback, final int requests){
        UpdateElectronRailService updateElectronRailService=retrofit.create(UpdateElectronRailService.class);
        // Id, token and userId are passed in the same order the method receives them. They are all
        // Strings, so the order is kept only by the caller.
        Observable<UpdateElectronRailBean> observable=updateElectronRailService.getpdateElectronRailService(Id,token,userId);
        observable.subscribeOn(Schedulers.newThread())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<UpdateElectronRailBean>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(UpdateElectronRailBean electronRailBean) {
                            // This runs on the main thread, and requests identifies this update to
                            // the callback.
                            callback.onSucess(electronRailBean,requests);
                      }

                      @Override
                      public void onError(Throwable e) {

                          // Errors are delivered on the main thread with the same requests code,
                          // and the stream ends.
                          callback.onError(e,requests);
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }
}
