/*
 * Reads an NTP setting from a JSON object: enable is true only for 1, and absent ip and port read
 * as an empty string and 0.
 */
package com.calverel.library.pojo.platform;

import org.json.JSONObject;

public class NTPInfo {
    private boolean enable;
    private String ip;
    private int port;

    /**
     * Null when the JSON has no duration key, so unset differs from 0.
     */
    private Integer duration;

    public NTPInfo(JSONObject object) {
        enable = object.optInt("enable") == 1;
        ip = object.optString("ip");
        port = object.optInt("port");
        if (object.has("duration")) {
            duration = object.optInt("duration");
        }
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

    public Integer getDuration() {
        return duration;
    }
}
