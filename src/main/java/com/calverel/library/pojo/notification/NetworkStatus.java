/*
 * Read-only network status parsed from JSON: IP address, mask and gateway strings, each paired
 * with its own integer status, plus an overall netStatus.
 */
package com.calverel.library.pojo.notification;

import org.json.JSONObject;

public class NetworkStatus {
    private int IPStatus;
    private String IPAddress;
    private int maskStatus;
    private String mask;
    private int gatewayStatus;
    private String gateway;
    private int netStatus;

    NetworkStatus(JSONObject jsonObject) {
        // Field names match the JSON keys exactly, including the capitalised IPStatus and
        // IPAddress; a missing status gives 0 and a missing address an empty string, so 0 cannot
        // be told apart from an absent key.
        IPStatus = jsonObject.optInt("IPStatus");
        IPAddress = jsonObject.optString("IPAddress");
        maskStatus = jsonObject.optInt("maskStatus");
        mask = jsonObject.optString("mask");
        gatewayStatus = jsonObject.optInt("gatewayStatus");
        gateway = jsonObject.optString("gateway");
        netStatus = jsonObject.optInt("netStatus");
    }

    public int getIPStatus() {
        return IPStatus;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public int getMaskStatus() {
        return maskStatus;
    }

    public String getMask() {
        return mask;
    }

    public int getGatewayStatus() {
        return gatewayStatus;
    }

    public String getGateway() {
        return gateway;
    }

    public int getNetStatus() {
        return netStatus;
    }
}
