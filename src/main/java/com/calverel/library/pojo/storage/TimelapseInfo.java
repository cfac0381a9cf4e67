/*
 * Reads three integer time-lapse values from a JSON object once in the constructor and exposes
 * them read-only; a missing key yields 0 and no value is checked for range.
 */
package com.calverel.library.pojo.storage;

import org.json.JSONObject;

public class TimelapseInfo {
    private int sampleInterval;
    private int playFrameRate;
    private int totalRecordTime;

    public TimelapseInfo(JSONObject object) {
        sampleInterval = object.optInt("sampleInterval");
        playFrameRate = object.optInt("playFrameRate");
        totalRecordTime = object.optInt("totalRecordTime");
    }

    public int getSampleInterval() {
        return sampleInterval;
    }

    public int getPlayFrameRate() {
        return playFrameRate;
    }

    public int getTotalRecordTime() {
        return totalRecordTime;
    }
}
