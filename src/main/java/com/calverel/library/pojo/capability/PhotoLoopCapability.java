/*
 * Reads one channel's scheduled-capture capability from a JSON object. The constructor sets the
 * channel number, a presence-based enable flag, two option lists through parseArray, and four
 * optional Ranges. Arrays and Ranges stay null when their keys are absent.
 */
package com.calverel.library.pojo.capability;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 定时抓拍能力集
 */
public class PhotoLoopCapability {

    private int channel;  //  通道索引
    private boolean enable;  //  是否启用
    private int[] type;  //   抓拍类型
    private Range loopTime;  //  抓拍时间点轮训抓拍间隔（秒） 单位：秒
    private Range loopDistance;  //  抓拍间隔 单位：米
    private int[] res;  //   分辨率
    private Range number;  //   抓拍张数
    private Range intervel;  //   车速变化间隔，单位：10公里/小时

    /**
     * This constructor is package-private, so only classes in this package can create instances.
     */
    PhotoLoopCapability(JSONObject json) {
        this.channel = json.optInt("chanNo");
        // Only the key's presence counts, so any value of "enable" gives true.
        this.enable = json.has("enable");
        this.type = parseArray(json, "type");
        if (json.has("loopTime")) {
            this.loopTime = new Range(json.optJSONObject("loopTime"));
        }
        if (json.has("loopDistance")) {
            this.loopDistance = new Range(json.optJSONObject("loopDistance"));
        }
        this.res = parseArray(json, "res");
        if (json.has("number")) {
            this.number = new Range(json.optJSONObject("number"));
        }
        if (json.has("intervel")) {
            this.intervel = new Range(json.optJSONObject("intervel"));
        }
    }

    /**
     * Returns null for an absent, non-array or empty list. Non-numeric elements become 0.
     */
    private int[] parseArray(JSONObject json, String key) {
        int[] array = null;
        JSONArray arr = json.optJSONArray(key);
        if (arr != null && arr.length() > 0) {
            array = new int[arr.length()];
            for (int i = 0; i < arr.length(); i++) {
                array[i] = arr.optInt(i);
            }
        }

        return array;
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

    public int[] getRes() {
        return res;
    }

    public Range getNumber() {
        return number;
    }

    public Range getIntervel() {
        return intervel;
    }
}
