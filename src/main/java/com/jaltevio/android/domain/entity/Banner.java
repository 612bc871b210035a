/*
 * Holds a single int, localUrl, readable only through its getter.
 */
package com.jaltevio.android.domain.entity;

public class Banner {
    private int localUrl;

    public int getLocalUrl() {
        return localUrl;
    }
}
