/*
 * Carries one real-time flow entry, a type with incoming and outgoing counts, parsed once from
 * JSON and read back through getters.
 */
package com.calverel.library.pojo.intellect;

import org.json.JSONObject;

/**
 * 实时流量对应的pojo类
 */
public class SinglePFSRealTime {

    private int type;
    private int inComing;
    private int outGoing;

    SinglePFSRealTime(JSONObject jsonObjectData) {
        type = jsonObjectData.optInt("type");
        // Keys are matched by exact spelling, "incoming" and "outGoing"; a missing key leaves 0.
        inComing = jsonObjectData.optInt("incoming");
        outGoing = jsonObjectData.optInt("outGoing");
    }

    public int getType() {
        return type;
    }

    public int getInComing() {
        return inComing;
    }

    public int getOutGoing() {
        return outGoing;
    }
}
