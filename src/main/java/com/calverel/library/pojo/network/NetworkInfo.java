/*
 * Holds three network switches parsed from a JSON object, with setters so each can be changed
 * afterwards.
 */
package com.calverel.library.pojo.network;

import org.json.JSONObject;

public class NetworkInfo {
    private int mobileData;
    private boolean wifiShutdown;
    private int wifiMode;

    public NetworkInfo() {

    }

    public NetworkInfo(JSONObject jsonObject) {
        mobileData = jsonObject.optInt("mobileData");
        // wifiShutdown is true only for an integer 1, while mobileData and wifiMode keep the raw
        // integer, so 0 also covers a missing key.
        wifiShutdown = jsonObject.optInt("wifiShutdown") == 1;
        wifiMode = jsonObject.optInt("wifiMode");
    }

    public int getMobileData() {
        return mobileData;
    }

    public void setMobileData(int mobileData) {
        this.mobileData = mobileData;
    }

    public boolean isWifiShutdown() {
        return wifiShutdown;
    }

    public void setWifiShutdown(boolean wifiShutdown) {
        this.wifiShutdown = wifiShutdown;
    }

    public int getWifiMode() {
        return wifiMode;
    }

    public void setWifiMode(int wifiMode) {
        this.wifiMode = wifiMode;
    }
}
