/*
 * Sends DeviceManageService requests for devices, members, alarms, modes, branches and power
 * settings, and reports results to one ResultListener. Most methods pass their arguments straight
 * to the service and route the call through send, which gives getResult the parsed Result, or null
 * on a network failure. queryModel expects a Contextual instead and reports it to getContextual.
 * Some methods read the signed-in account or the selected box from LinkApplication at call time,
 * so those need a logged-in user and a chosen device first. Non-successful HTTP replies are only
 * logged and never reach the listener. setListener must come before any request.
 */
package com.jaltevio.android.ui.model;

import android.util.Log;

import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.RetrofitClient;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.service.DeviceManageService;
import com.jaltevio.android.ui.view.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceManageModel {
    private static final String TAG = DeviceManageModel.class.getSimpleName();

    private ResultListener listener;
    private DeviceManageService service;

    public DeviceManageModel() {
        try {
            // If building the service throws, the error is only printed and service stays null.
            service = RetrofitClient.getInstance().create(DeviceManageService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void send(Call<Result> call) {
        // The same enqueue-and-report path as CommonModel. A successful reply with an empty body
        // reaches getResult as null, just like a failure.
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    Result result = response.body();
                    Log.i(TAG, "result:" + result);
                    listener.getResult(result);
                } else {
                    Log.i(TAG, "response:" + response);
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                listener.getResult(null);
            }
        });
    }

    /**
     * Read from application state on each call, so it follows whichever user is signed in at that
     * moment and depends on a user bean being set.
     */
    private static String account() {
        return LinkApplication.getInstance().getUserBean().getAccount();
    }

    /**
     * The box currently selected in the application. Reading it at call time means the methods
     * that use it always act on the device chosen most recently.
     */
    private static String boxID() {
        return LinkApplication.getInstance().getDevice().getDeviceID();
    }

    public void getMyDevice(String account) {
        send(service.getMyDevice(account));
    }

    public void getUserDeviceUsers() {
        // Takes no argument and uses the signed-in account.
        send(service.getUserDeviceUsers(account()));
    }

    public void userMarks(String account, String deviceID, String usermarks) {
        send(service.userMarks(account, deviceID, usermarks));
    }

    public void isUsedDevice(String deviceID) {
        send(service.isUsedDevice(deviceID));
    }

    public void getAlarm(String account) {
        send(service.getAlarm(account));
    }

    /**
     * Marks the alarm read (status "1").
     */
    public void updateAlarmStatus(String alarmID) {
        send(service.updateAlarmStatus(alarmID, "1"));
    }

    public void authorizeUser(String account, String deviceID, String oldmanager) {
        send(service.authorizeUser(account, deviceID, oldmanager));
    }

    public void lockUser(String account, String deviceID, String status) {
        send(service.lockUser(account, deviceID, status));
    }

    public void memberMarks(String accountA, String accountB, String bmark) {
        send(service.memberMarks(accountA, accountB, bmark));
    }

    public void getDeviceModel(String deviceID) {
        send(service.getDeviceModel(deviceID));
    }

    /**
     * Has its own callback because the reply type is Contextual, not Result. It reports to
     * getContextual, with null on a network failure, and logs non-successful replies without
     * telling the listener.
     */
    public void queryModel(String modelID) {
        service.queryModel(modelID).enqueue(new Callback<Contextual>() {
            @Override
            public void onResponse(Call<Contextual> call, Response<Contextual> response) {
                if (response.isSuccessful()) {
                    listener.getContextual(response.body());
                } else {
                    Log.i(TAG, "response:" + response);
                }
            }

            @Override
            public void onFailure(Call<Contextual> call, Throwable t) {
                listener.getContextual(null);
            }
        });
    }

    public void setModel(String deviceID, String modelID, String status) {
        send(service.setModel(deviceID, modelID, status));
    }

    /**
     * The new mode belongs to the current box (pid).
     */
    public void addModel(String modelName, String deviceIDs, String statuss, String starttimes, String endtimes) {
        // The device id, status and time strings are passed through exactly as given, so any
        // joining of several values into one string is done by the caller.
        send(service.addModel(boxID(), modelName, deviceIDs, statuss, starttimes, endtimes));
    }

    public void editModel(String modelID, String modelName, String deviceIDs, String statuss, String starttimes, String endtimes) {
        send(service.editModel(modelID, modelName, deviceIDs, statuss, starttimes, endtimes));
    }

    public void delModel(String modelID) {
        send(service.delModel(modelID));
    }

    public void getBranchList(String deviceID) {
        send(service.getBranchList(deviceID));
    }

    /**
     * deviceID is the branch; account and pid (current box) are supplied here.
     */
    public void editBranch(String deviceID, String nickName, String marks) {
        // Reads both the account and the box from application state at call time.
        send(service.editBranch(account(), boxID(), deviceID, nickName, marks));
    }

    /**
     * The service takes no productKey, so it is not sent.
     */
    public void addDevice(String account, String deviceID, String productKey, String deviceName) {
        // productKey is accepted only to keep the signature and has no effect on the request.
        send(service.addDevice(account, deviceID, deviceName));
    }

    public void removeDevice(String account, String deviceID) {
        send(service.removeDevice(account, deviceID));
    }

    public void setDef(String account, String deviceID) {
        send(service.setDef(account, deviceID));
    }

    public void editDeviceName(String account, String deviceID, String deviceName) {
        send(service.editDeviceName(account, deviceID, deviceName));
    }

    public void addDeviceUser(String account, String deviceID) {
        send(service.addDeviceUser(account, deviceID));
    }

    public void removeDeviceUser(String account, String deviceID) {
        send(service.removeDeviceUser(account, deviceID));
    }

    public void powerSwitch(String deviceID, String childID, String status) {
        send(service.powerSwitch(deviceID, childID, status));
    }

    public void getPowerSet() {
        // Fetches the power settings of the selected box.
        send(service.getPowerSet(boxID()));
    }

    public void editPowerSet(String currency_switch, String electricity_price, String alarm_switch, String electricity_alarm) {
        // All four settings are sent as strings exactly as given, for the box selected in
        // application state.
        send(service.editPowerSet(boxID(), currency_switch, electricity_price, alarm_switch, electricity_alarm));
    }

    /**
     * Replaces the single listener. Replies to requests already in flight go to whichever listener
     * is set when they arrive.
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
