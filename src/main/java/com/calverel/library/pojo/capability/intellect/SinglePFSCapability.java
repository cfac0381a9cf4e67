/*
 * Holds one capability entry's settings, parsed from a JSON object: a type code, presence flags,
 * optional Range limits, a channel, an area and three 0/1 switches. Only classes in this package
 * can create it, because the constructor has package access. Every getter then returns the value
 * fixed at construction.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import org.json.JSONObject;

public class SinglePFSCapability {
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
    //	通道
    private int channel;
    //	启用区域
    private int area;
    //	启用区域是否可编辑
    private boolean areaEditable;
    //	是否支持来车预警
    private boolean incoming;
    //	是否支持出车预警
    private boolean outcoming;

    /**
     * Ranges stay null when their key is missing; enable and volumeEnable follow key presence,
     * while the int fields default to 0 when absent.
     */
    SinglePFSCapability(JSONObject jObject) {
        type = jObject.optInt("type");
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
        // The channel is read from the key chanNo, not channel.
        channel = jObject.optInt("chanNo");
        area = jObject.optInt("area");
        // These three flags compare against 1 rather than testing presence, so a missing key, 0 or
        // any other number such as 2 all give false.
        areaEditable = jObject.optInt("areaEditable") == 1;
        incoming = jObject.optInt("incoming") == 1;
        outcoming = jObject.optInt("outcoming") == 1;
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

    public int getChannel() {
        return channel;
    }

    public int getArea() {
        return area;
    }

    public boolean isAreaEditable() {
        return areaEditable;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public boolean isOutcoming() {
        return outcoming;
    }
}
