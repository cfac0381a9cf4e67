/*
 * Holds one element of a recordStatus notification: the channel read from chanNo, the status kept
 * as text, and an integer type that reads 0 when absent.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class RecordStatus {
    private int channel;
    private int type;
    private String status;

    RecordStatus(JSONObject jo){
        this.channel = jo.optInt("chanNo");
        this.status = jo.optString("status");
        this.type = jo.optInt("type");
    }

    public int getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public int getChannel() {
        return channel;
    }
}
