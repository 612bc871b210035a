/*
 * Fetches a device's electricity usage for a month, a date, a year or the full year history, and
 * hands each reply to one shared ResultListener. Every method queues its request asynchronously. A
 * successful HTTP response passes its body to listener.getResult, while an error status or a
 * network failure passes null, so callers cannot tell those two apart. The listener is read when
 * the reply arrives, so setListener must be called before then, and a later setListener redirects
 * replies still pending.
 */
package com.jaltevio.android.ui.model;

import android.util.Log;

import com.jaltevio.android.domain.RetrofitClient;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.service.PowerService;
import com.jaltevio.android.ui.view.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PowerModel {
    private static final String TAG = PowerModel.class.getSimpleName();

    private ResultListener listener;
    private PowerService powerService;

    public PowerModel() {
        // If building the service throws, the stack trace is printed and powerService stays null.
        try {
            powerService = RetrofitClient.getInstance().create(PowerService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dateStr is passed through unchanged; this class does not check its format.
     */
    public void getMonthElectricity(String deviceUID, String dateStr) {
        powerService.getMonthElectricity(deviceUID, dateStr).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (response.isSuccessful()) {
                    Result result = response.body();
                    Log.i(TAG, result.toString());
                    listener.getResult(result);
                } else {
                    // Only this method logs the failed response before passing null.
                    Log.i(TAG, "response:" + response);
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
     * Same success and failure handling as getMonthElectricity, but calls getDateElectricity on
     * the service.
     */
    public void getDateElectricity(String deviceUID, String dateStr) {
        powerService.getDateElectricity(deviceUID, dateStr).enqueue(new Callback<Result>() {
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

    public void getYearElectricity(String deviceUID, String dateStr) {
        powerService.getYearElectricity(deviceUID, dateStr).enqueue(new Callback<Result>() {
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
     * Takes no date, unlike the other three queries.
     */
    public void getHistoryYearElectricity(String deviceUID) {
        powerService.getHistoryYearElectricity(deviceUID).enqueue(new Callback<Result>() {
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
     * Replaces any earlier listener. One listener serves all four queries, so two requests in
     * flight report to the same object in the order their replies arrive.
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
