/*
 * Parses a rear-collision warning capability object into flags, two integer lists, a volume Range
 * and an array of DBATypeInfo, one per element of info. Each list is read only if its key exists,
 * and then only if it holds a non-empty array, so every array field is either null or has at least
 * one element.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

public class DBACapability {
    // 是否启用后向碰撞预警功能
    private boolean enable;
    // 支持的检测类型 固定返回 4 16 17 18 19
    private int[] supportType;
    // 音量的范围
    private Range volume;
    // 是否支持该语音音量的调整
    private boolean volumeEnable;
    // 支持的安装方位 1,后，2左后，3右后
    private int[] cameraPosition;
    // 各个检测类型的详细能力信息
    private DBATypeInfo[] info;

    public boolean isEnable() {
        return enable;
    }

    public int[] getSupportType() {
        return supportType;
    }

    public Range getVolume() {
        return volume;
    }

    public boolean isVolumeEnable() {
        return volumeEnable;
    }

    public int[] getCameraPosition() {
        return cameraPosition;
    }

    public DBATypeInfo[] getInfo() {
        return info;
    }

    /**
     * Key presence alone sets enable and volumeEnable, so {"enable":0} also yields true; the other
     * fields stay null unless their key holds usable data.
     */
    public DBACapability(JSONObject param) {
        // 是否启用后向碰撞预警功能
        this.enable = param.has("enable");
        // 支持的检测类型 固定返回 4 16 17 18 19
        if (param.has("supportType")) {
            JSONArray array = param.optJSONArray("supportType");
            // The has check and this null check together cover a missing key and a non-array
            // value; both leave supportType null, as an empty array does.
            if (array != null && array.length() > 0) {
                this.supportType = new int[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    this.supportType[i] = array.optInt(i);
                }
            }
        }
        // 音量范围
        if (param.has("volume")) {
            this.volume = new Range(param.optJSONObject("volume"));
        }
        // 是否支持调整音量大小
        this.volumeEnable = param.has("volumeEnable");
        // 支持的安装方位 1,后，2左后，3右后
        if (param.has("cameraPosition")) {
            JSONArray array = param.optJSONArray("cameraPosition");
            if (array != null && array.length() > 0) {
                this.cameraPosition = new int[array.length()];
                // Values are copied unchanged, so [1,3] stays {1,3}; a non-numeric element becomes
                // 0.
                for (int i = 0; i < array.length(); i++) {
                    this.cameraPosition[i] = array.optInt(i);
                }
            }
        }
        // 检测类型及其详情
        if (param.has("info")) {
            JSONArray array = param.optJSONArray("info");
            if (array != null && array.length() > 0) {
                this.info = new DBATypeInfo[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    // Entries keep the order of the info array, and DBATypeInfo parses each
                    // element.
                    this.info[i] = new DBATypeInfo(array.optJSONObject(i));
                }
            }
        }
    }
}
