/*
 * Holds the allowed ranges for overtime-driving limits and daytime bounds, each read as a Range
 * from its own nested JSON object. All six are set once in the constructor and only read
 * afterwards.
 */
package com.calverel.library.pojo.capability;

import com.calverel.library.pojo.Range;

import org.json.JSONObject;

public class OvertimeDrivingCapability {

    private Range daylightDrivingTimeMax;
    private Range nightDrivingTimeMax;
    private Range restTimeMin;
    private Range allDayDrivingTimeMax;
    private Range daylightStartTime;
    private Range daylightEndTime;

    public Range getDaylightDrivingTimeMax() {
        return daylightDrivingTimeMax;
    }

    public Range getNightDrivingTimeMax() {
        return nightDrivingTimeMax;
    }

    public Range getRestTimeMin() {
        return restTimeMin;
    }

    public Range getAllDayDrivingTimeMax() {
        return allDayDrivingTimeMax;
    }

    public Range getDaylightStartTime() {
        return daylightStartTime;
    }

    public Range getDaylightEndTime() {
        return daylightEndTime;
    }

    /**
     * Each Range is built only when its key exists. A missing key leaves that getter returning
     * null, so callers must check each one separately. Example: JSON holding only "restTimeMin"
     * gives a non-null getRestTimeMin() while the other five stay null.
     */
    public OvertimeDrivingCapability(JSONObject json) {
        if (json.has("daylightDrivingTimeMax")) {
            this.daylightDrivingTimeMax = new Range(json.optJSONObject("daylightDrivingTimeMax"));
        }
        if (json.has("nightDrivingTimeMax")) {
            this.nightDrivingTimeMax = new Range(json.optJSONObject("nightDrivingTimeMax"));
        }
        if (json.has("restTimeMin")) {
            this.restTimeMin = new Range(json.optJSONObject("restTimeMin"));
        }
        if (json.has("allDayDrivingTimeMax")) {
            this.allDayDrivingTimeMax = new Range(json.optJSONObject("allDayDrivingTimeMax"));
        }

        if (json.has("daylightStartTime")) {
            this.daylightStartTime = new Range(json.optJSONObject("daylightStartTime"));
        }
        if (json.has("daylightEndTime")) {
            this.daylightEndTime = new Range(json.optJSONObject("daylightEndTime"));
        }
    }
}
