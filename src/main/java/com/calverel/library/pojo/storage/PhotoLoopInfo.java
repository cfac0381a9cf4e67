/*
 * Describes a photo loop setting for one channel, either parsed from JSON or assembled through
 * setters after the empty constructor. The JSON constructor reads the channel from chanNo and maps
 * enable to true only for 1.
 */
package com.calverel.library.pojo.storage;

import org.json.JSONObject;

public class PhotoLoopInfo {

    private int channel;
    private boolean enable;
    private int type;
    /**
     * These boxed fields are null only after the empty constructor; the JSON constructor always
     * assigns them, turning a missing key into 0, so null never signals an absent key here.
     */
    private Integer loopTime;
    private Integer loopDistance;
    private Integer res;
    private Integer interval;
    private Integer number;

    /**
     * Starts with channel and type at 0, enable false and every boxed field null.
     */
    public PhotoLoopInfo() {
    }

    public PhotoLoopInfo(JSONObject object) {
        channel = object.optInt("chanNo");
        enable = object.optInt("enable") == 1;
        type = object.optInt("type");
        loopTime = object.optInt("loopTime");
        loopDistance = object.optInt("loopDistance");
        res = object.optInt("res");
        number = object.optInt("number");
        interval = object.optInt("interval");
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getLoopTime() {
        return loopTime;
    }

    public void setLoopTime(Integer loopTime) {
        this.loopTime = loopTime;
    }

    public Integer getLoopDistance() {
        return loopDistance;
    }

    public void setLoopDistance(Integer loopDistance) {
        this.loopDistance = loopDistance;
    }

    public Integer getRes() {
        return res;
    }

    public void setRes(Integer res) {
        this.res = res;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }
}
