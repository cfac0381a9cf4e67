/*
 * Holds one element of an sdFormat notification: the driver string and an integer status, which
 * reads 0 when absent.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class StorageFormat {
    private String driver;
    private int status;

    StorageFormat(JSONObject jo){
        this.driver = jo.optString("driver");
        this.status = jo.optInt("status");
    }

    public String getDriver() {
        return driver;
    }

    public int getStatus() {
        return status;
    }
}
