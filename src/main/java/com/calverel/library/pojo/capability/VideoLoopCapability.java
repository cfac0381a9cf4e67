/*
 * Parses one channel's video-loop capability from JSON: a channel number, an enable flag, a list
 * of type numbers and three optional Range limits for loop time, loop distance and duration.
 */
package com.calverel.library.pojo.capability;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoLoopCapability {
    private int channel;
    private boolean enable;
    private int[] type;
    private Range loopTime;
    private Range loopDistance;
    private Range duration;

    public VideoLoopCapability(JSONObject jsonObject) {
        channel = jsonObject.optInt("chanNo");
        // Presence test: true whenever "enable" exists, even if its value is 0 or false.
        enable = jsonObject.has("enable");
        type = parseArray(jsonObject, "type");
        // Each Range is created only when its key exists, so the getters for loopTime,
        // loopDistance and duration can return null.
        if (jsonObject.has("loopTime")) {
            loopTime = new Range(jsonObject.optJSONObject("loopTime"));
        }
        if (jsonObject.has("loopDistance")) {
            loopDistance = new Range(jsonObject.optJSONObject("loopDistance"));
        }
        if (jsonObject.has("duration")) {
            duration = new Range(jsonObject.optJSONObject("duration"));
        }
    }

    /**
     * Returns null for a missing, non-array or empty key. Otherwise it copies each element with
     * optInt, so [2, "x"] gives {2, 0}.
     */
    private int[] parseArray(JSONObject jsonObject, String key) {
        int[] result = null;
        JSONArray array = jsonObject.optJSONArray(key);
        if (array != null && array.length() > 0) {
            result = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                result[i] = array.optInt(i);
            }
        }
        return result;
    }

    public int getChannel() {
        return channel;
    }

    public boolean isEnable() {
        return enable;
    }

    public int[] getType() {
        return type;
    }

    public Range getLoopTime() {
        return loopTime;
    }

    public Range getLoopDistance() {
        return loopDistance;
    }

    public Range getDuration() {
        return duration;
    }
}
