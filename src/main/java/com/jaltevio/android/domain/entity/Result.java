/*
 * Wraps one response in a single class: a result string plus one list per kind of record, covering
 * users, devices, models, alarms, settings and electricity totals by day, month, year and branch.
 * The class never assigns its list fields, so a getter returns null for any kind of record that
 * was not filled from outside. Most nested beans are read-only holders. The few setters exist for
 * status, switch, time and power values, so callers can change those in place after the object is
 * filled.
 */
package com.jaltevio.android.domain.entity;

import java.util.List;
import java.util.Objects;

public class Result {
    /**
     * The only field that toString reports.
     */
    private String result;
    private List<ChildBean> child;
    private List<UserBean> user;
    private List<DeviceBean> device;
    private List<DevicesBean> devices;
    private List<ModelBean> model;
    private List<AlarmBean> alarm;
    /**
     * The name is spelt as it stands, and the getter follows that spelling. SettiingBean repeats
     * PowerSetBean's two fields and adds two alarm fields.
     */
    private List<SettiingBean> settiing;
    private List<PowerSetBean> powerSet;
    private List<EachDateElectricityBean> eachDateElectricity;
    private List<EachMonthElectricityBean> eachMonthElectricity;
    private List<EachYearElectricityBean> eachYearElectricity;
    private List<TotalElectricityBean> totalElectricity;
    private List<BranchElectricityBean> branchElectricity;

    public String getResult() {
        return result;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public List<DeviceBean> getDevice() {
        return device;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public List<ModelBean> getModel() {
        return model;
    }

    public List<AlarmBean> getAlarm() {
        return alarm;
    }

    public List<SettiingBean> getSettiing() {
        return settiing;
    }

    public List<PowerSetBean> getPowerSet() {
        return powerSet;
    }

    public List<EachDateElectricityBean> getEachDateElectricity() {
        return eachDateElectricity;
    }

    public List<EachMonthElectricityBean> getEachMonthElectricity() {
        return eachMonthElectricity;
    }

    public List<EachYearElectricityBean> getEachYearElectricity() {
        return eachYearElectricity;
    }

    public List<TotalElectricityBean> getTotalElectricity() {
        return totalElectricity;
    }

    public List<BranchElectricityBean> getBranchElectricity() {
        return branchElectricity;
    }

    @Override
    public String toString() {
        // Leaves out every list, so logging a Result shows only its result string, e.g.
        // "result=null" when it is unset.
        return "result=" + result;
    }

    /**
     * One device row carrying names, marks, a branch switch, an alarm type, a time range and the
     * latest power, voltage and current readings, all held as strings apart from the two ints.
     */
    public static class ChildBean {
        private String deviceID;
        private String deviceName;
        private String customName;
        private String marks;
        private String modelName;
        private int branch_switch;
        private int alarmType;
        private String startTime;
        private String endTime;
        private String power;
        private String voltage;
        private String current;

        public String getDeviceID() {
            return deviceID;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getCustomName() {
            return customName;
        }

        public String getMarks() {
            return marks;
        }

        public String getModelName() {
            return modelName;
        }

        public int getBranch_switch() {
            return branch_switch;
        }

        /**
         * One of three setters here. All three change fields that equals and hashCode read.
         */
        public void setBranch_switch(int branch_switch) {
            this.branch_switch = branch_switch;
        }

        public int getAlarmType() {
            return alarmType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPower() {
            return power;
        }

        public String getVoltage() {
            return voltage;
        }

        public String getCurrent() {
            return current;
        }

        /**
         * Two beans are equal only when all twelve fields match. Strings are compared with
         * Objects.equals, so two null values count as equal. instanceof lets a subclass instance
         * compare equal as well.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ChildBean)) return false;
            ChildBean b = (ChildBean) o;
            return branch_switch == b.branch_switch && alarmType == b.alarmType
                    && Objects.equals(deviceID, b.deviceID) && Objects.equals(deviceName, b.deviceName)
                    && Objects.equals(customName, b.customName) && Objects.equals(marks, b.marks)
                    && Objects.equals(modelName, b.modelName) && Objects.equals(startTime, b.startTime)
                    && Objects.equals(endTime, b.endTime) && Objects.equals(power, b.power)
                    && Objects.equals(voltage, b.voltage) && Objects.equals(current, b.current);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the fields that equals compares, which keeps the two consistent.
            // Calling one of the setters on a bean already stored in a hash-based collection
            // changes its hash, so that collection may no longer find it.
            return Objects.hash(deviceID, deviceName, customName, marks, modelName, branch_switch,
                    alarmType, startTime, endTime, power, voltage, current);
        }
    }

    /**
     * Profile fields for one account, with age held as a string rather than a number.
     */
    public static class UserBean {
        private String account;
        private String nickname;
        private String sex;
        private String age;
        private String area;
        private String marks;
        private String portrait;

        public String getAccount() {
            return account;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getArea() {
            return area;
        }

        public String getMarks() {
            return marks;
        }

        public String getPortrait() {
            return portrait;
        }
    }

    /**
     * Unlike DevicesBean, this holds ismanager as a String and has no nested user list.
     */
    public static class DeviceBean {
        private String deviceID;
        private String deviceName;
        private String customName;
        private String account;
        private String ismanager;
        private String isdefault;

        public String getDeviceID() {
            return deviceID;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getCustomName() {
            return customName;
        }

        public String getAccount() {
            return account;
        }

        public String getIsmanager() {
            return ismanager;
        }

        public String getIsdefault() {
            return isdefault;
        }
    }

    /**
     * One device together with its users. Here ismanager is an int, unlike the String in
     * DeviceBean.
     */
    public static class DevicesBean {
        private String deviceID;
        private String customName;
        private String bmark;
        private int ismanager;
        private List<UsersBean> users;

        public String getDeviceID() {
            return deviceID;
        }

        public String getCustomName() {
            return customName;
        }

        public String getBmark() {
            return bmark;
        }

        public int getIsmanager() {
            return ismanager;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        /**
         * A user's membership of one device. Only status is writable.
         */
        public static class UsersBean {
            private String account;
            private String portrait;
            private String usermarks;
            private String bmark;
            private int ismanager;
            private String ispromise;
            private String status;

            public String getAccount() {
                return account;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getUsermarks() {
                return usermarks;
            }

            public String getBmark() {
                return bmark;
            }

            public int getIsmanager() {
                return ismanager;
            }

            public String getIspromise() {
                return ispromise;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    /**
     * A model entry keyed by mid, whose status can be changed in place.
     */
    public static class ModelBean {
        private String mid;
        private String modelName;
        private String status;

        public String getMid() {
            return mid;
        }

        public String getModelName() {
            return modelName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One alarm record. alarmType is an int like ChildBean's, while time and status are kept as
     * raw strings.
     */
    public static class AlarmBean {
        private String id;
        private int alarmType;
        private String content;
        private String line;
        private String time;
        private String status;

        public String getId() {
            return id;
        }

        public int getAlarmType() {
            return alarmType;
        }

        public String getContent() {
            return content;
        }

        public String getLine() {
            return line;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Both switches are writable ints; the price is a double, and electricity_alarm can only be
     * read.
     */
    public static class SettiingBean {
        private int currency_switch;
        private double electricity_price;
        private int alarm_switch;
        private int electricity_alarm;

        public int getCurrency_switch() {
            return currency_switch;
        }

        public void setCurrency_switch(int currency_switch) {
            this.currency_switch = currency_switch;
        }

        public double getElectricity_price() {
            return electricity_price;
        }

        public int getAlarm_switch() {
            return alarm_switch;
        }

        public void setAlarm_switch(int alarm_switch) {
            this.alarm_switch = alarm_switch;
        }

        public int getElectricity_alarm() {
            return electricity_alarm;
        }
    }

    /**
     * Carries the same two fields as SettiingBean without the alarm settings, and neither can be
     * set.
     */
    public static class PowerSetBean {
        private int currency_switch;
        private double electricity_price;

        public int getCurrency_switch() {
            return currency_switch;
        }

        public double getElectricity_price() {
            return electricity_price;
        }
    }

    /**
     * Daily usage with date, month, year and power all held as strings; date and power can be
     * overwritten.
     */
    public static class EachDateElectricityBean {
        private String date;
        private String month;
        private String year;
        private String power;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        @Override
        public String toString() {
            // Joins the parts in year, month, date, power order. With month "3", date "7", power
            // "1.5" and no year, it prints "null-3-7:1.5".
            return year + "-" + month + "-" + date + ":" + power;
        }
    }

    /**
     * Monthly usage: here power is an int rather than a string.
     */
    public static class EachMonthElectricityBean {
        private String month;
        private int power;

        public String getMonth() {
            return month;
        }

        public int getPower() {
            return power;
        }
    }

    /**
     * Yearly usage with an int power. year, date and power are all writable, but only year and
     * power can be read back.
     */
    public static class EachYearElectricityBean {
        private String year;
        private String date;
        private int power;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getPower() {
            return power;
        }

        public void setPower(int power) {
            this.power = power;
        }
    }

    /**
     * A single overall usage value, held as a string.
     */
    public static class TotalElectricityBean {
        private String power;

        public String getPower() {
            return power;
        }
    }

    /**
     * Usage for one named device, held as a string pair.
     */
    public static class BranchElectricityBean {
        private String deviceName;
        private String power;

        public String getDeviceName() {
            return deviceName;
        }

        public String getPower() {
            return power;
        }
    }
}
