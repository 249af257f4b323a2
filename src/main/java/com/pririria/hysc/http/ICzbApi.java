/*
 * Declares one Retrofit form POST, returned as an RxJava Observable, whose five fields carry
 * platformId, phone, app_key, timestamp and sign.
 */
package com.pririria.hysc.http;

import com.pririria.hysc.http.czbbean.AuthCodeBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ICzbApi {

    @FormUrlEncoded
    @POST("services/v3/begin/getSecretCode")
    Observable<AuthCodeBean> getAuthCode(@Field("platformId") int platformId,@Field("phone")String phone,@Field("app_key")String appKey,@Field("timestamp")String timestamp,@Field("sign")String sign);
}
