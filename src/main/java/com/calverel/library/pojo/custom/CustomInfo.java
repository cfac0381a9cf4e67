/*
 * Holds a channel number and a string value, filled either through setters or from a JSON object.
 */
package com.calverel.library.pojo.custom;

import org.json.JSONObject;

public class CustomInfo {
    /**
     * 通道号
     */
    private int channel;
    private String value;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public CustomInfo() {
    }

    /**
     * A non-null object reads chanNo and value, giving 0 and an empty string for missing keys.
     */
    public CustomInfo(JSONObject jObject) {
        if (jObject != null) {
            channel = jObject.optInt("chanNo");
            value = jObject.optString("value");
        } else {
            // A null object falls back to channel 1 rather than 0.
            channel = 1;
            value = "";
        }
    }
}
