/*
 * Declares four GET endpoints for electricity figures of one device, returning Calls whose bodies
 * Gson parses into Result.
 */
package com.jaltevio.android.domain.service;

import com.jaltevio.android.domain.entity.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 电量信息
 */
public interface PowerService {

    @GET("power/getYearElectricity.do")
    Call<Result> getYearElectricity(@Query("deviceID") String deviceID, @Query("queryDate") String queryDate);

    @GET("power/getMonthElectricity.do")
    Call<Result> getMonthElectricity(@Query("deviceID") String deviceID, @Query("queryDate") String queryDate);

    @GET("power/getDateElectricity.do")
    Call<Result> getDateElectricity(@Query("deviceID") String deviceID, @Query("queryDate") String queryDate);

    /**
     * Unlike the other three, it takes no queryDate, so only deviceID goes into the query string.
     */
    @GET("power/getHistoryYearElectricity.do")
    Call<Result>  getHistoryYearElectricity(@Query("deviceID") String deviceID);

}
