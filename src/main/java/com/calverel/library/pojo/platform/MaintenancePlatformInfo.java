/*
 * Reads an enable flag, address and port from a JSON object; enable is true only for the value 1,
 * and absent fields read as false, an empty string or 0.
 */
package com.calverel.library.pojo.platform;

import org.json.JSONObject;

public class MaintenancePlatformInfo {
    private boolean enable;
    private String ip;
    private int port;

    public MaintenancePlatformInfo(JSONObject object) {
        enable = object.optInt("enable") == 1;
        ip = object.optString("ip");
        port = object.optInt("port");
    }

    public boolean isEnable() {
        return enable;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
