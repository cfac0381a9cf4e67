/*
 * Describes a recording capability: an optional duration Range from the time key, plus two flags
 * that are set whenever the upload or save key exists, with any value.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import org.json.JSONObject;

/**
 * @Description: 录像
 */
public class Clip {

    // 录像时间范围
    private Range time;

    // 是否支持录像上传
    private boolean upload;

    // 是否支持录像保存
    private boolean save;

    /**
     * 录像时间范围
     */
    public Range getTime() {
        return time;
    }

    /**
     * 是否支持录像上传
     */
    public boolean isUpload() {
        return upload;
    }

    /**
     * 是否支持录像保存
     */
    public boolean isSave() {
        return save;
    }

    public Clip(JSONObject param) {
        // time stays null when the key is absent, so callers must null-check getTime.
        if (param.has("time")) {
            this.time = new Range(param.optJSONObject("time"));
        }
        this.upload = param.has("upload");
        this.save = param.has("save");
    }
}
