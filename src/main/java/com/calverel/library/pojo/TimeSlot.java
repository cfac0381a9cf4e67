package com.calverel.library.pojo;

/**
 * A start and end time, in the device's "yyyy-MM-dd HH:mm:ss" text, for export requests.
 */
public class TimeSlot {
    private String startTime;
    private String endTime;

    public TimeSlot(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
