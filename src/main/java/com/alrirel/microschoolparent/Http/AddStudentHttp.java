/*
 * Wraps one Retrofit call that sends a student's name, relation, telephone, IMEI and IMSI and
 * returns the parsed AddStudentBean to an Interfacebace callback on the main thread.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.AddStudentBean;
import com.alrirel.microschoolparent.Service.AddStudentService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class AddStudentHttp {

    /**
     * The five values go to getaddStudentService in the order name, relation, telephone, imei,
     * imsi, so changing the service signature means changing this call too. The request runs on
     * the io scheduler.
     */
    public void getAddStudent(String url, String name, String relation, String telephone, String imei , String imsi, Retrofit retrofit, final Interfacebace<AddStudentBean> callback, final  int requestId){
        AddStudentService mAddStudentService =retrofit.create(AddStudentService.class);
        mAddStudentService.getaddStudentService(name,relation,telephone,imei,imsi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddStudentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddStudentBean addStudentBean) {
                        callback.onSucess(addStudentBean,requestId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors carry the original requestId; onSubscribe and onComplete do
                        // nothing.
                        callback.onError(e,requestId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
