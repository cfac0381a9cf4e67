/*
 * Parses a blind-spot detection capability object into flags, a supported-type list, a volume
 * Range and a list of per-type BSDTypeCapability entries built from the info array in order.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: bsd的属性
 */
public class BSDCapability {
    // 是否启用盲区检测
    private boolean enable;
    // 支持的类型 默认支持3类 为 1 2 256
    private int[] supportType;
    // 是否支持 语音音量
    private boolean volumeEnable;
    // 音量的范围
    private Range volume;
    // 盲区检测 各个类型的属性信息
    private List<BSDTypeCapability> info;
    // 是否支持摄像头的方位检测 1是0否
    private boolean cameraPosition;

    public boolean isEnable() {
        return enable;
    }

    public int[] getSupportType() {
        return supportType;
    }

    public boolean isVolumeEnable() {
        return volumeEnable;
    }

    public Range getVolume() {
        return volume;
    }

    public List<BSDTypeCapability> getInfo() {
        return info;
    }

    public boolean isCameraPosition() {
        return cameraPosition;
    }

    public BSDCapability(JSONObject param) {
        // info is created before any parsing, so getInfo returns an empty list rather than null
        // when the info array is missing or empty, unlike the array fields here.
        info = new ArrayList<>();
        this.enable = param.has("enable");
        JSONArray supportTypes = param.optJSONArray("supportType");
        // supportType stays null for a missing or empty array; otherwise values are copied in
        // order, so [1,2,256] becomes {1,2,256}.
        if (supportTypes != null && supportTypes.length() > 0) {
            this.supportType = new int[supportTypes.length()];
            for (int i = 0; i < supportTypes.length(); i++) {
                this.supportType[i] = supportTypes.optInt(i);
            }
        }
        // volumeEnable and enable are true on key presence alone, whereas cameraPosition at the
        // end needs the integer 1.
        this.volumeEnable = param.has("volumeEnable");
        if (param.has("volume")) {
            this.volume = new Range(param.optJSONObject("volume"));
        }
        JSONArray infos = param.optJSONArray("info");
        if (infos != null && infos.length() > 0) {
            for (int i = 0; i < infos.length(); i++) {
                this.info.add(new BSDTypeCapability(infos.optJSONObject(i)));
            }
        }
        // 是否支持摄像头的方位检测 1是0否
        this.cameraPosition = param.optInt("cameraPosition") == 1;
    }
}
