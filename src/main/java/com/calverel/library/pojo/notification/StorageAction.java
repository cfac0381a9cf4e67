/*
 * Holds one element of a storageAction notification: the driver string and the integer action,
 * which reads 0 when absent.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class StorageAction {
    private String driver;
    private int action;

    StorageAction(JSONObject jo){
        this.driver = jo.optString("driver");
        this.action = jo.optInt("action");
    }

    public String getDriver() {
        return driver;
    }

    public int getAction() {
        return action;
    }
}
