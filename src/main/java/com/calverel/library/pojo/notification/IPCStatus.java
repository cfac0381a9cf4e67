/*
 * Read-only pair of a MAC address string and an integer status, parsed from a JSON notification;
 * missing keys give "" and 0.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class IPCStatus {
    private String mac;
    private int status;

    IPCStatus(JSONObject jsonObject) {
        mac = jsonObject.optString("mac");
        status = jsonObject.optInt("status");
    }

    public String getMac() {
        return mac;
    }

    public int getStatus() {
        return status;
    }
}
