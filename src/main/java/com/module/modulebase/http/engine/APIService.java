/*
 * Retrofit endpoint declarations, turned into RxJava Observables by the client's call adapter.
 * requestListSample sends type as a GET query parameter and expects a BaseResponse parameterized
 * with a list of BaseResponse.
 */
package com.module.modulebase.http.engine;

import com.module.modulebase.http.model.BaseResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import io.reactivex.Observable;

public interface APIService {
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("api/sports/settledin/queryTypeArr")
    Observable<BaseResponse<List<BaseResponse>>>  requestListSample(@Query("type") String type);

}
