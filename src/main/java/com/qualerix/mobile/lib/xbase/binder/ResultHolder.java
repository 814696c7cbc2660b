/*
 * Lets one thread wait, up to a timeout, for a value that another thread sets once. A latch with a
 * count of one both signals that the value has arrived and marks it as taken.
 */
package com.qualerix.mobile.lib.xbase.binder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 等待单个结果值的辅助类，结果值只能被设置一次
 * </p>
 */
public final class ResultHolder<E> {
    private E value;
    private final CountDownLatch latch = new CountDownLatch(1);

    private final Object lock = new Object();

    /**
     * 设置结果值
     *
     * @param value 结果值
     */
    void setValue(E value) {
        synchronized (lock) {
            // Only the first setValue stores its value; later calls see a count of zero and are
            // ignored. The lock makes the check and countDown one step, so two setters cannot both
            // write.
            if (latch.getCount() > 0) {
                this.value = value;
                latch.countDown();
            }
        }
    }

    /**
     * 在超时时间内等待结果值，超时或被中断时返回默认值
     * @return 结果值
     */
    E awaitValue(E defaultValue, long timeoutMillis) {
        try {
            if (latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                // The value is written before countDown, and countDown happens-before a successful
                // await returns, so this read sees the stored value.
                return value;
            } else {
                return defaultValue;
            }
        } catch (InterruptedException e) {
            return defaultValue;
        }
    }
}
