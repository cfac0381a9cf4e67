/*
 * Reads one geofence entry into fields. A null element returns at once, so every field keeps
 * Java's default: 0, 0.0, false, or null for the strings.
 */
package com.calverel.library.pojo.intellect;

import org.json.JSONObject;

/**
 * One electronic barrier (geofence), one element of "listing". The mode travels under the key
 * "mod". A null element gives empty values.
 */
public class ElectronicBarrierInfo {
    private int index;
    private double latitude;
    private double longitude;
    private int radius;
    private String divisionEW;
    private String divisionNS;
    private String name;
    private int alarmType;
    private int mode;
    private boolean enable;

    public ElectronicBarrierInfo(JSONObject obj) {
        if (obj == null) {
            return;
        }
        index = obj.optInt("index");
        // The explicit default 0 makes a missing or non-numeric coordinate read as 0.0 instead of
        // NaN, which is what the one-argument optDouble returns.
        latitude = obj.optDouble("latitude", 0);
        longitude = obj.optDouble("longitude", 0);
        // optInt truncates a fractional radius, e.g. 150.6 becomes 150.
        radius = obj.optInt("radius");
        // The hemisphere strings are kept exactly as sent; a missing key gives an empty string.
        divisionEW = obj.optString("divisionEW");
        divisionNS = obj.optString("divisionNS");
        name = obj.optString("name");
        alarmType = obj.optInt("alarmType");
        mode = obj.optInt("mod");
        // Only 1 enables the barrier; any other value reads as false.
        enable = obj.optInt("enable") == 1;
    }

    public int getIndex() {
        return index;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }

    public String getDivisionEW() {
        return divisionEW;
    }

    public String getDivisionNS() {
        return divisionNS;
    }

    public String getName() {
        return name;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public int getMode() {
        return mode;
    }

    public boolean isEnable() {
        return enable;
    }
}
