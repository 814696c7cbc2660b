/*
 * Fetches the system message list and reports it as a SystemNoticeBean to the callback on the main
 * thread. The service call is built from the token and run on the io scheduler. Both success and
 * failure carry the caller's requests code.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.SystemNoticeBean;
import com.alrirel.microschoolparent.Service.SystemMessagelistService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SystemMessagelistHttp {
    public void getSystemMessagelist(String name, String token, Retrofit retrofit, final Interfacebace<SystemNoticeBean> callback, final int requests){
        // A new service proxy is created on each call from the supplied Retrofit instance, whose
        // base URL and converters decide where the request goes and how the body is parsed.
        SystemMessagelistService systemMessagelistService=retrofit.create(SystemMessagelistService.class);
        Observable<SystemNoticeBean> observable=systemMessagelistService.getSystemMessagelistService(token);
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<SystemNoticeBean>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(SystemNoticeBean systemNoticeBean) {
                          // This runs on the main thread, with requests passed through unchanged.
                          callback.onSucess(systemNoticeBean,requests);
                      }

                      @Override
                      public void onError(Throwable e) {
                            // The stream terminates after this, so the callback gets either one
                            // error or the success path, not both.
                            callback.onError(e,requests);
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }
}
