/*
 * Holds the version reply; fields have no setters, so absent values stay null or 0. versionCode is
 * a String, so comparing it with an installed integer code needs parsing first.
 */
package com.caldanor.hengyang.bean;

/**
 * Reply of the backend's latest-version query: {status, data:{name, versionCode, versionName,
 * updateType (1 forced), downUrl, des}}.
 */
public class UPData {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String versionCode;
        private String versionName;
        /**
         * Defaults to 0 when absent, which is never the forced value 1.
         */
        private int updateType;
        private String downUrl;
        private String des;

        public String getName() {
            return name;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getUpdateType() {
            return updateType;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public String getDes() {
            return des;
        }
    }
}
