/*
 * Holds one platform entry read from a JSON object, including login fields, set once by the
 * constructor and read through getters. Numeric flags become booleans by equality with 1, and
 * missing numbers or strings fall back to 0 or an empty string.
 */
package com.calverel.library.pojo.platform;

import org.json.JSONObject;

public class HIKPlatformInfo {
    private boolean enable;
    private int type;
    private String ip;
    private int port;
    private String id;
    private boolean connected;
    private String userName;
    private String verifyCode;
    /**
     * Stays null when the JSON has no uploadEnable key, unlike enable, which reads as false.
     */
    private Boolean uploadEnable;
    private int platformOrder;

    public HIKPlatformInfo(JSONObject object) {
        enable = object.optInt("enable") == 1;
        type = object.optInt("type");
        ip = object.optString("ip");
        port = object.optInt("port");
        id = object.optString("id");
        // Connected only for status 0; the default of 1 makes a missing status read as
        // disconnected.
        connected = object.optInt("status", 1) == 0;
        userName = object.optString("userName");
        verifyCode = object.optString("verifyCode");
        if (object.has("uploadEnable")) {
            uploadEnable = object.optInt("uploadEnable") == 1;
        }
        platformOrder = object.optInt("platformOrder");
    }

    public boolean isEnable() {
        return enable;
    }

    public int getType() {
        return type;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getId() {
        return id;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getUserName() {
        return userName;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public Boolean getUploadEnable() {
        return uploadEnable;
    }

    public int getPlatformOrder() {
        return platformOrder;
    }
}
