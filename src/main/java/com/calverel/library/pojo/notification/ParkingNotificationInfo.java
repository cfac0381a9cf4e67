/*
 * Holds one parking event element from a parkingInfo notification: channel, berth and plate
 * identifiers, their statuses and confidence values, vehicle type, evidence and feature strings,
 * and an evidence time. All values are copied once in the constructor and exposed only through
 * getters.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class ParkingNotificationInfo {
    private int chanNo;
    private String berthNum;
    private String plateNum;
    private int berthStatus;
    private int plateType;
    private int plateColor;
    private int berthConfidence;
    private int plateConfidence;
    private int vehicleType;
    private String evidence;
    private String feature;
    /**
     * Filled from the evidenceTime key, whose spelling differs from this field's name.
     */
    private String evidentTime;
    private int triggerType;

    /**
     * Public, unlike the sibling element constructors, so code outside this package can build one
     * from a JSONObject. Missing integer keys read as 0 and missing string keys as empty strings.
     */
    public ParkingNotificationInfo(JSONObject jo) {
        this.chanNo = jo.optInt("chanNo");
        this.berthNum = jo.optString("berthNum");
        this.plateNum = jo.optString("plateNum");
        this.berthStatus = jo.optInt("berthStatus");
        this.plateType = jo.optInt("plateType");
        this.plateColor = jo.optInt("plateColor");
        this.berthConfidence = jo.optInt("berthConfidence");
        this.plateConfidence = jo.optInt("plateConfidence");
        this.vehicleType = jo.optInt("vehicleType");
        this.evidence = jo.optString("evidence");
        this.feature = jo.optString("feature");
        this.evidentTime = jo.optString("evidenceTime");
        this.triggerType = jo.optInt("triggerType");
    }

    public int getChanNo() {
        return chanNo;
    }

    public String getBerthNum() {
        return berthNum;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public int getBerthStatus() {
        return berthStatus;
    }

    public int getPlateType() {
        return plateType;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public int getBerthConfidence() {
        return berthConfidence;
    }

    public int getPlateConfidence() {
        return plateConfidence;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public String getEvidence() {
        return evidence;
    }

    public String getFeature() {
        return feature;
    }

    public String getEvidentTime() {
        return evidentTime;
    }

    public int getTriggerType() {
        return triggerType;
    }
}
