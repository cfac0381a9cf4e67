/*
 * Collects the alert-related capabilities reported in one JSON object into fields read through
 * getters. Boolean switches are true when their key exists. The speed ranges, the electronic
 * barrier and the overtime-driving block are handed to their own classes only if their key is
 * present, and the IOWarn array is mapped element by element to IOWarnCapability. Every
 * object-typed field may stay null.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.IOWarnCapability;
import com.calverel.library.pojo.Range;
import com.calverel.library.pojo.capability.ElectronicBarrierCapability;
import com.calverel.library.pojo.capability.OvertimeDrivingCapability;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlertCapability {
    // 疲劳驾驶开关（该功能涉及到打开摄像头等行为，没有特别需求的话，不要启动它）
    private boolean fatiguedDrivingAlert;

    // 主动防碰撞
    private boolean collisionPreventionAlert;

    // 车道偏移预警
    private boolean laneDeviationWarning;

    // 桌面快报速度提醒阀值
    private Range speedingPrompt;

    // 车道偏离敏感度设置阀值
    private Range speedSensitivity;

    // SD卡异常提示
    private boolean SDAbnormalTip;


    // 电子围栏
    private ElectronicBarrierCapability electronicBarrier;


    /**
     * Holds one entry per element of the IOWarn array, in input order; it is null, not empty, when
     * the array is missing or has no elements.
     */
    private IOWarnCapability[] IOWarn;

    // 超速疲劳类信息
    private OvertimeDrivingCapability overtimeDriving;

    public boolean isFatiguedDrivingAlert() {
        return fatiguedDrivingAlert;
    }

    public boolean isCollisionPreventionAlert() {
        return collisionPreventionAlert;
    }

    public boolean isLaneDeviationWarning() {
        return laneDeviationWarning;
    }

    public Range getSpeedingPrompt() {
        return speedingPrompt;
    }

    public Range getSpeedSensitivity() {
        return speedSensitivity;
    }

    public boolean isSDAbnormalTip() {
        return SDAbnormalTip;
    }

    public ElectronicBarrierCapability getElectronicBarrier() {
        return electronicBarrier;
    }

    public OvertimeDrivingCapability getOvertimeDriving() {
        return overtimeDriving;
    }

    public AlertCapability(JSONObject param) {
        // These three switches and SDAbnormalTip only test for the key, so
        // {"fatiguedDrivingAlert":0} still reads as enabled.
        this.fatiguedDrivingAlert = param.has("fatiguedDrivingAlert");
        this.collisionPreventionAlert = param.has("collisionPreventionAlert");
        this.laneDeviationWarning = param.has("laneDeviationWarning");
        if (param.has("speedingPrompt")) {
            this.speedingPrompt = new Range(param.optJSONObject("speedingPrompt"));
        }
        if (param.has("speedSensitivity")) {
            this.speedSensitivity = new Range(param.optJSONObject("speedSensitivity"));
        }
        this.SDAbnormalTip = param.has("SDAbnormalTip");
        // 电子围栏
        if (param.has("electronicBarrier")) {
            this.electronicBarrier = new ElectronicBarrierCapability(param.optJSONObject("electronicBarrier"));
        }

        // optJSONArray returns null when the key is absent or holds a non-array value, and the
        // null check covers that before the length is read.
        JSONArray IOWarn = param.optJSONArray("IOWarn");
        if (IOWarn != null && IOWarn.length() > 0) {
            this.IOWarn = new IOWarnCapability[IOWarn.length()];
            for (int i = 0; i < IOWarn.length(); i++) {
                this.IOWarn[i] = new IOWarnCapability(IOWarn.optJSONObject(i));
            }
        }

        // 超速疲劳类信息
        if (param.has("overtimeDriving")) {
            this.overtimeDriving = new OvertimeDrivingCapability(param.optJSONObject("overtimeDriving"));
        }
    }

    /**
     * Returns the stored array, not a copy; it may be null as described on the field.
     */
    public IOWarnCapability[] getIOWarn() {
        return IOWarn;
    }
}
