/*
 * Parses the customIntelligence array into one SingleCustomIntelligence per element, keeping array
 * order.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义智能能力
 */
public class CustomIntelligence {

    private SingleCustomIntelligence[] mSingleCustomIntelligences;

    public CustomIntelligence(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("customIntelligence");
        // The array field stays null when the key is missing, not an array, or empty, so callers
        // must null-check before iterating.
        if (jsonArray != null && jsonArray.length() > 0) {
            mSingleCustomIntelligences = new SingleCustomIntelligence[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                mSingleCustomIntelligences[i] = new SingleCustomIntelligence(jsonArray.optJSONObject(i));
            }
        }
    }

    public SingleCustomIntelligence[] getSingleCustomIntelligences() {
        return mSingleCustomIntelligences;
    }
}
