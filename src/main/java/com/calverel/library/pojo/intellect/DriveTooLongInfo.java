/*
 * Holds driving-time thresholds and a daytime window, filled either through setters or from a JSON
 * object whose keys match the field names. Each value is read with optInt, so a missing or
 * non-numeric key leaves that field at 0. No range or relation between the values, such as start
 * before end, is checked here.
 */
package com.calverel.library.pojo.intellect;

import org.json.JSONObject;

public class DriveTooLongInfo {

    /**
     * 白天开车疲劳驾驶报警阀值
     */
    private int daylightDrivingTimeMax;

    /**
     * 夜间开车疲劳驾驶报警阀值
     */
    private int nightDrivingTimeMax;

    /**
     * 休息时间报警阀值
     */
    private int restTimeMin;

    /**
     * 一天总共开车时间阀值
     */
    private int allDayDrivingTimeMax;

    /**
     * 设置白天开始时间
     */
    private int daylightStartTime;

    /**
     * 设置白天结束时间
     */
    private int daylightEndTime;

    public int getDaylightDrivingTimeMax() {
        return daylightDrivingTimeMax;
    }

    public int getNightDrivingTimeMax() {
        return nightDrivingTimeMax;
    }

    public int getRestTimeMin() {
        return restTimeMin;
    }

    public int getAllDayDrivingTimeMax() {
        return allDayDrivingTimeMax;
    }

    public int getDaylightStartTime() {
        return daylightStartTime;
    }

    public int getDaylightEndTime() {
        return daylightEndTime;
    }

    public void setDaylightDrivingTimeMax(int daylightDrivingTimeMax) {
        this.daylightDrivingTimeMax = daylightDrivingTimeMax;
    }

    public void setNightDrivingTimeMax(int nightDrivingTimeMax) {
        this.nightDrivingTimeMax = nightDrivingTimeMax;
    }

    public void setRestTimeMin(int restTimeMin) {
        this.restTimeMin = restTimeMin;
    }

    public void setAllDayDrivingTimeMax(int allDayDrivingTimeMax) {
        this.allDayDrivingTimeMax = allDayDrivingTimeMax;
    }

    public void setDaylightStartTime(int daylightStartTime) {
        this.daylightStartTime = daylightStartTime;
    }

    public void setDaylightEndTime(int daylightEndTime) {
        this.daylightEndTime = daylightEndTime;
    }

    /**
     * Leaves all six fields at 0 until the setters are called.
     */
    public DriveTooLongInfo() {
    }

    /**
     * Numbers are stored exactly as sent, with no unit conversion; e.g. {"restTimeMin":20} sets
     * restTimeMin to 20 and the other five fields to 0.
     */
    public DriveTooLongInfo(JSONObject data) {
        this.daylightDrivingTimeMax = data.optInt("daylightDrivingTimeMax");
        this.nightDrivingTimeMax = data.optInt("nightDrivingTimeMax");
        this.restTimeMin = data.optInt("restTimeMin");
        this.allDayDrivingTimeMax = data.optInt("allDayDrivingTimeMax");
        this.daylightStartTime = data.optInt("daylightStartTime");
        this.daylightEndTime = data.optInt("daylightEndTime");
    }
}
