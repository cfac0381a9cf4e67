/*
 * Reads which on-screen overlay items a device supports from a JSON object. The constructor uses
 * two tests. Some flags need the value 1, while others are true as soon as their key exists.
 * timeFormat is a single int that defaults to 1.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONObject;

public class OSDCapability {

    private boolean enable;
    private boolean plateNumberSwitch;
    private boolean plateNumber;
    private boolean operatorIDSwitch;
    private boolean operatorID;
    private boolean deviceIDSwitch;
    private boolean deviceID;
    private boolean infos;
    private boolean logo;
    private boolean lowBeam;
    private boolean highBeam;
    private boolean acceleration;
    private boolean brake;
    private boolean speed;
    private boolean gps;
    private boolean time;
    private int timeFormat;

    public boolean isEnable() {
        return enable;
    }

    public boolean isTime() {
        return time;
    }

    public int getTimeFormat() {
        return timeFormat;
    }

    public boolean isGps() {
        return gps;
    }

    public boolean isSpeed() {
        return speed;
    }

    public boolean isBrake() {
        return brake;
    }

    public boolean isAcceleration() {
        return acceleration;
    }

    public boolean isHighBeam() {
        return highBeam;
    }

    public boolean isLowBeam() {
        return lowBeam;
    }

    public boolean isLogo() {
        return logo;
    }

    public boolean isInfos() {
        return infos;
    }

    public boolean isDeviceID() {
        return deviceID;
    }

    public boolean isDeviceIDSwitch() {
        return deviceIDSwitch;
    }

    public boolean isOperatorID() {
        return operatorID;
    }

    public boolean isOperatorIDSwitch() {
        return operatorIDSwitch;
    }

    public boolean isPlateNumber() {
        return plateNumber;
    }

    public boolean isPlateNumberSwitch() {
        return plateNumberSwitch;
    }

    /**
     * plateNumber, operatorID, deviceID, infos and time need the value 1. The switch flags, logo,
     * lowBeam, highBeam, acceleration, brake, speed, gps and enable only need their key to be
     * present. So {"OSDSpeed":0,"OSDTime":0} sets speed true and time false.
     */
    public OSDCapability(JSONObject json) {
        // The key is "plateNumSwitch", which differs from the field name.
        this.plateNumberSwitch = json.has("plateNumSwitch");
        this.plateNumber = json.optInt("plateNumber") == 1;
        this.operatorIDSwitch = json.has("operatorIDSwitch");
        this.operatorID =  json.optInt("operatorID") == 1;
        this.deviceIDSwitch = json.has("deviceIDSwitch");
        this.deviceID = json.optInt("deviceID") == 1;
        this.infos = json.optInt("OSDInfos") == 1;
        this.logo = json.has("OSDLogo");
        this.lowBeam = json.has("OSDLowBeam");
        this.highBeam = json.has("OSDHighBeam");
        this.acceleration = json.has("OSDAcceleration");
        this.brake = json.has("OSDBrake");
        this.speed = json.has("OSDSpeed");
        this.gps = json.has("OSDGps");
        this.time = json.optInt("OSDTime") == 1;
        this.enable = json.has("enable");
        // When "OSDtimeFormat" is absent or not numeric, timeFormat is 1 rather than 0.
        this.timeFormat = json.optInt("OSDtimeFormat", 1);
    }
}
