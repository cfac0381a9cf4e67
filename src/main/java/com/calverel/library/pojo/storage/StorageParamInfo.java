/*
 * Holds four integer recording settings, read from JSON by key or set one by one after the empty
 * constructor. The JSON constructor stores raw values without range checks, and each key that is
 * missing becomes 0, the same as the empty constructor leaves it.
 */
package com.calverel.library.pojo.storage;

import org.json.JSONObject;

public class StorageParamInfo {
    private int clipDuration;
    private int microphone;
    private int cycleRecord;
    private int subRec;

    /**
     * All four values start at 0 until the setters run.
     */
    public StorageParamInfo() {
    }

    public StorageParamInfo(JSONObject object) {
        clipDuration = object.optInt("clipDuration");
        microphone = object.optInt("microphone");
        cycleRecord = object.optInt("cycleRecord");
        subRec = object.optInt("subRec");
    }


    public int getClipDuration() {
        return clipDuration;
    }

    public void setClipDuration(int clipDuration) {
        this.clipDuration = clipDuration;
    }

    public int getMicrophone() {
        return microphone;
    }

    public void setMicrophone(int microphone) {
        this.microphone = microphone;
    }

    public int getCycleRecord() {
        return cycleRecord;
    }

    public void setCycleRecord(int cycleRecord) {
        this.cycleRecord = cycleRecord;
    }

    public int getSubRec() {
        return subRec;
    }

    public void setSubRec(int subRec) {
        this.subRec = subRec;
    }
}
