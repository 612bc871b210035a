/*
 * Holds process-wide state for the app: a static instance set in onCreate, the current device and
 * user beans, a list of open activities, and a LockPatternUtils built from this application.
 * attachBaseContext installs MultiDex before onCreate runs, so getInstance and getLockPatternUtils
 * return null until onCreate has run.
 */
package com.jaltevio.android.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.utils.LockPatternUtils;

import java.util.ArrayList;
import java.util.List;

public class LinkApplication extends Application {

    private static LinkApplication mInstance;
    private UserCallBack.DeviceBean device;
    private UserCallBack.UserBean user;
    public  List<Activity> activities = new ArrayList<>();
    private LockPatternUtils mLockPatternUtils;

    public static LinkApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mLockPatternUtils = new LockPatternUtils(this);
    }

    /**
     * Creates a placeholder device with empty account and ID on first use, so callers never get
     * null here.
     */
    public UserCallBack.DeviceBean getDevice() {
        if (device == null) {
            device = new UserCallBack.DeviceBean();
            device.setAccount("");
            device.setDeviceID("");
        }
        return device;
    }

    public void setDevice(UserCallBack.DeviceBean device) {
        this.device = device;
    }

    public UserCallBack.UserBean getUserBean() {
        return user;
    }

    public void setUser(UserCallBack.UserBean user){
        this.user = user;
    }

    public static LinkApplication from(Context context) {
        return (LinkApplication) context.getApplicationContext();
    }

    public LockPatternUtils getLockPatternUtils() {
        return mLockPatternUtils;
    }

    public void addActivity(Activity activity){
        // Finished activities are dropped here, so the list does not keep them alive.
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Walking from the end means remove(i) only shifts entries that have already been
            // checked, so none are skipped.
            if (activities.get(i).isFinishing()) {
                activities.remove(i);
            }
        }
        activities.add(activity);
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
        for (Activity activity : activities){
            activity.finish();
        }
    }

@Override
protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installed here, before onCreate, so classes in secondary dex files can load once onCreate
    // starts.
    MultiDex.install(base);
}
}
