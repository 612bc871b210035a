/*
 * Declares the user account endpoints, mixing form-encoded POSTs, query GETs and one multipart
 * upload. Every Call's body becomes Result except login, which is parsed into UserCallBack.
 * Retrofit encodes form fields and query values, and a null argument leaves its field or parameter
 * out.
 */
package com.jaltevio.android.domain.service;

import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserService {

    // Calls that carry a password send it in a form body, so it is not part of any URL
    @FormUrlEncoded
    @POST("user/login.do")
    Call<UserCallBack> login(@Field("account") String account, @Field("password") String password);

    @FormUrlEncoded
    @POST("user/register.do")
    Call<Result> register(@Field("account") String account, @Field("password") String password, @Field("identifyCode") String identifyCode);

    @FormUrlEncoded
    @POST("user/editpwd.do")
    Call<Result> editpwd(@Field("account") String account, @Field("password") String password, @Field("identifyCode") String identifyCode);
    @FormUrlEncoded
    @POST("user/editpwd2.do")
    Call<Result> editpwd2(@Field("account") String account, @Field("oldpassword") String oldpassword, @Field("password") String password);
    @GET("user/detail.do")
    Call<Result> userDetail(@Query("account") String account);

    /**
     * Shares the user/edit.do path with editUser but sends nickname in the query string, whereas
     * editUser posts password in that slot as a form body.
     */
    @GET("user/edit.do")
    Call<Result> userEdit(@Query("account") String account, @Query("nickname") String nickname, @Query("sex") String sex,
                          @Query("age") String age, @Query("area") String area, @Query("marks") String marks);

    @FormUrlEncoded
    @POST("user/edit.do")
    Call<Result> editUser(@Field("account") String account, @Field("password") String password, @Field("sex") String sex,
                                      @Field("age") String age, @Field("area") String area, @Field("marks") String marks);

    /**
     * identifyCode and both accounts travel in the URL here, not in a form body.
     */
    @GET("user/editLoginAccount.do")
    Call<Result> editLoginAccount(@Query("account") String account, @Query("newAccount") String newAccount, @Query("identifyCode") String identifyCode);


    @Multipart
    @POST("user/portrait.do")
    Call<Result> portrait(@Query("account") String account, @Part MultipartBody.Part image);
}
