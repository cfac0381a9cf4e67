/*
 * Holds one parameter read back from the device as a channel, a type and a value, with the value
 * kept as text whatever its type.
 */
package com.calverel.library.pojo;

import org.json.JSONObject;

/**
 * Reply to a single-parameter query (msgId 2205): the same keys SetSingleParamRequest sends.
 */
public class GetParamInfo {
    private int chanNo;
    private String type;
    private String value;

    public GetParamInfo(JSONObject obj) {
        chanNo = obj.optInt("chanNo");
        // optString turns a missing key into an empty string rather than null.
        type = obj.optString("type");
        value = obj.optString("value");
    }

    public int getChanNo() {
        return chanNo;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
