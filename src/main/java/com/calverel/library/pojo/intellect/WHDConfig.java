/*
 * Holds a detection feature's global settings, namely an on/off flag, a sound flag, a volume and a
 * detect interval, plus an array of per-entry WHDInfo objects. A WHDConfig can be built empty and
 * filled through setters, or parsed from JSON. When parsed, the constructor hands each element of
 * "info" to WHDInfo.resolve.
 */
package com.calverel.library.pojo.intellect;

import org.json.JSONArray;
import org.json.JSONObject;

public class WHDConfig {
    /**
     * 功能打开标志
     */
    private boolean enable;

    /**
     * 声音打开标志
     */
    private boolean volumeEnable;

    /**
     * 音量
     */
    private int volume;


    public int getDetectInterval() {
        return detectInterval;
    }

    public void setDetectInterval(int detectInterval) {
        this.detectInterval = detectInterval;
    }

    private int detectInterval;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isVolumeEnable() {
        return volumeEnable;
    }

    public void setVolumeEnable(boolean volumeEnable) {
        this.volumeEnable = volumeEnable;
    }

    public WHDInfo[] getInfos() {
        return infos;
    }

    public void setInfos(WHDInfo[] infos) {
        this.infos = infos;
    }

    private WHDInfo[] infos;

    public WHDConfig() {

    }

    public WHDConfig(JSONObject jsonObjectData) {
        // Flags are true only for the value 1; numeric fields become 0 when their key is absent.
        this.enable = jsonObjectData.optInt("enable") == 1;
        this.volumeEnable = jsonObjectData.optInt("volumeEnable") == 1;

        this.volume = jsonObjectData.optInt("volume");
        JSONArray jsonArrayInfo = jsonObjectData.optJSONArray("info");
        // infos remains null when "info" is missing, not an array, or empty.
        if (jsonArrayInfo != null && jsonArrayInfo.length() > 0) {

            infos = new WHDInfo[jsonArrayInfo.length()];
            for (int i = 0; i < jsonArrayInfo.length(); i++) {
                JSONObject jsonObjectInfo = jsonArrayInfo.optJSONObject(i);
                // resolve fills the new instance and returns it, so creating and parsing happen in
                // one expression. A non-object element reaches resolve as null.
                infos[i] = new WHDInfo().resolve(jsonObjectInfo);
            }
        }

        this.detectInterval = jsonObjectData.optInt("detectInterval");
    }

}
