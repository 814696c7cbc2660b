/*
 * Loads school state data through a Retrofit service and reports it to an Interfacebace callback
 * on the main thread. The request is subscribed on Schedulers.newThread(), which starts a fresh
 * thread for each call instead of reusing the io pool. Results and failures both carry the
 * REQUESTS code.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.SchoolStateBean;
import com.alrirel.microschoolparent.Service.SchoolStateService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SchoolStateHttp {
    public void getSchoolState(String name, Retrofit retrofit, final Interfacebace<SchoolStateBean> callback , final int REQUESTS){
        SchoolStateService schoolStateService=retrofit.create(SchoolStateService.class);
        Observable<SchoolStateBean> observable=schoolStateService.getSchoolStateshow("");
        observable.subscribeOn(Schedulers.newThread())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<SchoolStateBean>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(SchoolStateBean schoolStateBean) {
                          // This runs on the main thread because of observeOn, so the callback can
                          // update views directly.
                          callback.onSucess(schoolStateBean,REQUESTS);
                      }

                      @Override
                      public void onError(Throwable e) {
                            // After onError the stream ends, so no onSucess follows for this
                            // request.
                            callback.onError(e,REQUESTS);
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }
}
