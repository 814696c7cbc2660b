/*
 * Fetches school notices for a token and hands the result to the caller's callback on the Android
 * main thread. The request runs on an RxJava io thread, so the method returns at once. The outcome
 * arrives only through onSucess or onError, and each is tagged with the caller's REQUESTS code.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.SchoolNoticeBean;
import com.alrirel.microschoolparent.Service.SchoolNoticeService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SchoolNoticeHttp {
    public void getSchoolNotice(String name, String token, Retrofit retrofit, final Interfacebace<SchoolNoticeBean> callback , final int REQUESTS){
        SchoolNoticeService schoolNoticeService=retrofit.create(SchoolNoticeService.class);
        // Building the Observable sends nothing yet; the HTTP call is made only when subscribe
        // runs below.
        Observable<SchoolNoticeBean> observable=schoolNoticeService.getSchoolNoticeshow(token);
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<SchoolNoticeBean>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(SchoolNoticeBean state) {
                          // REQUESTS is passed back unchanged, so a single callback can tell this
                          // response apart from the other requests it handles.
                          callback.onSucess(state,REQUESTS);
                      }

                      @Override
                      public void onError(Throwable e) {
                          callback.onError(e,REQUESTS);
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }
}
