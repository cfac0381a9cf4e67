/*
 * Holds one element of a sensorStatus notification as two integers, type and status, each 0 when
 * its key is absent.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class SensorStatus {
    private int type;
    private int status;

    SensorStatus(JSONObject jo){
        this.type = jo.optInt("type");
        this.status = jo.optInt("status");
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
