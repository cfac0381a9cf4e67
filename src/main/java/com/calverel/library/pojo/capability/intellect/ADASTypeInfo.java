/*
 * Holds the settings ranges one driver-assistance warning type offers; the constructor has no
 * access modifier, so only classes in this package build it. The constructor copies the integer
 * type and turns each optional sub-object into a Range, SnapShot or Clip when its key exists. When
 * the key is absent, the field stays null. Getters return the stored references, so callers must
 * null-check every Range, SnapShot, Clip and sensitivityLevel.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 根据类型不同 分别设置不同的能力
 */
public class ADASTypeInfo {
    // 对应的ADAS的type
    private int type;
    // 该类型是否开启
    private boolean enable;
    // 汽车的速度能提供给该类型的预警的范围
    private Range speed;
    // type=车距预警时，车距敏感度调整
    // type=车道偏离预警时，汽车左右偏离敏感度的调整
    private Range sensitivity;
    // 车道偏离历史的提供，可供参考使用
    private int[] sensitivityLevel;
    // 检测结果可信度的阈值
    private Range confidence;
    // 音量范围调整
    private Range volume;
    // 是否支持该类型的音量调整
    private boolean volumeEnable;
    // 行人碰撞和车辆碰撞该值有意义
    private Range ttc;
    // 每个类型支持的快照的范围
    private SnapShot snapshot;
    // 每个类型支持的录像的范围
    private Clip clip;
    // 是否上报该类型的事件
    private boolean uploadEvent;
    // 是否支持自定义区域，1是0否
    private boolean customArea;

    public int getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public Range getSpeed() {
        return speed;
    }

    public Range getSensitivity() {
        return sensitivity;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this object.
     */
    public int[] getSensitivityLevel() {
        return sensitivityLevel;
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

    public Range getTtc() {
        return ttc;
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

    public boolean isCustomArea() {
        return customArea;
    }

    ADASTypeInfo(JSONObject param) {
        // A missing type reads as 0, which cannot be told apart from an explicit 0.
        this.type = param.optInt("type");
        // enable, volumeEnable and uploadEvent are set from key presence only, so a value of 0 or
        // false still yields true.
        this.enable = param.has("enable");
        if (param.has("speed")) {
            this.speed = new Range(param.optJSONObject("speed"));
        }
        if (param.has("sensitivity")) {
            this.sensitivity = new Range(param.optJSONObject("sensitivity"));
        }
        JSONArray sensitivityLevels = param.optJSONArray("sensitivityLevel");
        // Null or empty input leaves sensitivityLevel null; otherwise the order is kept, so
        // [3,1,2] becomes {3,1,2}.
        if (sensitivityLevels != null && sensitivityLevels.length() > 0) {
            this.sensitivityLevel = new int[sensitivityLevels.length()];
            for (int i = 0; i < sensitivityLevels.length(); i++) {
                this.sensitivityLevel[i] = sensitivityLevels.optInt(i);
            }
        }
        if (param.has("confidence")) {
            this.confidence = new Range(param.optJSONObject("confidence"));
        }
        if (param.has("volume")) {
            this.volume = new Range(param.optJSONObject("volume"));
        }
        this.volumeEnable = param.has("volumeEnable");
        if (param.has("ttc")) {
            this.ttc = new Range(param.optJSONObject("ttc"));
        }
        if (param.has("snapshot")) {
            this.snapshot = new SnapShot(param.optJSONObject("snapshot"));
        }
        if (param.has("clip")) {
            this.clip = new Clip(param.optJSONObject("clip"));
        }
        this.uploadEvent = param.has("uploadEvent");
        // Unlike the presence-based flags, customArea needs the integer 1: 0, 2 or a missing key
        // all give false.
        this.customArea = param.optInt("customArea") == 1;
    }
}
