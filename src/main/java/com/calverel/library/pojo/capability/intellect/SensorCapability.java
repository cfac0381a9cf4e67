/*
 * Turns a device's sensor and parking-surveillance capability JSON into flags, integer option
 * lists and nested capability objects. The constructor reads everything once. Presence-only flags
 * come from key existence, integer lists go through parseArray, and nested objects are built only
 * when their key exists. Each getter returns the stored field itself, so callers share the arrays,
 * and null means the device did not report that option.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

public class SensorCapability {
    private boolean gSensorEnable;
    /**
     * Selectable sensitivity levels; null when the key is absent, not an array, or empty.
     */
    private int[] gSensorSensitivity;

    private boolean parkingSurveillance;
    /**
     * 停车监控是否支持侦测和侦测临界时间（单位S）设置
     */
    private Range parkMontorThreshold;
    private boolean gps;

    private int[] parkingSurveillanceVoltage;
    private int[] parkingSurveillanceMode;
    private IOVoltageCapability[] IOOutput;

    private boolean parkingSurveillanceCollisionAlert;

    private ParkingSurveillanceCollisionSensitivityCapability parkingSurveillanceCollisionSensitivity;

    /**
     * 供电线是否支持脉冲电电压检测
     */
    private boolean pluseVoltage;

    private int[] plusePWM;

    /**
     * Boolean fields use key presence only, so a key whose value is false still sets the flag.
     */
    public SensorCapability(JSONObject info) {
        gSensorEnable = info.has("gSensorEnable");
        gSensorSensitivity = parseArray(info, "gSensorSensitivity");
        parkingSurveillance = info.has("parkingSurveillance");
        gps = info.has("gps");
        parkingSurveillanceCollisionAlert = info.has("parkingSurveillanceCollisionAlert");
        pluseVoltage = info.has("pluseVoltage");
        parkingSurveillanceVoltage = parseArray(info, "parkingSurveillanceVoltage");
        parkingSurveillanceMode = parseArray(info, "parkingSurveillanceMode");
        plusePWM = parseArray(info, "plusePWM");
        // Left null when the key is missing; when the key exists but is not an object,
        // optJSONObject passes null to Range.
        if (info.has("parkMontorThreshold")) {
            parkMontorThreshold = new Range(info.optJSONObject("parkMontorThreshold"));
        }
        if (info.has("parkingSurveillanceCollisionSensitivity")) {
            parkingSurveillanceCollisionSensitivity = new ParkingSurveillanceCollisionSensitivityCapability(info.optJSONObject("parkingSurveillanceCollisionSensitivity"));
        }

        // Builds one IOVoltageCapability per array element, in order; a missing or empty array
        // leaves IOOutput null rather than a zero-length array.
        JSONArray ioOutput = info.optJSONArray("IOOutput");
        if (ioOutput != null && ioOutput.length() > 0) {
            IOOutput = new IOVoltageCapability[ioOutput.length()];
            for (int i = 0; i < ioOutput.length(); i++) {
                IOOutput[i] = new IOVoltageCapability(ioOutput.optJSONObject(i));
            }
        }
    }

    /**
     * Copies a JSON integer array into an int[], returning null for a missing key, a non-array
     * value or an empty array, so callers must check for null before reading the length. Elements
     * that are not numbers become 0, e.g. [5, "x", 12] gives {5, 0, 12}.
     */
    private int[] parseArray(JSONObject info, String name) {
        int[] array = null;
        JSONArray result = info.optJSONArray(name);
        if (result != null && result.length() > 0) {
            array = new int[result.length()];
            for (int i = 0; i < result.length(); i++) {
                array[i] = result.optInt(i);
            }
        }

        return array;
    }

    /**
     * Returns null when no IOOutput entries were reported.
     */
    public IOVoltageCapability[] getIOOutput() {
        return IOOutput;
    }

    /**
     * 是否支持<strong>重力感应传感器</strong>
     *
     * @see #getgSensorSensitivity()
     */
    public boolean isgSensorEnable() {
        return gSensorEnable;
    }

    /**
     * @return null表示不支持此功能
     */
    public int[] getgSensorSensitivity() {
        return gSensorSensitivity;
    }

    /**
     * 是否支持停车监控
     */
    public boolean isParkingSurveillance() {
        return parkingSurveillance;
    }

    public Range getParkMontorThreshold() {
        return parkMontorThreshold;
    }

    public boolean isGps() {
        return gps;
    }

    /**
     * @return 停车监控时，inputVoltage最低阀值
     */
    public int[] getParkingSurveillanceVoltage() {
        return parkingSurveillanceVoltage;
    }

    public int[] getParkingSurveillanceMode() {
        return parkingSurveillanceMode;
    }

    public boolean isParkingSurveillanceCollisionAlert() {
        return parkingSurveillanceCollisionAlert;
    }

    public ParkingSurveillanceCollisionSensitivityCapability getParkingSurveillanceCollisionSensitivity() {
        return parkingSurveillanceCollisionSensitivity;
    }

    public boolean isPluseVoltage() {
        return pluseVoltage;
    }

    public int[] getPlusePWM() {
        return plusePWM;
    }
}
