/*
 * Holds the adjustable ranges and flags for one blind-spot detection type, parsed from one element
 * of a BSD info array. Each optional sub-object becomes a Range, SnapShot or Clip only when its
 * key exists; otherwise the field stays null. The integers type and area default to 0 when absent.
 * Flags are set by key presence, and the detect list is copied into an int array.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: bsd 中每个检测类型的信息
 */
public class BSDTypeCapability {
    // 类型
    private int type;
    // 该类型是否启用
    private boolean enable;
    // 是否启用设置该类型的语音音量
    private boolean volumeEnable;
    // 设置该类型的语音音量的范围
    private Range volume;
    // 检测灵敏度的阀值范围
    private Range sensitivity;
    // 速度阀值的范围
    private Range speed;
    // 检测结果可信度的阈值
    private Range confidence;
    // 检测区域
    private int area;
    // 仅在area=4的时候此值有意义
    private Range angle;
    // 支持的快照能力范围
    private SnapShot snapshot;
    // 支持的录像能力范围
    private Clip clip;
    // 该类型是否上报事件
    private boolean uploadEvent;
    // 是否支持触发拍照或者录像的时候获取转向灯信息
    private boolean turnSignal;
    // 是否支持触发拍照或者录像的时候获取转向角度信息
    private boolean turnAngle;
    // 检测目标 1-摩托车 2-行人 4-自行车 8-三轮车 16-骑自行车人 32-三轮车人
    private int[] detect;
    // 安装高度设置范围
    private Range installHeight;

    public int getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isVolumeEnable() {
        return volumeEnable;
    }

    public Range getVolume() {
        return volume;
    }

    public Range getSensitivity() {
        return sensitivity;
    }

    public Range getSpeed() {
        return speed;
    }

    public Range getConfidence() {
        return confidence;
    }

    public int getArea() {
        return area;
    }

    public Range getAngle() {
        return angle;
    }

    public SnapShot getSnapshot() {
        return snapshot;
    }

    public Clip getClip() {
        return clip;
    }

    public boolean isUploadEvent() {
        return uploadEvent;
    }

    public boolean isTurnSignal() {
        return turnSignal;
    }

    public boolean isTurnAngle() {
        return turnAngle;
    }

    /**
     * Gives out the stored array itself, so a caller writing into it changes this object.
     */
    public int[] getDetect() {
        return detect;
    }

    public Range getInstallHeight() {
        return installHeight;
    }

    public BSDTypeCapability(JSONObject param) {
        this.type = param.optInt("type");
        // enable, volumeEnable, uploadEvent, turnSignal and turnAngle all use has, so any value
        // under the key, even 0, sets them true.
        this.enable = param.has("enable");
        this.volumeEnable = param.has("volumeEnable");
        if (param.has("volume")) {
            this.volume = new Range(param.optJSONObject("volume"));
        }
        if (param.has("sensitivity")) {
            this.sensitivity = new Range(param.optJSONObject("sensitivity"));
        }
        if (param.has("speed")) {
            this.speed = new Range(param.optJSONObject("speed"));
        }
        if (param.has("confidence")) {
            this.confidence = new Range(param.optJSONObject("confidence"));
        }
        // A missing area yields 0. angle is parsed independently of area, so it can be non-null
        // whatever area holds.
        this.area = param.optInt("area");
        if (param.has("angle")) {
            this.angle = new Range(param.optJSONObject("angle"));
        }
        if (param.has("snapshot")) {
            this.snapshot = new SnapShot(param.optJSONObject("snapshot"));
        }
        if (param.has("clip")) {
            this.clip = new Clip(param.optJSONObject("clip"));
        }
        this.uploadEvent = param.has("uploadEvent");
        this.turnSignal = param.has("turnSignal");
        this.turnAngle = param.has("turnAngle");
        JSONArray detects = param.optJSONArray("detect");
        // The detect values are copied as given, without combining them, so [1,4,16] stays
        // {1,4,16}; a missing or empty array leaves detect null.
        if (detects != null && detects.length() > 0) {
            this.detect = new int[detects.length()];
            for (int i = 0; i < detects.length(); i++) {
                this.detect[i] = detects.optInt(i);
            }
        }
        // Parsed last, installHeight is null when its key is absent, like the other Range fields.
        if (param.has("installHeight")) {
            this.installHeight = new Range(param.optJSONObject("installHeight"));
        }
    }
}
