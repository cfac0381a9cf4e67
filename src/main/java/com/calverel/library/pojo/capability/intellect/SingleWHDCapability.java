/*
 * Holds one detection function's capability, read from a JSON object into a type code, presence
 * flags, optional Range limits, an area value and optional snapshot and clip settings. Nested
 * objects are built only when their key exists, so each Range, SnapShot or Clip getter may return
 * null. WHDCapability creates one of these for each element of its info array.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import org.json.JSONObject;

public class SingleWHDCapability {
    //	功能类型
    private int type;
    //	开关
    private boolean enable;
    //	是否可设置语音音量
    private boolean volumeEnable;
    //	音量
    private Range volume;
    //	灵敏度
    private Range sensitivity;
    //	速度范围
    private Range speed;
    //	启用区域
    private int area;

    //	抓拍配置
    private SnapShot snapshot;
    //	录像配置
    private Clip clip;
    //	是否判断上传事件使能
    private boolean uploadEvent;
    /**
     * 阈值
     */
    private Range confidence;

    //	侦测间隔
    private Range detectInterval;

    /**
     * Unlike SinglePFSCapability, this constructor is public and reads no channel and no incoming
     * or outgoing flags.
     */
    public SingleWHDCapability(JSONObject jObject) {
        type = jObject.optInt("type");
        // enable, volumeEnable and uploadEvent are true whenever their key exists, even if its
        // value is false.
        enable = jObject.has("enable");
        volumeEnable = jObject.has("volumeEnable");
        if (jObject.has("volume")) {
            volume = new Range(jObject.optJSONObject("volume"));
        }
        if (jObject.has("sensitivity")) {
            sensitivity = new Range(jObject.optJSONObject("sensitivity"));
        }
        if (jObject.has("speed")) {
            speed = new Range(jObject.optJSONObject("speed"));
        }
        if (jObject.has("confidence")) {
            confidence = new Range(jObject.optJSONObject("confidence"));
        }
        // area is 0 when the key is missing or not a number.
        area = jObject.optInt("area");
        // The snapshot object is parsed by SnapShot, which reads its own number, interval, upload
        // and save keys.
        if (jObject.has("snapshot")) {
            snapshot = new SnapShot(jObject.optJSONObject("snapshot"));
        }
        if (jObject.has("clip")) {
            clip = new Clip(jObject.optJSONObject("clip"));
        }
        uploadEvent = jObject.has("uploadEvent");
        if (jObject.has("detectInterval")) {
            detectInterval = new Range(jObject.optJSONObject("detectInterval"));
        }
    }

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

    public boolean isUploadEvent() {
        return uploadEvent;
    }

    public int getArea() {
        return area;
    }

    public SnapShot getSnapshot() {
        return snapshot;
    }

    public Clip getClip() {
        return clip;
    }

    public Range getDetectInterval() {
        return detectInterval;
    }
}
