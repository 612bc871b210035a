package com.jaltevio.android.domain.service;

import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserService {

    @GET("user/login.do")
    Call<UserCallBack> login(@Query("account") String account, @Query("password") String password);

    @GET("user/register.do")
    Call<Result> register(@Query("account") String account, @Query("password") String password, @Query("identifyCode") String identifyCode);

    @GET("user/editpwd.do")
    Call<Result> editpwd(@Query("account") String account, @Query("password") String password, @Query("identifyCode") String identifyCode);
    @GET("user/editpwd2.do")
    Call<Result> editpwd2(@Query("account") String account, @Query("oldpassword") String oldpassword, @Query("password") String password);
    @GET("user/detail.do")
    Call<Result> userDetail(@Query("account") String account);

    @GET("user/edit.do")
    Call<Result> userEdit(@Query("account") String account, @Query("nickname") String nickname, @Query("sex") String sex,
                          @Query("age") String age, @Query("area") String area, @Query("marks") String marks);

    @GET("user/edit.do")
    Call<Result> editUser(@Query("account") String account, @Query("password") String password, @Query("sex") String sex,
                                      @Query("age") String age, @Query("area") String area, @Query("marks") String marks);

    @GET("user/editLoginAccount.do")
    Call<Result> editLoginAccount(@Query("account") String account, @Query("newAccount") String newAccount, @Query("identifyCode") String identifyCode);


    @Multipart
    @POST("user/portrait.do")
    Call<Result> portrait(@Query("account") String account, @Part MultipartBody.Part image);
}
