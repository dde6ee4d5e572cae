/*
 * Handler for RxJava retryWhen. Each error from upstream becomes a timer of delaySeconds, and the
 * timer's emission resubscribes, until maxRetries retries are used up; the next error is then
 * passed on. retryCount lives in the instance and counts every error this instance sees.
 */
package com.module.modulebase.http.engine;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 请求出错时重试：最多 maxRetries 次，每次间隔 delaySeconds 秒
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final int delaySeconds;
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                // Pre-increment: with maxRetries 3, errors one to three each wait and retry, and
                // the fourth ends the stream with that error.
                if (++retryCount <= maxRetries) {
                    return Observable.timer(delaySeconds, TimeUnit.SECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
