/*
 * Routes each response to onSuccess or onFailure by its result code, and routes stream errors to
 * onFailure with a local code.
 */
package com.alrirel.microschoolparent.net;

import android.text.TextUtils;

import com.alrirel.microschoolparent.Bean.CallBackBean;
import com.alrirel.microschoolparent.Bean.ResultBean;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class SubscriberCallBack<T extends CallBackBean> implements Subscriber<T> {
    public static final String LOCAL_ERROR = "8080";
    private static final String OK_CODE = "0";

    @Override
    public void onSubscribe(Subscription s) {
        // Unbounded demand, so every item the upstream emits is delivered.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        // A response with a null result reaches neither callback; TextUtils.equals is null-safe,
        // so a null code counts as failure.
        if (t.getResult() != null) {
            if (TextUtils.equals(OK_CODE, t.getResult().getCode())) {
                onSuccess(t);
            } else {
                onFailure(t.getResult());
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        ResultBean resultBean = new ResultBean();
        // LOCAL_ERROR marks failures that came from the stream rather than from a server response.
        resultBean.setCode(LOCAL_ERROR);
        resultBean.setMsg(t.getMessage());
        onFailure(resultBean);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(ResultBean t);


}
