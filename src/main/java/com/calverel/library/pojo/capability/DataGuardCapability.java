/*
 * Reads an enable presence flag and a redundantChannel number list from JSON.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据保全能力
 */
public class DataGuardCapability {

    private boolean enable;

    private int[] redundantChannel;

    public boolean isEnable() {
        return enable;
    }

    public int[] getRedundantChannel() {
        return redundantChannel;
    }

    /**
     * Package-private, so only same-package code builds it. redundantChannel stays null when
     * missing or empty, and enable is true whenever the key exists, whatever its value.
     */
    DataGuardCapability(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("redundantChannel");
        if (jsonArray != null && jsonArray.length() > 0) {
            redundantChannel = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                redundantChannel[i] = jsonArray.optInt(i);
            }
        }
        this.enable = jsonObject.has("enable");
    }
}
