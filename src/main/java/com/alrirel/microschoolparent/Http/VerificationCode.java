/*
 * Asks VerificationCodeService for a code for one mobile number and reports the parsed reply to
 * Interfacebace on the main thread, tagged with the caller's requestCode.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.VerificationCodeBean;
import com.alrirel.microschoolparent.Service.VerificationCodeService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * Asks the server to send a login code to a mobile number; the reply goes to an Interfacebace
 * callback on the main thread.
 */
public class VerificationCode {
    /**
     * mobile is sent exactly as given, with no check on its format. The result comes later through
     * callback, not as a return value.
     */
    public void getVerificationCode(String mobile, Retrofit retrofit, final Interfacebace<VerificationCodeBean> callback, final int requestCode) {
        VerificationCodeService service = retrofit.create(VerificationCodeService.class);
        Observable<VerificationCodeBean> data = service.getCodeService(mobile);
        // The request runs on the io scheduler, and onNext and onError are delivered on the main
        // thread.
        data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerificationCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VerificationCodeBean value) {
                        callback.onSucess(value, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of any kind arrive here with the same requestCode that a
                        // success would carry.
                        callback.onError(e, requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
