package com.alrirel.microschoolparent.net;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Adapts a Reactive Streams subscriber to a success/failure callback. Every parsed reply goes to
 * onSuccess whatever its result code, so the caller checks the code; a transport or parse error
 * goes to onFailure.
 */
public abstract class ApiSubscriberCallBack<T> implements Subscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        onFailure(t);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable t);
}
