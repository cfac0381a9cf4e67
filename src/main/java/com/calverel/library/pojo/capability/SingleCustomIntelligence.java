/*
 * Parses one channel's custom-intelligence entry from JSON: the channel number from "chanNo" and
 * the list of intelligence type numbers.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleCustomIntelligence {
    private int channel;
    private int[] intelligenceTypes;

    public SingleCustomIntelligence(JSONObject jsonObject) {
        channel = jsonObject.optInt("chanNo");
        JSONArray intelligenceTypeArr = jsonObject.optJSONArray("intelligenceType");
        // An absent or empty "intelligenceType" leaves intelligenceTypes null, so
        // getIntelligenceTypes can return null.
        if (intelligenceTypeArr != null && intelligenceTypeArr.length() > 0) {
            intelligenceTypes = new int[intelligenceTypeArr.length()];
            for (int i = 0; i < intelligenceTypeArr.length(); i++) {
                intelligenceTypes[i] = intelligenceTypeArr.optInt(i);
            }
        }
    }

    public int getChannel() {
        return channel;
    }

    public int[] getIntelligenceTypes() {
        return intelligenceTypes;
    }
}
