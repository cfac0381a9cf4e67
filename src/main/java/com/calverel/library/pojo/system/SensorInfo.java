/*
 * Holds G-sensor sensitivity, parking surveillance, parking monitor threshold and GPS mode
 * settings. It is built empty for setters or read from a JSON object without range checks.
 */
package com.calverel.library.pojo.system;

import org.json.JSONObject;

public class SensorInfo {

    /**
     * 1.5g Gsensor 灵敏度等级，范围 0(关闭)~8，默认 0
     */
    private int gSensorSensitivity;
    /**
     * 泊车加固是否开启 AT_TRUE 开启 AT_FALSE 关闭，默认 AT_FALSE 关闭
     */
    private int parkingSurveillance;

    /**
     * 泊车加固灵敏度
     1~5 1 最钝, 5 最灵敏
     默认为 3
     */
    private String parkMontorThreshold;


    /**
     * GPS 方式 : AT_int GPS BIT0 GLONASS BIT1 BDS BIT2
     */
    private int gps;

    public SensorInfo() {

    }

    /**
     * The sensitivity comes from the key gSensorSensitity as written. parkingSurveillance stays an
     * int and the threshold stays a string, so both keep their raw JSON form.
     */
    public SensorInfo(JSONObject jsonObject) {
        gSensorSensitivity = jsonObject.optInt("gSensorSensitity");
        parkingSurveillance = jsonObject.optInt("parkingSurveillance");
        // gps is a bit mask per its field comment: for example, 5 has bits 0 and 2 set, meaning
        // GPS and BDS.
        gps = jsonObject.optInt("gps");
        parkMontorThreshold = jsonObject.optString("parkMontorThreshold");
    }

    public int getgSensorSensitivity() {
        return gSensorSensitivity;
    }

    public void setgSensorSensitivity(int gSensorSensitivity) {
        this.gSensorSensitivity = gSensorSensitivity;
    }

    public int getParkingSurveillance() {
        return parkingSurveillance;
    }

    public void setParkingSurveillance(int parkingSurveillance) {
        this.parkingSurveillance = parkingSurveillance;
    }

    public String getParkMontorThreshold() {
        return parkMontorThreshold;
    }

    public void setParkMontorThreshold(String parkMontorThreshold) {
        this.parkMontorThreshold = parkMontorThreshold;
    }

    public int getGps() {
        return gps;
    }

    public void setGps(int gps) {
        this.gps = gps;
    }
}
