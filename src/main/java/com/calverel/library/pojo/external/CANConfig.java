/*
 * Holds the CAN entries parsed from a JSON object's "canInfo" array, or a list set directly
 * through the setter.
 */
package com.calverel.library.pojo.external;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CANConfig {
    private List<CANInfo> mCANInfos;

    public CANConfig(){}

    public CANConfig(JSONObject obj){
        JSONArray array = obj.optJSONArray("canInfo");
        // A missing or empty array leaves mCANInfos null, not an empty list.
        if(null != array && array.length() > 0){
            mCANInfos = new ArrayList<>(array.length());
            for(int i=0; i<array.length(); i++){
                mCANInfos.add(new CANInfo(array.optJSONObject(i)));
            }
        }
    }

    public List<CANInfo> getCANInfos() {
        return mCANInfos;
    }

    public void setCANInfos(List<CANInfo> CANInfos) {
        // Stores the caller's list reference itself, without copying it.
        mCANInfos = CANInfos;
    }
}
