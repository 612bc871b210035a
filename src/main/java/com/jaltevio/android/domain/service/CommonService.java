/*
 * Declares six GET endpoints, each sending its arguments as URL query parameters and returning an
 * unexecuted Call whose body Gson parses into Result.
 */
package com.jaltevio.android.domain.service;

import com.jaltevio.android.domain.entity.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommonService {

    @GET("common/identifyCode.do")
    Call<Result> identifyCode(@Query("account") String account);

    @GET("common/identifyCode2.do")
    Call<Result> identifyCodeRe(@Query("account") String account);

    @GET("common/checkIdentifyCode.do")
    Call<Result> checkIdentifyCode(@Query("account") String account, @Query("identifyCode") String identifyCode);

    @GET("feedBack/add.do")
    Call<Result> addFeedBack(@Query("account") String account, @Query("content") String content);

    @GET("common/safeCheck.do")
    Call<Result> safeCheck(@Query("account") String account);

    /**
     * message travels in the query string, so Retrofit URL-encodes it, and a null argument drops
     * the parameter entirely.
     */
    @GET("common/msggate2.do")
    Call<Result> registerCode(@Query("account") String account,@Query("message") String message);

}
