/*
 * Reads a PFS setting's channel, on/off switch and capacity, and turns each object element of
 * "info" into a PFSInfo. Elements that are not objects are dropped, and an absent "info" leaves
 * the list empty, so getPfsInfoList never returns null.
 */
package com.calverel.library.pojo.intellect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to msgId 936, the keys SetPFSRequest sends: {chanNo, enable, capacity, info:[PFSInfo]}.
 */
public class PFSConfig {
    private int channel;
    private boolean enable;
    private int capacity;
    private List<PFSInfo> pfsInfoList = new ArrayList<>();

    public PFSConfig(JSONObject obj) {
        channel = obj.optInt("chanNo");
        // Only 1 reads as enabled; a missing key reads as false.
        enable = obj.optInt("enable") == 1;
        capacity = obj.optInt("capacity");
        JSONArray array = obj.optJSONArray("info");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.optJSONObject(i);
                // The non-object check is needed because the PFSInfo constructor reads its
                // argument without a null check.
                if (jo != null) {
                    pfsInfoList.add(new PFSInfo(jo));
                }
            }
        }
    }

    public int getChannel() {
        return channel;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getCapacity() {
        return capacity;
    }

    public List<PFSInfo> getPfsInfoList() {
        return pfsInfoList;
    }
}
