/*
 * Builds a fixed view of a JSON settings object: enable, volume and volumeEnable are copied only
 * when their keys exist, and each "info" element becomes an ADASInfo in array order. There are no
 * setters, so the state is set once in the constructor.
 */
package com.calverel.library.pojo.intellect;

import com.calverel.library.pojo.ADASInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ADASConfig {
    private Boolean enable;
    private Integer volume;
    private Boolean volumeEnable;
    private List<ADASInfo> info = new ArrayList<>();


    public ADASConfig(JSONObject data) {
        // The has() guard leaves absent keys null, so callers can tell a missing "volume" from a
        // sent 0.
        if (data.has("enable")) {
            enable = data.optInt("enable") == 1;
        }
        if (data.has("volume")) {
            volume = data.optInt("volume");
        }
        if (data.has("volumeEnable")) {
            volumeEnable = data.optInt("volumeEnable") == 1;
        }

        JSONArray infoArray = data.optJSONArray("info");
        if (null != infoArray && infoArray.length() > 0) {
            for (int i = 0; i < infoArray.length(); i++) {
                info.add(new ADASInfo(infoArray.optJSONObject(i)));
            }
        }
    }

    public Boolean getEnable() {
        return enable;
    }

    public Integer getVolume() {
        return volume;
    }

    public Boolean getVolumeEnable() {
        return volumeEnable;
    }

    public List<ADASInfo> getInfo() {
        return info;
    }
}
