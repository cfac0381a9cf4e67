/*
 * Holds one parking detection result read from a JSON object. This covers berth and plate numbers
 * with their confidence scores, berth status, plate type and colour, vehicle type, evidence and
 * feature strings, and a packet time string. Values are fixed in the constructor and only getters
 * are offered.
 */
package com.calverel.library.pojo.system;

import org.json.JSONObject;

public class ParkingInfo {
    /**
     * 泊位号
     */
    private String berthNum;
    /**
     * 车牌号
     */
    private String plateNum;
    /**
     * 泊位状态
     * 0:正常
     1:不正常
     */
    private int berthStatus;
    /**
     * 车牌类型
     * 1:小车(蓝牌)
     2:大车(黄牌)
     3:警车(警牌)
     */
    
    private int plateType;
    /**
     * 车牌颜色
     * 1:蓝
     2:黄
     3:白
     4:黑
     5:绿
     6:未知
     */
    private int plateColor;
    /**
     * berthNum 置信度 0~10
     */
    private int berthConfidence;
    /**
     * plateNum 置信度 0~10
     */
    private int plateConfidence;
    /**
     * 0:默认类型（客车），除了 1 和 2 之外的类型
     1:客车
     2:货车
     */
    private int vehicleType;
    /**
     * 证据信息(低质量图片,如全景图)
     */
    private String evidence;
    /**
     * 特征信息（高质量图片，如车牌小图）
     */
    private String feature;
    /**
     * 封包时间 UTC (UTC 时间字符串指 2017-7-6 14:50:20.823 表示成：20170706145020823)
     */
    private String evidentTime;


    /**
     * Missing keys give 0 for the integer codes and an empty string for the text fields, so a
     * plate type or colour of 0 is a code outside the listed set. The time comes from the key
     * evidenceTime and is kept as the raw digit string without parsing.
     */
    public ParkingInfo(JSONObject obj) {
        berthNum = obj.optString("berthNum");
        plateNum = obj.optString("plateNum");
        berthStatus = obj.optInt("berthStatus");
        plateType = obj.optInt("plateType");
        plateColor = obj.optInt("plateColor");
        berthConfidence = obj.optInt("berthConfidence");
        plateConfidence = obj.optInt("plateConfidence");
        // A missing vehicleType also reads as 0, which the field comment treats as the default
        // passenger type.
        vehicleType = obj.optInt("vehicleType");
        evidence = obj.optString("evidence");
        feature = obj.optString("feature");
        evidentTime = obj.optString("evidenceTime");
    }

    public String getBerthNum() {
        return berthNum;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public int getBerthStatus() {
        return berthStatus;
    }

    public int getPlateType() {
        return plateType;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public int getBerthConfidence() {
        return berthConfidence;
    }

    public int getPlateConfidence() {
        return plateConfidence;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public String getEvidence() {
        return evidence;
    }

    public String getFeature() {
        return feature;
    }

    public String getEvidentTime() {
        return evidentTime;
    }
}
