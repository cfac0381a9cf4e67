/*
 * Holds the picture size and picture quality code lists read from JSON, each parsed once in the
 * constructor.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 抓拍能力
 */
public class CaptureCapability {

    private int[] picSize;

    private int[] picQuality;

    public CaptureCapability(JSONObject jsonObject) {
        this.picSize = parseArray(jsonObject, "picSize");
        this.picQuality = parseArray(jsonObject, "picQuality");
    }


    /**
     * Returns null for a missing, non-array or empty entry. Otherwise it copies each element with
     * optInt, so [2, "x"] becomes {2, 0}.
     */
    private int[] parseArray(JSONObject jsonObject, String name) {
        JSONArray jsonArray = jsonObject.optJSONArray(name);
        int[] values = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            values = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                values[i] = jsonArray.optInt(i);
            }
        }
        return values;
    }

    public int[] getPicSize() {
        return picSize;
    }

    public int[] getPicQuality() {
        return picQuality;
    }
}
