/*
 * Wraps four exempt-disturb requests, each sent through its own Retrofit service interface, and
 * all of them report an UpdateExemptDisturbBean to the same kind of callback.
 * getUpdateExemptDisturbshow sends an id, end and start times, week and year.
 * getUpdateExemptDisturbshow01 sends the same values without year. The Week variant sends only
 * token, week and year, and the Delet variant sends id, token, week and year. Every method
 * subscribes on the io scheduler and observes on the main thread. No state is kept between calls,
 * so they can run in any order.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.UpdateExemptDisturbBean;
import com.alrirel.microschoolparent.Service.UpdateExemptDisturbDeletService;
import com.alrirel.microschoolparent.Service.UpdateExemptDisturbService;
import com.alrirel.microschoolparent.Service.UpdateExemptDisturbService01;
import com.alrirel.microschoolparent.Service.UpdateExemptDisturbWeekService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class UpdateExemptDisturbHttp {
    /**
     * The arguments go out as id, token, timeEnd, timeStart, week, year, with the end time before
     * the start time.
     */
    public void getUpdateExemptDisturbshow(String name, String id, String token, String timeEnd, String timeStart, String week, String year, Retrofit retrofit, final Interfacebace<UpdateExemptDisturbBean> callback,final int requests){
        UpdateExemptDisturbService updateExemptDisturbService=retrofit.create(UpdateExemptDisturbService.class);
        // All six are Strings in the order the service declares, so passing timeStart ahead of
        // timeEnd would still compile.
        Observable<UpdateExemptDisturbBean> observable=updateExemptDisturbService.getUpdateExemptDisturbService(id,token,timeEnd,timeStart,week,year);
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<UpdateExemptDisturbBean>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(UpdateExemptDisturbBean updateExemptDisturbBean) {
                          // All four methods use the same bean type, so requests is the only way
                          // for a shared callback to tell which request answered.
                          callback.onSucess(updateExemptDisturbBean,requests);
                      }

                      @Override
                      public void onError(Throwable e) {
                          // The error is delivered on the main thread, and the stream then ends.
                          callback.onError(e,requests);
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }

    /**
     * Needs no id. Only token, week and year reach UpdateExemptDisturbWeekService.
     */
    public void getUpdateExemptDisturbWeekshow(String name, String token, String week, String year, Retrofit retrofit, final Interfacebace<UpdateExemptDisturbBean> callback,final int requests){
        UpdateExemptDisturbWeekService updateExemptDisturbWeekService=retrofit.create(UpdateExemptDisturbWeekService.class);
        // token comes first here, unlike the other methods in this class, where id comes first.
        Observable<UpdateExemptDisturbBean> observable=updateExemptDisturbWeekService.getUpdateExemptDisturbWeekService(token,week,year);
        observable.subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<UpdateExemptDisturbBean>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(UpdateExemptDisturbBean updateExemptDisturbBean) {
                       // The result is delivered on the main thread with requests unchanged.
                       callback.onSucess(updateExemptDisturbBean,requests);
                   }

                   @Override
                   public void onError(Throwable e) {
                       callback.onError(e,requests);
                   }

                   @Override
                   public void onComplete() {

                   }
               });
    }

    /**
     * Sends id, token, week and year through UpdateExemptDisturbDeletService.
     */
    public void getUpdateExemptDisturbDeletWeekshow(String name, String id, String token, String week, String year, Retrofit retrofit , final  Interfacebace<UpdateExemptDisturbBean> callback, final int requests){
        UpdateExemptDisturbDeletService updateExemptDisturbDeletService=retrofit.create(UpdateExemptDisturbDeletService.class);
        // The order id, token, week, year must follow the service method, because every value is a
        // String.
        Observable<UpdateExemptDisturbBean> observable=updateExemptDisturbDeletService.getUpdateExemptDisturbDeletService(id,token,week,year);
        observable.subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new Observer<UpdateExemptDisturbBean>() {
                         @Override
                         public void onSubscribe(Disposable d) {

                         }

                         @Override
                         public void onNext(UpdateExemptDisturbBean updateExemptDisturbBean) {
                             // This uses the same callback type as the other three methods, so the
                             // requests code tells the caller which request replied.
                             callback.onSucess(updateExemptDisturbBean,requests);
                         }

                         @Override
                         public void onError(Throwable e) {
                             callback.onError(e,requests);
                         }

                         @Override
                         public void onComplete() {

                         }
                     });
    }

    /**
     * Same arguments as getUpdateExemptDisturbshow minus year, sent through
     * UpdateExemptDisturbService01.
     */
    public void getUpdateExemptDisturbshow01(String name, String id, String token, String timeEnd, String timeStart, String week, Retrofit retrofit, final Interfacebace<UpdateExemptDisturbBean> callback,final int requests){
        UpdateExemptDisturbService01 updateExemptDisturbService01=retrofit.create(UpdateExemptDisturbService01.class);
        // timeEnd again comes before timeStart, matching the order used by the year-taking method.
        Observable<UpdateExemptDisturbBean> observable=updateExemptDisturbService01.getUpdateExemptDisturbService01(id,token,timeEnd,timeStart,week);
        observable.subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new Observer<UpdateExemptDisturbBean>() {
                         @Override
                         public void onSubscribe(Disposable d) {

                         }

                         @Override
                         public void onNext(UpdateExemptDisturbBean updateExemptDisturbBean) {
                             // The parsed reply is delivered on the main thread with requests.
                             callback.onSucess(updateExemptDisturbBean,requests);
                         }

                         @Override
                         public void onError(Throwable e) {
                                // Failures end the stream and reach the callback on the main
                                // thread.
                                callback.onError(e,requests);
                         }

                         @Override
                         public void onComplete() {

                         }
                     });
    }
}
