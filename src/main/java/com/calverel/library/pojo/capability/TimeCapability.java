/*
 * Reads three date/time support flags from JSON. Each is true only when its value is exactly 1, so
 * an absent key, 0 or 2 gives false.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONObject;

public class TimeCapability {
    private boolean dateTime;
    private boolean timeZone;
    private boolean DST;

    public TimeCapability(JSONObject jsonObject) {
        dateTime = jsonObject.optInt("dateTime") == 1;
        timeZone = jsonObject.optInt("timeZone") == 1;
        DST = jsonObject.optInt("DST") == 1;
    }

    public boolean isDateTime() {
        return dateTime;
    }

    public boolean isTimeZone() {
        return timeZone;
    }

    public boolean isDST() {
        return DST;
    }
}
