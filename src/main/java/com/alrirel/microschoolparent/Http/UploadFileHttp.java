package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.UploadFileBean;
import com.alrirel.microschoolparent.Service.UploadFileService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

/**
 * Uploads one file; the reply goes to an Interfacebace callback on the main thread.
 */
public class UploadFileHttp {
    /**
     * The token body is not a part of the request: the upload service takes the files only, and
     * MyInterceptor adds the token to every call.
     */
    public void getUploadFileText(RequestBody token, MultipartBody.Part file, Retrofit retrofit, final Interfacebace<UploadFileBean> callback, final int requestCode) {
        UploadFileService service = retrofit.create(UploadFileService.class);
        Observable<UploadFileBean> data = service.getUploadFileService(file);
        data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadFileBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadFileBean value) {
                        callback.onSucess(value, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e, requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
