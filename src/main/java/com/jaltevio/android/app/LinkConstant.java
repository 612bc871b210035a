/*
 * Shared constants: string result codes, the API base URL, and integer indices for three
 * fragments.
 */
package com.jaltevio.android.app;

public class LinkConstant {

    /**
     * Codes mix plain digits and "err"-prefixed strings, so compare them as strings, never as
     * parsed numbers.
     */
    public static final String SUCCESE = "0";
    public static final String BOX_NO_NET = "1";
    public static final String PARAM_NULL = "3";
    public static final String ACCOUNT_NO_EXIST = "err00003";
    public static final String PASSWORD_ERROR = "err00004";
    public static final String USER_FORBIDDEN = "err00005";
    public static final String USER_NO_EXIST = "-9";
    public static final String HOST_NAME = "https://api.example:8443/";
    // 首页fragment
    public static final int INDEX_FRAGMENT = 0;
    // 盒子列表fragment
    public static final int BOX_FRAGMENT = 1;
    //个人中心fragment
    public static final int US_FRAGMENT = 2;

}
