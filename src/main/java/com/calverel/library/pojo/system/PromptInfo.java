/*
 * Holds five driving prompt and detection switches, built empty for the setters or read from a
 * JSON object where each integer flag becomes a boolean.
 */
package com.calverel.library.pojo.system;

import org.json.JSONObject;

public class PromptInfo {
    /**
     * 开灯提示 0：关闭 1：打开
     */
    private boolean lightOnPrompt;
    /**
     * 绿灯提示 0：关闭 1：打开
     */
    private boolean greenLightPrompt;

    /**
     * 前车起步提示 0：关闭 1：打开
     */
    private boolean frontVehicleStartingPrompt;
    /**
     * 移动侦测
     0：关闭
     1：打开
     */
    private boolean motionDetect;

    /**
     * 限速识别 AT_TRUE 打开 AT_FALSE 关闭
     */
    private boolean speedLimitDetection;

    public PromptInfo() {

    }

    /**
     * Each flag is true only for the value 1. A value of 0, any other number, a non-numeric value
     * or a missing key all give false, because optInt returns 0 when it cannot read an integer.
     */
    public PromptInfo(JSONObject jsonObject) {
        // A JSON boolean true also reads as false here, since optInt cannot turn a boolean into a
        // number.
        lightOnPrompt = jsonObject.optInt("lightOnPrompt") == 1;
        greenLightPrompt = jsonObject.optInt("greenLightPrompt") == 1;
        frontVehicleStartingPrompt = jsonObject.optInt("frontVehicleStartingPrompt") == 1;
        motionDetect = jsonObject.optInt("motionDetect") == 1;
        speedLimitDetection = jsonObject.optInt("speedLimitDetection") == 1;
    }

    public boolean isLightOnPrompt() {
        return lightOnPrompt;
    }

    /**
     * Setters store the boolean directly with no side effects; nothing here sends the change
     * anywhere.
     */
    public void setLightOnPrompt(boolean lightOnPrompt) {
        this.lightOnPrompt = lightOnPrompt;
    }

    public boolean isGreenLightPrompt() {
        return greenLightPrompt;
    }

    public void setGreenLightPrompt(boolean greenLightPrompt) {
        this.greenLightPrompt = greenLightPrompt;
    }

    public boolean isFrontVehicleStartingPrompt() {
        return frontVehicleStartingPrompt;
    }

    public void setFrontVehicleStartingPrompt(boolean frontVehicleStartingPrompt) {
        this.frontVehicleStartingPrompt = frontVehicleStartingPrompt;
    }

    public boolean isMotionDetect() {
        return motionDetect;
    }

    public void setMotionDetect(boolean motionDetect) {
        this.motionDetect = motionDetect;
    }

    public boolean isSpeedLimitDetection() {
        return speedLimitDetection;
    }

    public void setSpeedLimitDetection(boolean speedLimitDetection) {
        this.speedLimitDetection = speedLimitDetection;
    }
}
