/*
 * Wraps the integer "locationStatus" from a GPS notification; a missing or non-numeric value gives
 * 0.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class GPSStatus {
    private int locationStatus;

    GPSStatus(JSONObject jsonObject) {
        locationStatus = jsonObject.optInt("locationStatus");
    }

    public int getLocationStatus() {
        return locationStatus;
    }
}
