/*
 * Reads upgrade progress from the JSON key "status"; a missing or non-numeric value gives 0.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class DeviceUpgradeStatus {
    private int progress;

    DeviceUpgradeStatus(JSONObject jsonObject) {
        progress = jsonObject.optInt("status");
    }

    public int getProgress() {
        return progress;
    }
}
