package com.calverel.library.pojo.time;

import org.json.JSONObject;

public class TimeInfo {
    private String dateTime;

    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;
    private String DSTBias;
    private String timeZone;
    private boolean DST;

    /**
     * Leaves every string null and DST false; callers fill the fields one by one through the
     * setters.
     */
    public TimeInfo() {

    }

    /**
     * Missing string keys become empty strings through optString, unlike the nulls left by the
     * no-argument constructor.
     */
    public TimeInfo(JSONObject object) {
        dateTime = object.optString("dateTime");
        startDate = object.optString("startDate");
        startTime = object.optString("startTime");
        endDate = object.optString("endDate");
        endTime = object.optString("endTime");
        DSTBias = object.optString("DSTBias");
        timeZone = object.optString("timeZone");
        // Only a numeric 1 sets DST; 0, any other number or an absent key leaves it false.
        DST = object.optInt("DST") == 1;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isDST() {
        return DST;
    }

    /**
     * Stores the boolean form only; the 1/0 JSON encoding is read just in the parsing constructor.
     */
    public void setDST(boolean DST) {
        this.DST = DST;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDSTBias() {
        return DSTBias;
    }

    public void setDSTBias(String DSTBias) {
        this.DSTBias = DSTBias;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
