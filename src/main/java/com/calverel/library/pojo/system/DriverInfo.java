/*
 * Holds a driver's licence number, its validity time and a qualification certificate, filled
 * either through setters or from a JSON object.
 */
package com.calverel.library.pojo.system;

import org.json.JSONObject;

public class DriverInfo {
    /**
     * 从业资格证
     */
    private String qualityCert;

    /**
     * 驾驶证编号
     */
    private String licenseNumber;
    /**
     * 有效期
     */
    private String validTime;

    public DriverInfo() {
    }


    /**
     * Any missing key gives an empty string instead of null. The certificate is read from the key
     * qualCert, not qualityCert.
     */
    public DriverInfo(JSONObject obj) {
        licenseNumber = obj.optString("licenseNumber", "");
        validTime = obj.optString("validTime", "");
        qualityCert = obj.optString("qualCert", "");
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getQualityCert() {
        return qualityCert;
    }

    public void setQualityCert(String qualityCert) {
        this.qualityCert = qualityCert;
    }
}
