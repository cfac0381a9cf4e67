/*
 * Copies a driver string and an integer auth status from a JSON object, using an empty string and
 * 0 when either key is missing.
 */
package com.calverel.library.pojo.storage;

import org.json.JSONObject;

public class AuthenticationInfo {
    private String driver;
    private int authStatus;

    public AuthenticationInfo(JSONObject object) {
        driver = object.optString("driver");
        authStatus = object.optInt("authStatus");
    }

    public String getDriver() {
        return driver;
    }

    public int getAuthStatus() {
        return authStatus;
    }
}
