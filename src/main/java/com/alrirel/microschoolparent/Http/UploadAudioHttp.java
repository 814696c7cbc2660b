/*
 * Sends recorded audio to an upload service as multipart parts and hands the parsed
 * UploadAudioBean back through Interfacebace. Each method builds the service from the Retrofit it
 * is given, runs the call on the io scheduler and delivers the result on the main thread. Success
 * and failure both carry the caller's requestCode, so one callback can serve several requests.
 */
package com.alrirel.microschoolparent.Http;

import com.alrirel.microschoolparent.Bean.UploadAudioBean;
import com.alrirel.microschoolparent.Service.UploadAudioService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

/**
 * Uploads recordings, one part or several in one request; the reply goes to an Interfacebace
 * callback on the main thread.
 */
public class UploadAudioHttp {
    /**
     * The token body is not a part of the request: the upload service takes the files only, and
     * MyInterceptor adds the token to every call.
     */
    public void getUpdateMobileText(RequestBody token, MultipartBody.Part file, Retrofit retrofit, final Interfacebace<UploadAudioBean> callback, final int requestCode) {
        // retrofit.create builds a new service proxy on every call; the base URL and HTTP client
        // come from the Retrofit the caller passes.
        UploadAudioService service = retrofit.create(UploadAudioService.class);
        Observable<UploadAudioBean> data = service.getUploadAudioService(file);
        // subscribeOn moves the network work onto the io pool and observeOn moves delivery to the
        // main thread, so the callback may update views.
        data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadAudioBean>() {
                    // The Disposable is not kept, so nothing here cancels the request once it has
                    // started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadAudioBean value) {
                        // requestCode goes back unchanged so the callback can tell which request
                        // answered.
                        callback.onSucess(value, requestCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP and parsing failures all arrive here as one Throwable,
                        // with the same requestCode a success would carry.
                        callback.onError(e, requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as the single-part method, but every part in the list goes in one request and one
     * reply covers them all.
     */
    public void getUploadAllFileText(RequestBody token, List<MultipartBody.Part> files, Retrofit retrofit, final Interfacebace<UploadAudioBean> callback, final int requestCode) {
        UploadAudioService service = retrofit.create(UploadAudioService.class);
        Observable<UploadAudioBean> data = service.getUploadAllAudioService(files);
        data.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadAudioBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadAudioBean value) {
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
