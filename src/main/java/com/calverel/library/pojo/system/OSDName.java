package com.calverel.library.pojo.system;

import org.json.JSONObject;

/**
 * One custom OSD text, one element of "OSDName": {index, str}.
 */
public class OSDName {
    private int index;
    private String name;

    OSDName(JSONObject obj) {
        index = obj.optInt("index");
        name = obj.optString("str");
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
