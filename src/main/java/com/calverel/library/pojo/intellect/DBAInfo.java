/*
 * Holds one detection entry's thresholds, volume flags, upload flag and optional snapshot and clip
 * parameters, with a package-private constructor that fills them from a JSON object. DBAConfig
 * calls it for each entry of its "info" array. Scalars default to 0 or false when absent, while
 * snapshot and clip stay null unless their keys are present.
 */
package com.calverel.library.pojo.intellect;

import com.calverel.library.model.ParamClip;
import com.calverel.library.model.ParamSnapShot;

import org.json.JSONObject;

public class DBAInfo {
    private int type;
    private Boolean enable;
    private Integer speed;
    private Integer sensitivity;
    private Integer confidence;
    private Integer volume;
    private Boolean volumeEnable;
    private ParamSnapShot snapshot;
    private ParamClip clip;
    private Boolean uploadEvent;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Integer getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(Integer sensitivity) {
        this.sensitivity = sensitivity;
    }

    public Integer getConfidence() {
        return confidence;
    }

    public void setConfidence(Integer confidence) {
        this.confidence = confidence;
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

    public ParamSnapShot getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(ParamSnapShot snapshot) {
        this.snapshot = snapshot;
    }

    public ParamClip getClip() {
        return clip;
    }

    public void setClip(ParamClip clip) {
        this.clip = clip;
    }

    public Boolean getUploadEvent() {
        return uploadEvent;
    }

    public void setUploadEvent(Boolean uploadEvent) {
        this.uploadEvent = uploadEvent;
    }

    public DBAInfo() {
    }

    /**
     * @param data Json数据
     */
    DBAInfo(JSONObject data) {

        // The constructor is package-private, so only code in this package, such as DBAConfig,
        // builds an entry from JSON; data must be non-null.
        type = data.optInt("type");
        enable = data.optInt("enable") == 1;
        speed = data.optInt("speed");
        // "duration" takes precedence over "sensitivity" and both land in the same field; e.g.
        // {"duration":5,"sensitivity":2} gives sensitivity 5, while {"sensitivity":2} gives 2.
        if (data.has("duration")) {
            sensitivity = data.optInt("duration");
        } else {
            sensitivity = data.optInt("sensitivity");
        }
        confidence = data.optInt("confidence");
        volume = data.optInt("volume");
        volumeEnable = data.optInt("volumeEnable") == 1;
        // The has() guards keep snapshot and clip null when their keys are absent, unlike BSDInfo,
        // which always builds them; a key present with a non-object value still passes null to the
        // constructor.
        if (data.has("snapshot")) {
            snapshot = new ParamSnapShot(data.optJSONObject("snapshot"));
        }
        if (data.has("clip")) {
            clip = new ParamClip(data.optJSONObject("clip"));
        }
        uploadEvent = data.optInt("uploadEvent") == 1;
    }
}
