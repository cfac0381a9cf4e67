/*
 * Turns three driver-info switches from JSON into booleans; each is true only when its key holds
 * exactly 1, and false when it is missing or holds any other number.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONObject;

/**
 * 驾驶员信息能力
 */
public class DriverInfoCapability {

    private boolean licenseNumber;

    private boolean validTime;

    private boolean qualCert;


    public DriverInfoCapability(JSONObject jsonObject) {
        this.licenseNumber = jsonObject.optInt("licenseNumber") == 1;
        this.validTime = jsonObject.optInt("validTime") == 1;
        this.qualCert = jsonObject.optInt("qualCert") == 1;
    }

    public boolean isLicenseNumber() {
        return licenseNumber;
    }

    public boolean isValidTime() {
        return validTime;
    }

    public boolean isQualCert() {
        return qualCert;
    }
}
