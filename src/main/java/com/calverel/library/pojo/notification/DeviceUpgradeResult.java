/*
 * Wraps the single integer "result" from an upgrade notification, 0 when the key is missing or not
 * numeric.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class DeviceUpgradeResult {
    private int result;

    DeviceUpgradeResult(JSONObject jsonObject) {
        result = jsonObject.optInt("result");
    }

    public int getResult() {
        return result;
    }
}
