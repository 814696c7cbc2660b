/*
 * Loads a system list for the given token and passes the SystemListBean to the callback. The
 * request is subscribed on the io scheduler and observed on the Android main thread, so the
 * callback runs where UI updates are allowed.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.SystemListBean;
import com.alrirel.microschoolparent.Service.SystemListService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SystemListHttp {
    public void getSystemlist(String name, String token, Retrofit retrofit, final Interfacebace<SystemListBean> callback , final int requests){
        SystemListService systemListService=retrofit.create(SystemListService.class);
        // Retrofit builds the HTTP request from the declaration of getSystemListService, and the
        // token is its only argument.
        Observable<SystemListBean> observable=systemListService.getSystemListService(token);
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<SystemListBean>() {
                      @Override
                      public void onSubscribe(Disposable d) {


                      }

                      @Override
                      public void onNext(SystemListBean systemListBean) {
                          // The parsed body is returned together with the unchanged requests code.
                          callback.onSucess(systemListBean,requests);

                      }

                      @Override
                      public void onError(Throwable e) {
                          // Any error the Observable signals reaches the callback here, on the
                          // main thread.
                          callback.onError(e,requests);
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }
}
