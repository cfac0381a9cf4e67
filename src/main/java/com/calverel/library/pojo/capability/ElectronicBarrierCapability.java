/*
 * Reads the fence limits from JSON: a maximum count, a maximum name length and a radius Range, all
 * set once in the constructor.
 */
package com.calverel.library.pojo.capability;

import com.calverel.library.pojo.Range;

import org.json.JSONObject;

/**
 * 电子围栏
 */
public class ElectronicBarrierCapability {

    /**
     * 支持的最大电子围栏数量
     */
    private int electronicBarrierNum;

    /**
     * 围栏名称最大长度
     */
    private int electronicBarrierNameLength;

    /**
     * 围栏半径范围
     */
    private Range electronicBarrierRadius;

    public ElectronicBarrierCapability(JSONObject jsonObject) {
        // Both counts fall back to 0 when their keys are missing.
        this.electronicBarrierNum = jsonObject.optInt("electronicBarrierNum");
        this.electronicBarrierNameLength = jsonObject.optInt("electronicBarrierNameLength");
        // The radius Range is created only when its key exists; otherwise
        // getElectronicBarrierRadius returns null.
        if (jsonObject.has("electronicBarrierRadius")) {
            this.electronicBarrierRadius = new Range(jsonObject.optJSONObject("electronicBarrierRadius"));
        }
    }

    public int getElectronicBarrierNum() {
        return electronicBarrierNum;
    }

    public int getElectronicBarrierNameLength() {
        return electronicBarrierNameLength;
    }

    public Range getElectronicBarrierRadius() {
        return electronicBarrierRadius;
    }
}
