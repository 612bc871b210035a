/*
 * Groups device entries under one model name, with childModel listing the devices as
 * ChildModelBean items. Each item carries its identity and a status, start time and end time, all
 * as strings. Only the status and the two times have setters, so those are the only values callers
 * can change after the object is filled; the identity fields stay read-only here.
 */
package com.jaltevio.android.domain.entity;

import java.util.List;

public class Contextual {
    private String modelName;
    private List<ChildModelBean> childModel;

    public String getModelName() {
        return modelName;
    }

    public List<ChildModelBean> getChildModel() {
        return childModel;
    }

    public static class ChildModelBean {
        private String deviceID;
        private String deviceName;
        private String customName;
        private String status;
        private String starttime;
        private String endtime;

        public String getDeviceID() {
            return deviceID;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getCustomName() {
            return customName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }
}
