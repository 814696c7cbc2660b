/*
 * Sends a username and a password to LoginService and reports the login response or failure to an
 * Interfacebace listener on the main thread, tagged with requestCode.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.LoginBean;
import com.alrirel.microschoolparent.Service.LoginService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class LoginHttp {
    public void getLogin(String username, String password, Retrofit retrofit, final Interfacebace<LoginBean> logindateback, final int requestCode) {
        LoginService loginService = retrofit.create(LoginService.class);
        // Both credentials are passed as given, with no trimming or validation here.
        Observable<LoginBean> data = loginService.getLoginService(username, password);
        // Each login starts on its own new thread and reports on the main thread.
        data.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginBean value) {
                        logindateback.onSucess(value, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures of the call reach the listener here with the
                        // same requestCode.
                        logindateback.onError(e, requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
