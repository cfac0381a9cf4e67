/*
 * Holds one speed reading, a type and a value, parsed from JSON. SpeedInfo calls this
 * package-private constructor for each array element, and missing keys give 0.
 */
package com.calverel.library.pojo.intellect;

import org.json.JSONObject;

/**
 * 针对车速检测速度的类
 */
public class SingleSpeedInfo {
    private int type;
    private int value;

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    SingleSpeedInfo(JSONObject jsonObjectSpeed) {
        type = jsonObjectSpeed.optInt("type");
        value = jsonObjectSpeed.optInt("value");
    }
}
