/*
 * Reads three min/max pairs (sample interval, play frame rate, total record time) from two-element
 * JSON arrays. Each bound is exposed through its own getter.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimelapseVideoTime {
    private int sampleIntervalMin;
    private int sampleIntervalMax;
    private int playFrameRateMin;
    private int playFrameRateMax;
    private int totalRecordTimeMin;
    private int totalRecordTimeMax;

    public TimelapseVideoTime(JSONObject jsonObject) {
        JSONArray sampleIntervalArr = jsonObject.optJSONArray("sampleInterval");
        // Only an array of exactly two elements is used, the first as min and the second as max.
        // For example, [5, 60] gives min 5 and max 60, while a one- or three-element array leaves
        // both at 0.
        if (sampleIntervalArr != null && sampleIntervalArr.length() == 2) {
            // Values are taken by position without sorting, so [60, 5] yields min 60 and max 5.
            sampleIntervalMin = sampleIntervalArr.optInt(0);
            sampleIntervalMax = sampleIntervalArr.optInt(1);
        }

        JSONArray playFrameRateArr = jsonObject.optJSONArray("playFrameRate");
        // Applies the same two-element rule; otherwise both frame-rate bounds stay 0.
        if (playFrameRateArr != null && playFrameRateArr.length() == 2) {
            playFrameRateMin = playFrameRateArr.optInt(0);
            playFrameRateMax = playFrameRateArr.optInt(1);
        }

        JSONArray totalRecordTimeArr = jsonObject.optJSONArray("totalRecordTime");
        if (totalRecordTimeArr != null && totalRecordTimeArr.length() == 2) {
            totalRecordTimeMin = totalRecordTimeArr.optInt(0);
            totalRecordTimeMax = totalRecordTimeArr.optInt(1);
        }
    }

    public int getSampleIntervalMin() {
        return sampleIntervalMin;
    }

    public int getSampleIntervalMax() {
        return sampleIntervalMax;
    }

    public int getPlayFrameRateMin() {
        return playFrameRateMin;
    }

    public int getPlayFrameRateMax() {
        return playFrameRateMax;
    }

    public int getTotalRecordTimeMin() {
        return totalRecordTimeMin;
    }

    public int getTotalRecordTimeMax() {
        return totalRecordTimeMax;
    }
}
