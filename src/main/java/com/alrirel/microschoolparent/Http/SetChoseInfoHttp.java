/*
 * Requests information for the child chosen by ChildId and passes the parsed SetChoseInfoBean to
 * the callback on the main thread. The request runs on the io scheduler, and the method returns
 * before any response arrives.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.SetChoseInfoBean;
import com.alrirel.microschoolparent.Service.SetChoseInfoService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SetChoseInfoHttp {
    public void getSetChoseInfo(String name, String ChildId, String token, Retrofit retrofit,final Interfacebace<SetChoseInfoBean> callback , final int REQUESTS){
        SetChoseInfoService setChoseInfoService=retrofit.create(SetChoseInfoService.class);
        // ChildId goes first and token second. Both are Strings, so the compiler would not catch a
        // swap.
        Observable<SetChoseInfoBean> observable=setChoseInfoService.getSetChoseInfoshow(ChildId,token);
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<SetChoseInfoBean>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(SetChoseInfoBean setChoseInfoBean) {
                          // REQUESTS lets a shared callback know which request this body answers.
                          callback.onSucess(setChoseInfoBean,REQUESTS);
                      }

                      @Override
                      public void onError(Throwable e) {
                         // The same REQUESTS code reaches onError, so a failure can be matched to
                         // this child query.
                         callback.onError(e,REQUESTS);
                      }

                      @Override
                      public void onComplete() {

                      }
                  });

    }
}
