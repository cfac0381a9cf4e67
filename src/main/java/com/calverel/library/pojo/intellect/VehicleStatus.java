/*
 * Reads a vehicle's turn-signal, brake and door states from a JSON object. The turn-signal value
 * is kept as a raw integer, while brake and doors become flags.
 */
package com.calverel.library.pojo.intellect;

import org.json.JSONObject;

/**
 * 车辆状态
 */
public class VehicleStatus {
    // 转向灯状态
    private int mCorneringLamp;
    // 刹车状态  0：不刹车 1：刹车
    private boolean isBreak;


    // 前车门 0：不开    1：开
    private Boolean frontDoor;
    // 中车门 0：不开    1：开
    private Boolean middleDoor;
    // 后车门 0：不开    1：开
    private Boolean backDoor;


    public int getCorneringLamp() {
        return mCorneringLamp;
    }

    public boolean isBreak() {
        return isBreak;
    }

    public Boolean getFrontDoor() {
        return frontDoor;
    }

    public Boolean getMiddleDoor() {
        return middleDoor;
    }

    public Boolean getBackDoor() {
        return backDoor;
    }

    public VehicleStatus(JSONObject jsonObjectData) {
        mCorneringLamp = jsonObjectData.optInt("corneringLamp");
        // Brake is a primitive boolean: only the value 1 is true, and a missing key is false.
        isBreak = (jsonObjectData.optInt("break") == 1);

        // Doors use boxed Boolean so that null can mean the key was absent, which differs from
        // false for a closed door. A present key maps 1 to true and anything else to false.
        if (jsonObjectData.has("frontDoor")) {
            frontDoor = (jsonObjectData.optInt("frontDoor") == 1);
        }
        // The JSON key read here is "midDoor", while the field and getter use "middle".
        if (jsonObjectData.has("midDoor")) {
            middleDoor = (jsonObjectData.optInt("midDoor") == 1);
        }
        if (jsonObjectData.has("backDoor")) {
            backDoor = (jsonObjectData.optInt("backDoor") == 1);
        }
    }
}
