/*
 * Declares GET endpoints spread over the deviceManage/, device/ and model/ paths under HOST_NAME.
 * Every argument is a String sent as a URL query parameter under the name in its annotation, not
 * the Java parameter name, so addDeviceUser's key goes out as deviceID. Retrofit leaves out any
 * parameter whose value is null. Each method returns an unexecuted Call, and all but queryModel
 * have their body parsed into Result.
 */
package com.jaltevio.android.domain.service;

import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceManageService {

    /**
     * 获取设备默认子设备列表
     */
    @GET("deviceManage/myDevice.do")
    Call<Result> getMyDevice(@Query("account") String account);


    /**
     * 获取用户列表
     */
    @GET("deviceManage/getUserDeviceUsers.do")
    Call<Result> getUserDeviceUsers(@Query("account") String account);
    /**
     * Keyed only by deviceID, unlike getUserDeviceUsers, which is keyed by account.
     */
    @GET("deviceManage/queryDeviceUser.do")
    Call<Result> queryDeviceUser(@Query("deviceID") String deviceID);
    /**
     * The query name usermarks is all lower case, and the server receives exactly that spelling.
     */
    @GET("deviceManage/userMarks.do")
    Call<Result> userMarks(@Query("account") String account, @Query("deviceID") String deviceID, @Query("usermarks") String usermarks);

    @GET("device/isUsedDevice.do")
    Call<Result> isUsedDevice(@Query("deviceID") String deviceID);

    @GET("deviceManage/getAlarm.do")
    Call<Result> getAlarm(@Query("account") String account);
    @GET("deviceManage/updateAlarmStatus.do")
    Call<Result> updateAlarmStatus(@Query("alarmID") String alarmID, @Query("status") String status);

    @GET("deviceManage/authorizeUser.do")
    Call<Result> authorizeUser(@Query("account") String account, @Query("deviceID") String deviceID, @Query("oldmanager") String oldmanager);
    @GET("deviceManage/lockUser.do")
    Call<Result> lockUser(@Query("account") String account, @Query("deviceID") String deviceID, @Query("status") String status);

    /**
     * Query names are case-sensitive, so accountA, accountB and Bmark go out exactly as spelled.
     */
    @GET("deviceManage/memberMarks.do")
    Call<Result> memberMarks(@Query("accountA") String accountA, @Query("accountB") String accountB, @Query("Bmark") String Bmark);

    @GET("model/getDeviceModel.do")
    Call<Result> getDeviceModel(@Query("deviceID") String deviceID);
    /**
     * The only method here whose body is parsed into Contextual instead of Result, so its callback
     * type differs from the others.
     */
    @GET("model/queryModel.do")
    Call<Contextual> queryModel(@Query("modelID") String modelID);
    @GET("model/setModel.do")
    Call<Result> setModel(@Query("deviceID") String deviceID, @Query("modelID") String modelID, @Query("status") String status);
    /**
     * The plural values deviceIDs, statuss, starttimes and endtimes each travel as one query
     * string, so a model covering several devices needs its lists packed into single strings by
     * the caller before this call.
     */
    @GET("model/addModel.do")
    Call<Result> addModel(@Query("pid") String pid, @Query("modelName") String modelName, @Query("deviceIDs") String deviceIDs,
                        @Query("statuss") String statuss, @Query("starttimes") String starttimes, @Query("endtimes") String endtimes);
    /**
     * Takes the same packed fields as addModel but identifies the model by modelID instead of pid.
     */
    @GET("model/editModel.do")
    Call<Result> editModel(@Query("modelID") String modelID, @Query("modelName") String modelName, @Query("deviceIDs") String deviceIDs,
                          @Query("statuss") String statuss, @Query("starttimes") String starttimes, @Query("endtimes") String endtimes);
    @GET("model/delModel.do")
    Call<Result> delModel(@Query("modelID") String modelID);

    @GET("device/getBranchList.do")
    Call<Result> getBranchList(@Query("deviceID") String deviceID);

    @GET("device/editBranch.do")
    Call<Result> editBranch(@Query("account") String account,@Query("pid") String pid, @Query("deviceID") String deviceID, @Query("nickName") String nickName,  @Query("marks") String marks);

    /**
     * 绑定默认设备
     */
    @GET("deviceManage/addDevice.do")
    Call<Result> addDevice(@Query("account") String account, @Query("deviceID") String deviceID, @Query("deviceName") String deviceName);

    /**
     * 移除默认设备
     */
    @GET("deviceManage/removeDevice.do")
    Call<Result> removeDevice(@Query("account") String account, @Query("deviceID") String deviceID);
    /**
     * 设置默认设备
     */
    @GET("deviceManage/setDefaultDevice.do")
    Call<Result> setDef(@Query("account") String account, @Query("deviceID") String deviceID);

    /**
     * 修改设备名称
     */
    @GET("deviceManage/editDevice.do")
    Call<Result> editDeviceName(@Query("account") String account,@Query("deviceID") String deviceID, @Query("deviceName") String deviceName);
    /**
     * 绑定子设备
     */
    @GET("deviceManage/addDeviceUser.do")
    Call<Result> addDeviceUser(@Query("account") String account,@Query("deviceID") String key);

    /**
     * 移除子设备
     */
    @GET("deviceManage/removeDeviceUser.do")
    Call<Result> removeDeviceUser(@Query("account") String account,@Query("deviceID") String deviceID);

    /**
     * Sends deviceID, childID and status together in one query, and none of them is checked on the
     * client side.
     */
    @GET("device/powerSwitch.do")
    Call<Result> powerSwitch(@Query("deviceID") String deviceID, @Query("childID") String childID, @Query("status") String status);



    @GET("device/getPowerSet.do")
    Call<Result> getPowerSet(@Query("deviceID") String deviceID);
    /**
     * The snake_case names such as currency_switch and electricity_alarm go into the URL verbatim;
     * all five values are passed on each call, and a null one is left out of the URL.
     */
    @GET("device/editPowerSet.do")
    Call<Result> editPowerSet(@Query("deviceID") String deviceID, @Query("currency_switch") String currency_switch, @Query("electricity_price") String electricity_price, @Query("alarm_switch") String alarm_switch, @Query("electricity_alarm") String electricity_alarm);


}
