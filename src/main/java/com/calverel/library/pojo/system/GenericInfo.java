/*
 * Carries general device settings such as language, screen behaviour, sounds, watermark, screen
 * saver time and record mode. An instance is either built empty and filled through setters, or
 * built from a JSON object where integer flags are turned into booleans. After that, the getters
 * and setters only read and write the fields, with no range checks.
 */
package com.calverel.library.pojo.system;

import org.json.JSONObject;

public class GenericInfo {
    /**
     * 系统语言:
     * 0: English
     * 1：Chinese
     */
    private int language;
    /**
     * 开启LCD翻转
     */
    private boolean LCDRotate;
    /**
     * 开启LCD休眠
     */
    private boolean LCDPoweroff;
    /**
     * 关屏延时,单位分钟；负数代表取默认值，0代表不灭屏
     */
    private int shutdownDelay;
    /**
     * 车牌号
     */
    private String plateNumber;
    /**
     * 列名信息
     */
    private String trainInfo;
    /**
     * 按键提示音开关，AT_TRUE打开，AT_FALSE关闭
     */
    private boolean btnPressTip;
    /**
     * 扬声器开关，AT_TRUE打开，AT_FALSE关闭
     */
    private boolean speakerSwitch;

    /**
     * speakerSwitch 为TRUE 时有效，取值0~255
     */
    private String volume;
    /**
     * 水印
     */
    private boolean waterMark;
    /**
     * 触摸提示音
     */
    private boolean touchTip;

    /**
     * 自动进入屏保时间
     */
    private int enterScreenSaverTime;
    /**
     * 0:循环录像模式 1:抽帧录像模式
     */
    private int recordMode;


    public GenericInfo() {

    }

    /**
     * Reads every field with optInt or optString, so an absent or non-numeric key yields 0 and an
     * absent string key yields an empty string, never an exception. Each switch is true only when
     * its value is exactly 1: a value of 2 or -1 becomes false, just as 0 does. The screen saver
     * delay comes from the key screenSaverTime, not enterScreenSaverTime.
     */
    public GenericInfo(JSONObject mJsonObject) {
        language = mJsonObject.optInt("language");
        LCDRotate = mJsonObject.optInt("LCDRotate") == 1;
        LCDPoweroff = mJsonObject.optInt("LCDPoweroff") == 1;
        // Copied unchanged with no range check, so the negative and zero cases described on the
        // field pass straight through.
        shutdownDelay = mJsonObject.optInt("shutdownDelay");
        plateNumber = mJsonObject.optString("plateNumber");
        trainInfo = mJsonObject.optString("trainInfo");
        btnPressTip = mJsonObject.optInt("btnPressTip") == 1;
        speakerSwitch = mJsonObject.optInt("speakerSwitch") == 1;
        // Volume stays a string, so no 0 to 255 range check happens here; a numeric JSON value
        // such as 128 is stored as its text form "128".
        volume = mJsonObject.optString("volume");
        waterMark = mJsonObject.optInt("waterMark") == 1;
        touchTip = mJsonObject.optInt("touchTip") == 1;
        enterScreenSaverTime = mJsonObject.optInt("screenSaverTime");
        // Record mode is stored as the raw integer, so 0 and 1 keep the meanings listed on the
        // field.
        recordMode = mJsonObject.optInt("recordMode");
    }

    public int getLanguage() {
        return language;
    }

    /**
     * Stores any int; nothing here limits it to the two documented language codes.
     */
    public void setLanguage(int language) {
        this.language = language;
    }

    public boolean isLCDRotate() {
        return LCDRotate;
    }

    public void setLCDRotate(boolean LCDRotate) {
        this.LCDRotate = LCDRotate;
    }

    public boolean isLCDPoweroff() {
        return LCDPoweroff;
    }

    public void setLCDPoweroff(boolean LCDPoweroff) {
        this.LCDPoweroff = LCDPoweroff;
    }

    public int getShutdownDelay() {
        return shutdownDelay;
    }

    public void setShutdownDelay(int shutdownDelay) {
        this.shutdownDelay = shutdownDelay;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getTrainInfo() {
        return trainInfo;
    }

    public void setTrainInfo(String trainInfo) {
        this.trainInfo = trainInfo;
    }

    public boolean isBtnPressTip() {
        return btnPressTip;
    }

    public void setBtnPressTip(boolean btnPressTip) {
        this.btnPressTip = btnPressTip;
    }

    public boolean isSpeakerSwitch() {
        return speakerSwitch;
    }

    public void setSpeakerSwitch(boolean speakerSwitch) {
        this.speakerSwitch = speakerSwitch;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public boolean isWaterMark() {
        return waterMark;
    }

    public void setWaterMark(boolean waterMark) {
        this.waterMark = waterMark;
    }

    public boolean isTouchTip() {
        return touchTip;
    }

    public void setTouchTip(boolean touchTip) {
        this.touchTip = touchTip;
    }

    public int getEnterScreenSaverTime() {
        return enterScreenSaverTime;
    }

    public void setEnterScreenSaverTime(int enterScreenSaverTime) {
        this.enterScreenSaverTime = enterScreenSaverTime;
    }

    public int getRecordMode() {
        return recordMode;
    }

    public void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }
}
