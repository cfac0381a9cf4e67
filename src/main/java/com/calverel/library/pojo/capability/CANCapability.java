/*
 * Parses the canType array into one SingleCANCapability per element, in array order.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CAN能力
 */
public class CANCapability {

    /**
     * CAN总线类型列表
     */
    private SingleCANCapability[] canType;

    public CANCapability(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("canType");
        // canType stays null, not empty, when the key is missing, not an array, or has no
        // elements.
        if (jsonArray != null && jsonArray.length() > 0) {
            canType = new SingleCANCapability[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                canType[i] = new SingleCANCapability(jsonArray.optJSONObject(i));
            }
        }
    }

    public SingleCANCapability[] getCanType() {
        return canType;
    }
}
