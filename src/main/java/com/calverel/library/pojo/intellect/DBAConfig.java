/*
 * Holds a group of detection settings parsed from JSON: enable and volume flags, a camera position
 * and an array of DBAInfo built from the "info" array in order. The no-argument constructor leaves
 * every field null for callers who fill it through the setters instead.
 */
package com.calverel.library.pojo.intellect;

import org.json.JSONArray;
import org.json.JSONObject;

public class DBAConfig {
    private Boolean enable;
    private Integer volume;
    private Boolean volumeEnable;
    private Integer cameraPosition;
    private DBAInfo[] infos;

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public Boolean getVolumeEnable() {
        return volumeEnable;
    }

    public void setVolumeEnable(Boolean volumeEnable) {
        this.volumeEnable = volumeEnable;
    }

    public Integer getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(Integer cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public DBAInfo[] getInfos() {
        return infos;
    }

    public void setInfos(DBAInfo[] infos) {
        this.infos = infos;
    }

    public DBAConfig() {
    }

    public DBAConfig(JSONObject data) {
        // Scalars are always assigned, so a missing "enable" gives false and a missing "volume"
        // gives 0, never null.
        enable = data.optInt("enable") == 1;
        volume = data.optInt("volume");
        volumeEnable = data.optInt("volumeEnable") == 1;
        cameraPosition = data.optInt("cameraPosition");

        JSONArray infoArray = data.optJSONArray("info");
        if (null != infoArray && infoArray.length() > 0) {
            // infos stays null when "info" is absent or empty; otherwise its length equals the
            // JSON array length, and a non-object element would reach DBAInfo as null, whose
            // constructor reads from it at once and throws.
            infos = new DBAInfo[infoArray.length()];
            for (int i = 0; i < infoArray.length(); i++) {
                infos[i] = new DBAInfo(infoArray.optJSONObject(i));
            }
        }
    }
}
