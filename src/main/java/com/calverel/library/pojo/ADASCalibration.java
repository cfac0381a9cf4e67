/*
 * Reads the five ADAS calibration values from a reply object into ints. optInt turns each missing
 * or non-numeric key into 0. The values are set only in the constructor and read back through
 * getters.
 */
package com.calverel.library.pojo;

import org.json.JSONObject;

/**
 * Reply to the ADAS calibration query (msgId 903): the values SetADASCalibrationRequest sends.
 */
public class ADASCalibration {
    private int verticalDistance;
    private int headerDistance;
    private int headerLinePercent;
    private int leftWheelDistance;
    private int rightWheelDistance;

    /**
     * obj must be non-null: the constructor reads it without a check, so null throws at the first
     * optInt.
     */
    public ADASCalibration(JSONObject obj) {
        verticalDistance = obj.optInt("verticalDistance");
        headerDistance = obj.optInt("headerDistance");
        // optInt truncates a fractional value, e.g. 37.8 becomes 37.
        headerLinePercent = obj.optInt("headerLinePercent");
        leftWheelDistance = obj.optInt("leftWheelDistance");
        rightWheelDistance = obj.optInt("rightWheelDistance");
    }

    public int getVerticalDistance() {
        return verticalDistance;
    }

    public int getHeaderDistance() {
        return headerDistance;
    }

    public int getHeaderLinePercent() {
        return headerLinePercent;
    }

    public int getLeftWheelDistance() {
        return leftWheelDistance;
    }

    public int getRightWheelDistance() {
        return rightWheelDistance;
    }
}
