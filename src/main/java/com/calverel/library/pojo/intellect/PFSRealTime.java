/*
 * Parses an enable flag and a list of SinglePFSRealTime entries, one per element of "info" in
 * order. The list is created with the object and only filled here, so it is empty when "info" is
 * missing, and no setter replaces it.
 */
package com.calverel.library.pojo.intellect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PFSRealTime {
    private boolean enable;
    private List<SinglePFSRealTime> pfsRealTimeList = new ArrayList<>();

    public PFSRealTime(JSONObject data) {
        this.enable = data.optInt("enable") == 1;

        JSONArray rArray = data.optJSONArray("info");
        if (null != rArray && rArray.length() > 0) {
            for (int i = 0; i < rArray.length(); i++) {
                pfsRealTimeList.add(new SinglePFSRealTime(rArray.optJSONObject(i)));
            }
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public List<SinglePFSRealTime> getPfsRealTimeList() {
        return pfsRealTimeList;
    }
}
