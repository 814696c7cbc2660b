/*
 * Fetches slideshow data and hands it to the callback on the main thread. The method takes no
 * token parameter. Instead it reads UsiApplication's shared token when the request is built, so a
 * token stored after this call is not used by this request. The network call runs on the io
 * scheduler.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.SlideshowBean;
import com.alrirel.microschoolparent.Service.SlideshowService;
import com.alrirel.microschoolparent.UsiApplication;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class SlideshowHttp {
    public void getSlideshow(Retrofit retrofit, final Interfacebace<SlideshowBean> callback , final int REQUESTS){
        SlideshowService slideshowService=retrofit.create(SlideshowService.class);
        // The token is read on the calling thread, when the service method is invoked and before
        // the io scheduler takes over.
        Observable<SlideshowBean> observable=slideshowService.getSlideshow(UsiApplication.getUisapplication().getSharedToken());
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<SlideshowBean>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(SlideshowBean slideshowBean) {
                          // This runs on the main thread, and REQUESTS identifies this result to
                          // the callback.
                          callback.onSucess(slideshowBean,REQUESTS);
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
