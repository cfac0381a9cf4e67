/*
 * Reads one channel's loop-recording settings from JSON into ints and one flag. Missing keys read
 * as 0, and enable is true only when the reply holds 1.
 */
package com.calverel.library.pojo.storage;

import org.json.JSONObject;

/**
 * Loop-recording settings of one channel, one element of "loopInfos".
 */
public class VideoLoopInfo {
    private int channel;
    private boolean enable;
    private int type;
    private int loopTime;
    private int loopDistance;
    private int duration;

    /**
     * obj must be non-null: the constructor reads it without a check.
     */
    public VideoLoopInfo(JSONObject obj) {
        channel = obj.optInt("chanNo");
        enable = obj.optInt("enable") == 1;
        type = obj.optInt("type");
        // optInt truncates fractional values, e.g. a loopTime of 30.9 becomes 30.
        loopTime = obj.optInt("loopTime");
        loopDistance = obj.optInt("loopDistance");
        duration = obj.optInt("duration");
    }

    public int getChannel() {
        return channel;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getType() {
        return type;
    }

    public int getLoopTime() {
        return loopTime;
    }

    public int getLoopDistance() {
        return loopDistance;
    }

    public int getDuration() {
        return duration;
    }
}
