/*
 * Wraps the user service's account calls (login, registration, profile fetch and edit, account
 * change, and two ways to change the password) and reports each reply to a single ResultListener.
 * Each method queues its request asynchronously. login delivers a UserCallBack through
 * getUserResult; every other method delivers a Result through getResult. A successful HTTP
 * response passes its body on, while an error status or a network failure passes null. The
 * listener field is read when the reply arrives, so setListener has to run before that.
 */
package com.jaltevio.android.ui.model;

import android.util.Log;

import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.RetrofitClient;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.domain.service.UserService;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaltevio.android.utils.MD5Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserModel {
    private static final String TAG = UserModel.class.getSimpleName();
    private UserService userService;
    private ResultListener listener;

    /**
     * Unlike PowerModel, a failure here is thrown to the caller rather than caught, so the caller
     * decides what happens without a service.
     */
    public UserModel() throws Exception {
        userService = RetrofitClient.getInstance().create(UserService.class);
    }

    public void login(String account, String pwd) {
        Log.i(TAG, "account1:" + account);
        userService.login(account, pwd).enqueue(new Callback<UserCallBack>() {
            @Override
            public void onResponse(Call<UserCallBack> call, Response<UserCallBack> response) {
                Log.e(TAG, "onResponse:" + call.isExecuted());
                if (response.isSuccessful()) {
                    UserCallBack userCallBack = response.body();
                    // The listener's class name is logged to show which screen receives the login
                    // reply.
                    Log.i(TAG, "call:" + listener.getClass().getName() + " to:" + response.body()
                            .toString());
                    // An error status and a network failure both reach getUserResult as null, the
                    // same split the other methods use with getResult.
                    listener.getUserResult(userCallBack);
                } else {
                    Log.i(TAG, "response:" + response.toString());
                    listener.getUserResult(null);
                }
            }

            @Override
            public void onFailure(Call<UserCallBack> call, Throwable t) {
                Log.e(TAG, "onResponse" + t.toString());
                listener.getUserResult(null);
            }
        });
    }

    public void register(String account, String password, String identifyCode) {
        // register is the only method here that hashes the password, through MD5Utils.getMD5,
        // before sending. login, editpwd and editPSWNoIdentify forward theirs unchanged.
        String passwordMd5 = MD5Utils.getMD5(password);
        userService.register(account, passwordMd5, identifyCode).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    Result result = response.body();
                    Log.i(TAG, result.toString());
                    listener.getResult(result);
                } else {
                    listener.getResult(null);
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                listener.getResult(null);
            }
        });
    }

    /**
     * Replaces any earlier listener. All methods share it, so a screen that sets a new listener
     * also receives replies to requests made under the old one.
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * UsFragment reads the result code and the first user from the Result this delivers.
     */
    public void userDetail(String account) {
        userService.userDetail(account).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    Result result = response.body();
                    Log.i(TAG, "result:" + result.toString());
                    listener.getResult(result);
                } else {
                    listener.getResult(null);
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                listener.getResult(null);
            }
        });
    }

    /**
     * Unlike the other edit calls, the account is not a parameter; it is taken from the
     * application's current user bean, so getUserBean must return a bean when this is called.
     */
    public void userEdit(String nickname, String sex, String age, String
            area, String marks) {
        userService.userEdit(LinkApplication.getInstance().getUserBean().getAccount(), nickname,
                sex, age, area, marks).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    Result result = response.body();
                    Log.i(TAG, "result:" + result.toString());
                    listener.getResult(result);
                } else {
                    listener.getResult(null);
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                listener.getResult(null);
            }
        });
    }

    /**
     * Asks the service to change the login from account to newAccount, with identifyCode sent
     * alongside.
     */
    public void editLoginAccount(String account, String newAccount, String identifyCode) {
        userService.editLoginAccount(account, newAccount, identifyCode).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    Result result = response.body();
                    Log.i(TAG, "result:" + result.toString());
                    listener.getResult(result);
                } else {
                    listener.getResult(null);
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                listener.getResult(null);
            }
        });
    }

    /**
     * Sets a new password using an identifyCode instead of the old password.
     */
    public void editpwd(String account, String password, String identifyCode) {
        userService.editpwd(account, password, identifyCode).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    Result result = response.body();
                    Log.i(TAG, "result:" + result.toString());
                    listener.getResult(result);
                } else {
                    listener.getResult(null);
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                listener.getResult(null);
            }
        });
    }

    /**
     * Calls editpwd2 with the old and new password and no identifyCode.
     */
    public void editPSWNoIdentify(String account, String oldPsw, String newPsw) {
        userService.editpwd2(account, oldPsw, newPsw).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    Result result = response.body();
                    Log.i(TAG, "result:" + result.toString());
                    listener.getResult(result);
                } else {
                    listener.getResult(null);
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                listener.getResult(null);
            }
        });
    }

}
