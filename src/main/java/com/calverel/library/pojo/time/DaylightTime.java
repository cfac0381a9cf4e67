/*
 * Holds a daylight-saving rule read once from a JSON reply. Fields are fixed at construction and
 * exposed only through getters.
 */
package com.calverel.library.pojo.time;

import org.json.JSONObject;

public class DaylightTime {
    private boolean enable;
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private String bias;



    public DaylightTime(JSONObject object) {
        // optInt yields 0 for a missing or non-numeric DST key, so only an exact 1 enables the
        // rule; 2 or an absent key both give false.
        this.enable = object.optInt("DST") == 1;
        // optString gives an empty string for a missing key.
        this.startDate = object.optString("startDate");
        this.startTime = object.optString("startTime");
        this.endDate = object.optString("endDate");
        this.endTime = object.optString("Time");
        this.bias = object.optString("DSTBias");
    }

    public boolean isEnable() {
        return enable;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getBias() {
        return bias;
    }
}
