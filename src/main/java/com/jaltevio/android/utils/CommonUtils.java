/*
 * Small static helpers: a password format check, two ways of reading the screen height, and the
 * app's version name from the package manager.
 */
package com.jaltevio.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public class CommonUtils {

    /**
     * Password rule of R.string.psw_warn: 6-16 letters or digits.
     */
    public static boolean isPSWOK(String psw) {
        // The whole string must match. "pass99" passes, while "ab!" (a symbol, three characters),
        // any five-character string and any seventeen-character string fail; null gives false.
        return psw != null && psw.matches("[A-Za-z0-9]{6,16}");
    }

    /**
     * Full screen height, including the navigation bar.
     */
    public static int getHasVirtualKey(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Screen height without the navigation bar.
     */
    public static int getNoHasVirtualKey(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string rather than null when the package lookup fails.
            return "";
        }
    }
}
