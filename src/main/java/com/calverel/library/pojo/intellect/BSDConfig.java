/*
 * Parses a JSON settings object into enable and volume flags, a camera position and a list of
 * BSDInfo entries, one per object element of the "info" array. Every scalar is always assigned, so
 * absent keys become 0 or false rather than null, and setters let callers change the values after
 * parsing.
 */
package com.calverel.library.pojo.intellect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BSDConfig {
    private Boolean enable;
    private Boolean volumeEnable;
    private Integer volume;
    private Integer cameraPosition;
    private List<BSDInfo> bsdInfoList = new ArrayList<>();

    public BSDConfig() {
    }

    public BSDConfig(JSONObject data) {
        // Integer flags map to booleans by equality with 1, so 1 gives true while 0, 2 or a
        // missing key all give false.
        this.enable = data.optInt("enable") == 1;
        this.volumeEnable = data.optInt("volumeEnable") == 1;
        this.volume = data.optInt("volume");
        this.cameraPosition = data.optInt("cameraPosition");

        JSONArray infoArray = data.optJSONArray("info");
        if (null != infoArray && infoArray.length() > 0) {
            for (int i = 0; i < infoArray.length(); i++) {
                JSONObject object = infoArray.optJSONObject(i);
                // optJSONObject returns null for elements that are not JSON objects, and those are
                // skipped, so the list can be shorter than the array.
                if (null != object)
                    bsdInfoList.add(new BSDInfo(object));
            }
        }


    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isVolumeEnable() {
        return volumeEnable;
    }

    public void setVolumeEnable(boolean volumeEnable) {
        this.volumeEnable = volumeEnable;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public Integer getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(Integer cameraPosition) {
        this.cameraPosition = cameraPosition;
    }


    public List<BSDInfo> getBsdInfoList() {
        return bsdInfoList;
    }

    public void setBsdInfoList(List<BSDInfo> bsdInfoList) {
        this.bsdInfoList = bsdInfoList;
    }
}
