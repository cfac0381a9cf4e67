/*
 * Captures storage card status from a JSON object: two integer sizes and three text fields, all
 * set once by the constructor. Missing sizes read as 0 and missing text as an empty string.
 */
package com.calverel.library.pojo.storage;

import org.json.JSONObject;

public class SDInfo {
    private int totalSpace;
    private int freeSpace;
    private String residualLife;
    private String healthStatus;
    private String sdStatus;

    public SDInfo(JSONObject object) {
        totalSpace = object.optInt("totalSpace");
        freeSpace = object.optInt("freeSpace");
        residualLife = object.optString("residualLife");
        healthStatus = object.optString("healthStatus");
        sdStatus = object.optString("sdStatus");
    }

    /**
     * The sd total size.
     */
    public int getTotalSpace() {
        return totalSpace;
    }

    /**
     * The sd free size.
     */
    public int getFreeSpace() {
        return freeSpace;
    }

    /**
     * Expected lifetime.
     */
    public String getResidualLife() {
        return residualLife;
    }

    /**
     * Returned exactly as the device text, with no parsing or checks; empty when the key was
     * absent.
     */
    public String getHealthStatus() {
        return healthStatus;
    }

    public String getSdStatus() {
        return sdStatus;
    }
}
