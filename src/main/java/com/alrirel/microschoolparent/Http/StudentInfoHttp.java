/*
 * Retrieves student information for a token and delivers the StudentInfoBean to the callback on
 * the main thread, while the io scheduler does the network work. The caller gets the response only
 * through the callback, because the method returns immediately.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.StudentInfoBean;
import com.alrirel.microschoolparent.Service.StudentInfoService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class StudentInfoHttp {

    public void getStudentInfoshow(String name, String token, Retrofit retrofit, final Interfacebace<StudentInfoBean> callback, final int requests) {
        StudentInfoService studentInfoService = retrofit.create(StudentInfoService.class);
        // Nothing is sent until subscribe is called in the next statement.
        Observable<StudentInfoBean> observable = studentInfoService.getStudentInfoService(token);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StudentInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StudentInfoBean StudentInfoBean) {
                        // requests is echoed back so the callback can tell which call produced
                        // this student data.
                        callback.onSucess(StudentInfoBean, requests);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure carries the same requests code, and no onNext follows an
                        // onError.
                        callback.onError(e, requests);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
