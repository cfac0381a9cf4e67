package com.calverel.library.pojo;

import org.json.JSONObject;

/**
 * One element of the alert capability's "IOWarn" array: which IO input, and the range of its
 * alarm voltage. A null element gives index 0 and no range.
 */
public class IOWarnCapability {
    private int index;
    private Range alarmVoltage;

    public IOWarnCapability(JSONObject obj) {
        if (obj != null) {
            index = obj.optInt("index");
            if (obj.has("alarmVoltage")) {
                alarmVoltage = new Range(obj.optJSONObject("alarmVoltage"));
            }
        }
    }

    public int getIndex() {
        return index;
    }

    public Range getAlarmVoltage() {
        return alarmVoltage;
    }
}
