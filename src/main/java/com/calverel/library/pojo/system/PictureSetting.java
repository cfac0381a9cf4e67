/*
 * Carries image and video settings: overlay channel names and options, brightness, contrast,
 * saturation, hue, distortion correction, video standard, wide dynamic range and linked recording.
 * It can be built empty and filled through setters, or built from a JSON object. All values are
 * plain ints copied without range checks, so the documented ranges are not enforced here.
 */
package com.calverel.library.pojo.system;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图像设置
 */
public class PictureSetting {


    /**
     * OSD通道名
     */
    private List<OSDName> OSDNameList = new ArrayList<OSDName>();
    /**
     * OSD时间格式：1 12小时 2 24小时
     */
    private int OSDtimeFormat;

    /**
     * OSD是否显示GPS：0不显示，1显示
     */
    private int OSDGps;

    /**
     * OSD是否显示速度：0不显示，1显示
     */
    private int OSDSpeed;

    /**
     * Returns the live list; adding to it changes this object.
     */
    public List<OSDName> getOSDNameList() {
        return OSDNameList;
    }

    /**
     * Replaces the whole list rather than copying into it; passing null makes later getOSDNameList
     * calls return null.
     */
    public void setOSDNameList(List<OSDName> OSDNameList) {
        this.OSDNameList = OSDNameList;
    }

    public int getOSDtimeFormat() {
        return OSDtimeFormat;
    }

    public void setOSDtimeFormat(int OSDtimeFormat) {
        this.OSDtimeFormat = OSDtimeFormat;
    }

    public int getOSDGps() {
        return OSDGps;
    }

    public void setOSDGps(int OSDGps) {
        this.OSDGps = OSDGps;
    }

    public int getOSDSpeed() {
        return OSDSpeed;
    }

    public void setOSDSpeed(int OSDSpeed) {
        this.OSDSpeed = OSDSpeed;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    /**
     * 亮度 范围0-255
     */
    private int brightness;

    /**
     * 对比度 范围0-255
     */
    private int contrast;

    /**
     * 饱和度 范围0-127
     */
    private int saturation;

    /**
     * 色度 范围0-255
     */
    private int hue;

    /**
     * 失真较正 :注 00：关闭 1：开启
     */
    private int distortionCalibration;

    /**
     * 视频制式：0 NTSC 1 PAL
     */
    private int videoFormat;

    /**
     * 宽动态：0关闭 1开启 2：自动
     */
    private int WDR;

    /**
     * 联动录像：0：关闭 1：SD 2：USB 3：SD&USB
     */
    private int linkageRec;


    public int getDistortionCalibration() {
        return distortionCalibration;
    }

    public void setDistortionCalibration(int distortionCalibration) {
        this.distortionCalibration = distortionCalibration;
    }

    public int getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(int videoFormat) {
        this.videoFormat = videoFormat;
    }

    public int getWDR() {
        return WDR;
    }

    public void setWDR(int WDR) {
        this.WDR = WDR;
    }

    public int getLinkageRec() {
        return linkageRec;
    }

    public void setLinkageRec(int linkageRec) {
        this.linkageRec = linkageRec;
    }


    public PictureSetting() {

    }

    /**
     * Field initializers run before this body, so OSDNameList already exists and the loop appends
     * to it. Each element of the OSDName array is passed to the OSDName constructor in order; a
     * missing or non-array key leaves the list empty.
     */
    public PictureSetting(JSONObject jsonObject) {
        JSONArray arr = jsonObject.optJSONArray("OSDName");
        if (arr != null && arr.length() > 0) {
            for (int i = 0; i < arr.length(); i++) {
                OSDNameList.add(new OSDName(arr.optJSONObject(i)));
            }
        }
        // Unlike OSDInfo, the on/off options stay integers. OSDGps and OSDSpeed hold 0 or 1 as
        // read, and a missing key gives 0, which the field comments treat as not shown.
        OSDtimeFormat = jsonObject.optInt("OSDtimeFormat");
        OSDGps = jsonObject.optInt("OSDGps");
        OSDSpeed = jsonObject.optInt("OSDSpeed");
        brightness = jsonObject.optInt("brightness");
        contrast = jsonObject.optInt("contrast");
        // Saturation is copied without clamping, so a value of 200 is kept even though the field
        // comment gives 0 to 127.
        saturation = jsonObject.optInt("saturation");
        hue = jsonObject.optInt("hue");
        distortionCalibration = jsonObject.optInt("distortionCalibration");
        videoFormat = jsonObject.optInt("videoFormat");
        WDR = jsonObject.optInt("WDR");
        linkageRec = jsonObject.optInt("linkageRec");
    }

}
