/*
 * Aggregates a device's detection capability: a presence flag, the supported type codes, volume
 * settings, a list of SingleWHDCapability entries and a detection interval range. The constructor
 * parses everything once from JSON. The getters return the stored fields, which are null whenever
 * the matching key was missing.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

public class WHDCapability {
    private boolean enable;
    /**
     * 当前支持的功能
     */
    private int[] supportType;
    private boolean volumeEnable;
    private Range volume;
    private SingleWHDCapability[] info;
    private Range detectInterval;

    public WHDCapability(JSONObject jObject) {
        enable = jObject.has("enable");
        // supportType is null, not empty, when the array is absent or has no elements.
        if (jObject.has("supportType")) {
            JSONArray jSupportType = jObject.optJSONArray("supportType");
            if (jSupportType != null && jSupportType.length() > 0) {
                supportType = new int[jSupportType.length()];
                for (int i = 0; i < jSupportType.length(); i++) {
                    supportType[i] = jSupportType.optInt(i);
                }
            }
        }

        volumeEnable = jObject.has("volumeEnable");
        if (jObject.has("volume")) {
            volume = new Range(jObject.optJSONObject("volume"));
        }
        // Each info element becomes a SingleWHDCapability in array order, so index i of getInfo
        // matches element i of the JSON array.
        if (jObject.has("info")) {
            JSONArray jInfo = jObject.optJSONArray("info");
            if (jInfo != null && jInfo.length() > 0) {
                info = new SingleWHDCapability[jInfo.length()];
                for (int i = 0; i < jInfo.length(); i++) {
                    info[i] = new SingleWHDCapability(jInfo.optJSONObject(i));
                }
            }
        }
        // This top-level interval is kept separately from any detectInterval inside each info
        // entry.
        if (jObject.has("detectInterval")) {
            detectInterval = new Range(jObject.optJSONObject("detectInterval"));
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public int[] getSupportType() {
        return supportType;
    }

    public boolean isVolumeEnable() {
        return volumeEnable;
    }

    public Range getVolume() {
        return volume;
    }

    public SingleWHDCapability[] getInfo() {
        return info;
    }

    public Range getDetectInterval() {
        return detectInterval;
    }
}
