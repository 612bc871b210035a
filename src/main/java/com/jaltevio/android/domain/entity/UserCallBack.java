/*
 * Wraps a user-query response: a result string, one user with account and nickname, and the user's
 * devices. The nested DeviceBean, unlike its counterpart in Result, has a public no-argument
 * constructor and setters, so callers can build or edit entries themselves. Its ismanager is an
 * int.
 */
package com.jaltevio.android.domain.entity;

import java.util.List;

public class UserCallBack {
    private String result;
    private UserBean user;
    private List<DeviceBean> device;

    public String getResult() {
        return result;
    }

    public UserBean getUser() {
        return user;
    }

    public List<DeviceBean> getDevice() {
        return device;
    }

    @Override
    public String toString() {
        // Uses UserBean's toString, so account "a1" with nickname "n" and result "ok" prints
        // "result=ok user=a1/n". A null user prints "user=null".
        return "result=" + result + " user=" + user;
    }

    public static class UserBean {
        private String account;
        private String nickname;

        public String getAccount() {
            return account;
        }

        public String getNickname() {
            return nickname;
        }

        @Override
        public String toString() {
            return account + "/" + nickname;
        }
    }

    public static class DeviceBean {
        private String deviceID;
        private String deviceName;
        private String customName;
        private String account;
        private int ismanager;

        /**
         * Lets callers create an empty entry and fill it through the setters.
         */
        public DeviceBean() {
        }

        public String getDeviceID() {
            return deviceID;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public int getIsmanager() {
            return ismanager;
        }

        public void setIsmanager(int ismanager) {
            this.ismanager = ismanager;
        }

        @Override
        public String toString() {
            // Shows only the id and custom name, e.g. "d1/Kitchen".
            return deviceID + "/" + customName;
        }
    }
}
