/*
 * Sends the account-related CommonService requests, such as verification codes, feedback and the
 * safety check, and reports each outcome to one ResultListener. Each public method builds a
 * Retrofit call and hands it to send. send enqueues the call and passes the parsed Result to
 * getResult. setListener has to be called before any request, because both callbacks call the
 * listener without checking it. A non-successful HTTP reply is only logged and the listener hears
 * nothing, while a network failure delivers null.
 */
package com.jaltevio.android.ui.model;

import android.util.Log;

import com.jaltevio.android.domain.RetrofitClient;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.service.CommonService;
import com.jaltevio.android.ui.view.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonModel {
    private static final String TAG = CommonModel.class.getSimpleName();

    private ResultListener listener;
    private CommonService service;

    public CommonModel() {
        try {
            // If building the service throws, the exception is only printed and service stays null
            // for the model's lifetime.
            service = RetrofitClient.getInstance().create(CommonService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void send(Call<Result> call) {
        // Runs asynchronously. Retrofit on Android delivers these callbacks on the main thread by
        // default, so the listener may touch views.
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    Result result = response.body();
                    Log.i(TAG, "result:" + result);
                    // A successful reply with an empty body reaches the listener as null, the same
                    // value used for failures.
                    listener.getResult(result);
                } else {
                    Log.i(TAG, "response:" + response);
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // The Throwable is dropped, so the listener can tell a failure only by the null
                // result.
                listener.getResult(null);
            }
        });
    }

    public void identifyCode(String account) {
        send(service.identifyCode(account));
    }

    public void identifyCodeRe(String account) {
        send(service.identifyCodeRe(account));
    }

    public void checkIdentifyCode(String account, String identifyCode) {
        send(service.checkIdentifyCode(account, identifyCode));
    }

    public void addFeedBack(String account, String content) {
        send(service.addFeedBack(account, content));
    }

    public void safeCheck(String account) {
        send(service.safeCheck(account));
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
