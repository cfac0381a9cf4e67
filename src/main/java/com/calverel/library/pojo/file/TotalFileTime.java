/*
 * Reads from JSON a file count from "totalFileNum" and start and stop times kept as raw strings,
 * with 0 or "" for absent keys.
 */
package com.calverel.library.pojo.file;

import org.json.JSONObject;

public class TotalFileTime {

    private int totalNumber;

    private String startTime;

    private String stopTime;

    public int getTotalNumber() {
        return totalNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public TotalFileTime(JSONObject obj){
        this.totalNumber = obj.optInt("totalFileNum");
        this.startTime = obj.optString("startTime");
        this.stopTime = obj.optString("stopTime");
    }
}
