/*
 * Queries track data for the item identified by ShowID and hands the TrackQueryBean to the
 * callback on the main thread. The request itself runs on the io scheduler.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.TrackQueryBean;
import com.alrirel.microschoolparent.Service.TrackQueryService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class TrackQueryHttp {
    public void getTrackQueryshow(String name, String ShowID, String token, Retrofit retrofit, final Interfacebace<TrackQueryBean> callback , final int requests){

        TrackQueryService trackQueryService=retrofit.create(TrackQueryService.class);
        // ShowID comes before token to match getTrackQueryService. Both are Strings, so the
        // compiler does not check their order.
        Observable<TrackQueryBean> observable=trackQueryService.getTrackQueryService(ShowID,token);
        observable.subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<TrackQueryBean>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(TrackQueryBean trackQueryBean) {
                       // The parsed track data goes back with requests unchanged.
                       callback.onSucess(trackQueryBean,requests);

                   }

                   @Override
                   public void onError(Throwable e) {
                          // Errors reach the callback on the main thread and end the stream.
                          callback.onError(e,requests);
                   }

                   @Override
                   public void onComplete() {

                   }
               });
    }
}
