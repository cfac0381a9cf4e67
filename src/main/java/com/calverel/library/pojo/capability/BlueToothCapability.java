/*
 * Reads Bluetooth name settings from JSON: a presence flag for enable, plus the maximum name
 * length and the allowed language codes from the nested name object.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 蓝牙能力
 */
public class BlueToothCapability {

    /**
     * 是否支持可配置
     */
    private boolean enable;

    /**
     * 名称最大长度
     */
    private int maxLen;

    /**
     * 支持的语言类型
     */
    private int[] language;

    public BlueToothCapability(JSONObject jsonObject) {
        // enable is true whenever the key exists, even if its value is 0 or false.
        this.enable = jsonObject.has("enable");
        JSONObject nameJsonObject = jsonObject.optJSONObject("name");
        // Without a name object, maxLen stays 0 and language stays null; an empty language array
        // also leaves it null.
        if (nameJsonObject != null) {
            maxLen = nameJsonObject.optInt("maxLen");
            JSONArray jsonArray = nameJsonObject.optJSONArray("language");
            if (jsonArray != null && jsonArray.length() > 0) {
                language = new int[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    language[i] = jsonArray.optInt(i);
                }
            }
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public int[] getLanguage() {
        return language;
    }
}
