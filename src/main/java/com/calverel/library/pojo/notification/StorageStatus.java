/*
 * Holds one element of a storageStatus notification: the driver string, and a value that the
 * constructor takes from the status key.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class StorageStatus {
    private String driver;
    private int value;

    StorageStatus(JSONObject jo){
        this.driver = jo.optString("driver");
        // a missing "status" counts as 1
        this.value = jo.optInt("status", 1);
    }

    public String getDriver() {
        return driver;
    }

    public int getValue() {
        return value;
    }
}
