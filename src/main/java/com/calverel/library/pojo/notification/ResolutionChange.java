/*
 * Holds one element of a resolutionChange notification: the resolution text and the channel read
 * from chanNo, which is 0 when absent.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class ResolutionChange {
    private String resolution;
    private int channel;

    ResolutionChange(JSONObject jo){
        this.resolution = jo.optString("resolution");
        this.channel = jo.optInt("chanNo");
    }

    public String getResolution() {
        return resolution;
    }

    public int getChannel() {
        return channel;
    }
}
