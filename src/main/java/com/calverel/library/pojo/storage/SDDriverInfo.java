package com.calverel.library.pojo.storage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to msgId 401 (获取存储介质驱动): the storage drives, by name, as in the storage capability's
 * "drivers".
 */
public class SDDriverInfo {
    private List<String> drivers = new ArrayList<>();

    public SDDriverInfo(JSONObject obj) {
        JSONArray array = obj.optJSONArray("drivers");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                drivers.add(array.optString(i));
            }
        }
    }

    public List<String> getDrivers() {
        return drivers;
    }
}
