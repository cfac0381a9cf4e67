/*
 * Read-only Wi-Fi credentials and frequency parsed from a JSON object; a missing key leaves an
 * empty string or 0.
 */
package com.calverel.library.pojo.network;

import org.json.JSONObject;

public class WifiParam {
    private String ssid;
    private String password;
    private int frequency;

    public WifiParam(JSONObject jsonObject) {
        ssid = jsonObject.optString("ssid");
        // The password comes from the key "passwd".
        password = jsonObject.optString("passwd");
        frequency = jsonObject.optInt("frequency");
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public int getFrequency() {
        return frequency;
    }
}
