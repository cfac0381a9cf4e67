/*
 * Reads a device's network settings capabilities from a JSON object. The constructor reads its
 * flags and lists and also builds nested objects: one PlatformConfigInfo for each element of
 * "platformInfo", and an InternetCapability from "internet". Every nested value and array stays
 * null when its key is absent or empty, so callers must null-check each getter's result.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络参数支持能力
 */
public class NetworkCapability {

    private boolean cfgWifiPwd;   //  wifi密码支持配置
    private boolean cfgWifiSta;   //  wifi状态支持配置
    private boolean mobileData;  //  是否支持数据流量
    private int[] wifiShutdown;  //  Wifi 关闭延迟，单位分钟
    private PlatformConfigInfo[] platformInfo;
    private int platformVersion;
    private boolean cfgAPN;   //  APN 拨号
    private boolean supportServerControl;   //  是否支持服务器选择控制，0 不支持 ；1 支持；默认为0
    private InternetCapability internet;   //  4G/APN拨号支持能力

    public NetworkCapability(JSONObject json) {
        // mobileData depends on the key's presence alone, so any value, including 0, gives true.
        this.mobileData = json.has("mobileData");
        this.wifiShutdown = parseArray(json, "wifiShutdown");
        this.cfgWifiPwd = json.optInt("cfgWifiPwd") == 1;
        this.cfgWifiSta = json.optInt("cfgWifiSta") == 1;
        // With an empty or non-array "platformInfo", platformInfo stays null. Each element is
        // passed through optJSONObject, so an element that is not an object reaches
        // PlatformConfigInfo as null.
        if (json.has("platformInfo")) {
            JSONArray arr = json.optJSONArray("platformInfo");
            if (arr != null && arr.length()  > 0) {
                this.platformInfo = new PlatformConfigInfo[arr.length()];
                for (int i=0;i<arr.length();i++) {
                    this.platformInfo[i] = new PlatformConfigInfo(arr.optJSONObject(i));
                }
            }
        }
        this.platformVersion = json.optInt("platformVersion");
        this.cfgAPN = json.optInt("cfgAPN") == 1;
        this.supportServerControl = json.optInt("supportServerControl") == 1;
        // internet is built only when the key exists. Otherwise getInternet() returns null.
        if (json.has("internet")) {
            this.internet = new InternetCapability(json.optJSONObject("internet"));
        }
    }


    /**
     * Returns null for an absent, non-array or empty list. Example: [1,5,10] gives {1,5,10}.
     */
    private int[] parseArray(JSONObject json, String key) {
        int[] array = null;
        JSONArray arr = json.optJSONArray(key);
        if (arr != null && arr.length() > 0) {
            array = new int[arr.length()];
            for (int i=0;i<arr.length();i++) {
                array[i] = arr.optInt(i);
            }
        }

        return array;
    }

    public boolean isCfgWifiPwd() {
        return cfgWifiPwd;
    }

    public boolean isCfgWifiSta() {
        return cfgWifiSta;
    }

    public boolean isMobileData() {
        return mobileData;
    }

    public int[] getWifiShutdown() {
        return wifiShutdown;
    }

    public PlatformConfigInfo[] getPlatformInfo() {
        return platformInfo;
    }

    public int getPlatformVersion() {
        return platformVersion;
    }

    public boolean isCfgAPN() {
        return cfgAPN;
    }

    public boolean isSupportServerControl() {
        return supportServerControl;
    }

    public InternetCapability getInternet() {
        return internet;
    }
}
