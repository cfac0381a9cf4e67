/*
 * Parses a parking-surveillance capability object into a switch, supported type codes, volume and
 * capacity Ranges, and an optional per-channel array of SinglePFSCapability. Values are read once
 * in the constructor. Getters return the stored fields, and any field except the booleans may be
 * null.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 盯梢监控capability
 */
public class PFSCapability {
    // 是否开启盯梢监控功能，1时option可以不用管
    private boolean enable;
    // 支持的类型
    // 1 车辆启动（量产）
    // 2 碰撞，异常熄火（震动）
    // 3 车辆启动
    // 4 停车震动
    // 5 碰撞，异常熄火
    // 6 移动侦测
    // 7 碰撞，异常熄火（静默）
    // 8 震动，异常倾斜
    // 255 连续录像
    private int[] supportType;
    // 是否支持语音音量的设置
    private boolean volumeEnable;
    // 预警音量范围
    private Range volume;
    // 硬盘容量三个维度：总容量，已用容量，可用容量（均取整）（选填）
    private Range capacity;
    // 多通道之间，相互独立的配置；
    // 若该字段不存在或长度为0，则用顶层的相关配置
    private SinglePFSCapability[] info;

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

    public Range getCapacity() {
        return capacity;
    }

    public SinglePFSCapability[] getInfo() {
        return info;
    }

    /**
     * Presence of the key, not its value, sets enable and volumeEnable, so {"enable":0} also gives
     * true.
     */
    public PFSCapability(JSONObject param) {
        //是否开启盯梢监控功能，1时option可以不用管
        this.enable = param.has("enable");
        //支持的类型 1 车辆启动（量产），2 碰撞，异常熄火（震动）3 车辆启动 4 停车震动 5 碰撞，异常熄火 6 移动侦测 7 碰撞，异常熄火（静默）8 震动，异常倾斜 255 连续录像
        JSONArray supportTypes = param.optJSONArray("supportType");
        // Type codes are copied in order, without checking them against the listed meanings, so
        // [1,255] becomes {1,255}; an empty array leaves supportType null.
        if (supportTypes != null && supportTypes.length() > 0) {
            this.supportType = new int[supportTypes.length()];
            for (int i = 0; i < supportTypes.length(); i++) {
                this.supportType[i] = supportTypes.optInt(i);
            }
        }
        //是否支持语音音量的设置
        this.volumeEnable = param.has("volumeEnable");
        //预警音量范围
        if (param.has("volume")) {
            this.volume = new Range(param.optJSONObject("volume"));
        }
        //硬盘容量三个维度:总容量，已用容量，可用容量（均取整）（选填参数）
        if (param.has("capacity")) {
            this.capacity = new Range(param.optJSONObject("capacity"));
        }
        // 多通道之间，相互独立的配置；
        JSONArray info = param.optJSONArray("info");
        // A missing or empty info array leaves info null, never a zero-length array, so a null
        // from getInfo marks the case where no per-channel settings were sent.
        if (info != null && info.length() > 0) {
            this.info = new SinglePFSCapability[info.length()];
            for (int i = 0; i < info.length(); i++) {
                this.info[i] = new SinglePFSCapability(info.optJSONObject(i));
            }
        }
    }
}
