/*
 * Holds the adjustable ranges and flags for one rear-collision detection type. The public
 * constructor reads type as an integer and builds Range, SnapShot and Clip objects only for keys
 * that exist. It sets flags either on key presence or on an integer value of 1.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import org.json.JSONObject;

/**
 * @Description: 后向碰撞预警 各个检测类型的能力信息
 */
public class DBATypeInfo {
    // 类型
    private int type;
    // 是否启用该类型检测
    private boolean enable;
    // 检测目标车辆的车速范围阀值
    private Range speed;
    // 灵敏度调整的范围
    private Range sensitivity;
    // 识别可信度调整的范围
    private Range confidence;
    // 音量范围切换
    private Range volume;
    // 是否启用该检测类型的音量调整
    private boolean volumeEnable;
    // 该检测类型下，快照拍照张数的范围
    private SnapShot snapshot;
// 该检测类型下，录像时常的范围
    private Clip clip;
    // 该检测类型是否上报事件
    private boolean uploadEvent;
    // 该检测类型是否支持自定义监测区域 1 是 0 否
    private boolean customArea;

    public boolean isUploadEvent() {
        return uploadEvent;
    }

    public int getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Null when the speed key was absent; the same holds for the sensitivity, confidence and
     * volume getters.
     */
    public Range getSpeed() {
        return speed;
    }

    public Range getSensitivity() {
        return sensitivity;
    }

    public Range getConfidence() {
        return confidence;
    }

    public Range getVolume() {
        return volume;
    }

    public boolean isVolumeEnable() {
        return volumeEnable;
    }

    public SnapShot getSnapshot() {
        return snapshot;
    }

    public Clip getClip() {
        return clip;
    }

    public boolean isCustomArea() {
        return customArea;
    }

    public DBATypeInfo(JSONObject param) {
        // A missing type gives 0.
        this.type = param.optInt("type");
        // enable and volumeEnable use has, so a stored 0 or false still produces true.
        this.enable = param.has("enable");
        if (param.has("speed")) {
            this.speed = new Range(param.optJSONObject("speed"));
        }
        if (param.has("sensitivity")) {
            this.sensitivity = new Range(param.optJSONObject("sensitivity"));
        }
        if (param.has("confidence")) {
            this.confidence = new Range(param.optJSONObject("confidence"));
        }
        if (param.has("volume")) {
            this.volume = new Range(param.optJSONObject("volume"));
        }
        // 是否启用音量调整
        this.volumeEnable = param.has("volumeEnable");

        // snapshot and clip stay null when their keys are absent, so getSnapshot and getClip may
        // return null.
        if (param.has("snapshot")) {
            this.snapshot = new SnapShot(param.optJSONObject("snapshot"));
        }
        if (param.has("clip")) {
            this.clip = new Clip(param.optJSONObject("clip"));
        }
        // uploadEvent uses key presence, while customArea just below needs the integer 1; 0,
        // another number or a missing key give false.
        this.uploadEvent = param.has("uploadEvent");
        // 是否启用自定义区域
        this.customArea = param.optInt("customArea")==1;
    }
}
