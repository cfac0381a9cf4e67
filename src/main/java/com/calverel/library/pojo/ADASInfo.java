/*
 * Turns one ADAS detection entry into boxed values. A flag field is true only when its key holds
 * 1, and a numeric field takes optInt's 0 when its key is absent. The snapshot and clip are
 * wrapped in ParamSnapShot and ParamClip. Although the fields are boxed, the constructor fills
 * every one except snapShot and clip, so only those two getters can return null.
 */
package com.calverel.library.pojo;

import com.calverel.library.model.ParamClip;
import com.calverel.library.model.ParamSnapShot;

import org.json.JSONObject;

/**
 * One ADAS detection entry of ADASConfig's "info" array, in the shape of DBAInfo. The snapshot and
 * clip stay null when their keys are absent.
 */
public class ADASInfo {
    private int type;
    private Boolean enable;
    private Integer speed;
    private Integer sensitivity;
    private Integer sensitivityLevel;
    private Integer confidence;
    private Integer ttc;
    private Integer volume;
    private Boolean volumeEnable;
    private Boolean uploadEvent;
    private ParamSnapShot snapShot;
    private ParamClip clip;

    public ADASInfo(JSONObject data) {
        type = data.optInt("type");
        // Only 1 gives true; 0, 2, -1 or a missing key all read as false.
        enable = data.optInt("enable") == 1;
        speed = data.optInt("speed");
        sensitivity = data.optInt("sensitivity");
        sensitivityLevel = data.optInt("sensitivityLevel");
        confidence = data.optInt("confidence");
        // optInt truncates a fractional ttc, e.g. 2.7 becomes 2.
        ttc = data.optInt("ttc");
        volume = data.optInt("volume");
        volumeEnable = data.optInt("volumeEnable") == 1;
        uploadEvent = data.optInt("uploadEvent") == 1;
        // has tests for the key, not its value type: a "snapshot" that is not an object still
        // builds a ParamSnapShot from null, and all of that ParamSnapShot's values are null.
        if (data.has("snapshot")) {
            snapShot = new ParamSnapShot(data.optJSONObject("snapshot"));
        }
        if (data.has("clip")) {
            clip = new ParamClip(data.optJSONObject("clip"));
        }
    }

    public int getType() {
        return type;
    }

    public Boolean getEnable() {
        return enable;
    }

    public Integer getSpeed() {
        return speed;
    }

    public Integer getSensitivity() {
        return sensitivity;
    }

    public Integer getSensitivityLevel() {
        return sensitivityLevel;
    }

    public Integer getConfidence() {
        return confidence;
    }

    public Integer getTtc() {
        return ttc;
    }

    public Integer getVolume() {
        return volume;
    }

    public Boolean getVolumeEnable() {
        return volumeEnable;
    }

    public Boolean getUploadEvent() {
        return uploadEvent;
    }

    public ParamSnapShot getSnapShot() {
        return snapShot;
    }

    public ParamClip getClip() {
        return clip;
    }
}
