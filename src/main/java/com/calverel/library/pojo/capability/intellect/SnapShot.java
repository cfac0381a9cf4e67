/*
 * Describes snapshot options from a JSON object: an optional count Range, a list of allowed
 * intervals, and two presence flags for uploading and for saving the original image.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

public class SnapShot {
    //	抓拍数目
    private Range number;
    //	抓拍间隔
    private int[] interval;
    //	是否支持长链接上传单帧图片
    private boolean upload;
    //	是否支持保存原图
    private boolean save;

    public SnapShot(JSONObject jObject) {
        if (jObject.has("number")) {
            number = new Range(jObject.optJSONObject("number"));
        }
        // interval stays null when the key is absent, not an array, or empty; elements that are
        // not numbers become 0.
        if (jObject.has("interval")) {
            JSONArray jInterval = jObject.optJSONArray("interval");
            if (jInterval != null && jInterval.length() > 0) {
                interval = new int[jInterval.length()];
                for (int i = 0; i < jInterval.length(); i++) {
                    interval[i] = jInterval.optInt(i);
                }
            }
        }
        // Both flags test key presence only, so a key set to false still yields true.
        upload = jObject.has("upload");
        save = jObject.has("save");
    }

    public Range getNumber() {
        return number;
    }

    public int[] getInterval() {
        return interval;
    }

    public boolean isUpload() {
        return upload;
    }

    public boolean isSave() {
        return save;
    }
}
