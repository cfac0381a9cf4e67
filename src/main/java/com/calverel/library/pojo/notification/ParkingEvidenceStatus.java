/*
 * Holds one element of a parkingEvidenceStatus notification, copying chanNo into channel and
 * status as integers, each 0 when the key is absent.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class ParkingEvidenceStatus {
    private int channel;
    private int status;

    ParkingEvidenceStatus(JSONObject jo){
        this.channel = jo.optInt("chanNo");
        this.status = jo.optInt("status");
    }

    public int getChannel() {
        return channel;
    }

    public int getStatus() {
        return status;
    }
}
