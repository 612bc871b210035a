/*
 * Base screen for the app's activities. On creation it compares two screen heights from
 * CommonUtils, and when they match on Android 4.4 or later it makes the status and navigation bars
 * translucent so content draws behind them.
 */
package com.jaltevio.android.ui.act;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.jaltevio.android.utils.CommonUtils;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int virtualKeyHight = CommonUtils.getHasVirtualKey(this);
        int noHasVirtualKeyHight = CommonUtils.getNoHasVirtualKey(this);
        Log.i("BaseActivity", "virtualKeyHight:"+virtualKeyHight+" noHasVirtualKeyHight:"+noHasVirtualKeyHight);
        if(virtualKeyHight == noHasVirtualKeyHight){
            //说明没有虚拟按键
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //设置沉浸式状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // The navigation bar is made translucent only in this branch, where the two
                // heights are equal.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }

        }
    }


}
