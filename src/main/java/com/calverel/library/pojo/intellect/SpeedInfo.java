/*
 * Wraps the list of speed readings in a JSON object, building one SingleSpeedInfo for each element
 * of the "speed" array.
 */
package com.calverel.library.pojo.intellect;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车速检测对应实体
 */
public class SpeedInfo {

    // 车速
    private SingleSpeedInfo[] speed;

    public SingleSpeedInfo[] getSpeed() {
        return speed;
    }

    public SpeedInfo(JSONObject jsonObjectData) {
        // speed stays null when the key is missing, is not an array, or is empty, so callers must
        // check getSpeed() for null rather than expect a zero-length array.
        if (jsonObjectData.has("speed")) {
            JSONArray jsonArraySpeed = jsonObjectData.optJSONArray("speed");
            if (jsonArraySpeed != null && jsonArraySpeed.length() > 0) {
                speed = new SingleSpeedInfo[jsonArraySpeed.length()];
                for (int i = 0; i < jsonArraySpeed.length(); i++) {
                    // A non-object element gives null here, and the SingleSpeedInfo constructor
                    // then calls optInt on that null.
                    JSONObject jsonObjectSpeed = jsonArraySpeed.optJSONObject(i);
                    speed[i] = new SingleSpeedInfo(jsonObjectSpeed);
                }
            }
        }
    }
}
