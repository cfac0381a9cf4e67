/*
 * Read-only camera status string and channel parsed from a JSON notification.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class CameraStatus {
    private String status;
    private int channel;

    CameraStatus(JSONObject jsonObject) {
        status = jsonObject.optString("status");
        // The channel comes from the key "chanNo".
        channel = jsonObject.optInt("chanNo");
    }

    public String getStatus() {
        return status;
    }

    public int getChannel() {
        return channel;
    }
}
