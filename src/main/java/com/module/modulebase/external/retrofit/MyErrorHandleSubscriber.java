/*
 * RxJava observer base that turns HTTP error responses into ordinary onNext calls. The error body
 * is logged, parsed with Gson as a BaseResponse and passed to onNext. A subclass overriding onNext
 * therefore sees server error envelopes the same way as successful ones. Throwables other than
 * HttpException are dropped without any callback.
 */
package com.module.modulebase.external.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.module.modulebase.commons.log.SWLog;
import com.module.modulebase.http.model.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class MyErrorHandleSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {     //HTTP错误
            try {
                ResponseBody apiErrorModelBody = ((HttpException) e).response().errorBody();
                // With no error body, the subscriber gets no callback at all.
                if (null == apiErrorModelBody) return;
                String apiErrorModelBodyStr = apiErrorModelBody.string();

                SWLog.e(SWLog.TAG,  apiErrorModelBodyStr);
                // The cast is unchecked, so T must accept a BaseResponse or the subclass's onNext
                // throws ClassCastException.
                onNext((T) new Gson().fromJson(apiErrorModelBodyStr, BaseResponse.class));
            }catch (IOException | JsonParseException ioe){
                // An unreadable body, or one that is not the envelope (an HTML error page),
                // produces no onNext call either.

                ioe.printStackTrace();
            }
        }
    }


    @Override
    public void onNext(T t) {

    }
}
