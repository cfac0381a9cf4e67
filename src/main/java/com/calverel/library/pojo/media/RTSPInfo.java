/*
 * Holds the RTSP user name and password read from JSON. A missing key yields an empty string
 * rather than null, so callers cannot tell an absent value from a blank one.
 */
package com.calverel.library.pojo.media;

import org.json.JSONObject;

public class RTSPInfo {
    /**
     * 用户名
     */
    private String userName;
    /**
     * 密码
     */
    private String password;

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public RTSPInfo(JSONObject jsonObjectData) {
        userName = jsonObjectData.optString("userName");
        password = jsonObjectData.optString("password");
    }
}
