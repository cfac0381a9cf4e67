package com.calverel.library.pojo.intellect;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The intelligence type of each channel: {list:[{chanNo, intelligenceType}]}. The array stays
 * null when "list" is absent.
 */
public class CustomIntelligenceConfig {
    private SingleCustomIntelligenceInfo[] list;

    public CustomIntelligenceConfig(JSONObject obj) {
        JSONArray array = obj.optJSONArray("list");
        if (array != null) {
            list = new SingleCustomIntelligenceInfo[array.length()];
            for (int i = 0; i < array.length(); i++) {
                list[i] = new SingleCustomIntelligenceInfo(array.optJSONObject(i));
            }
        }
    }

    public SingleCustomIntelligenceInfo[] getList() {
        return list;
    }
}
