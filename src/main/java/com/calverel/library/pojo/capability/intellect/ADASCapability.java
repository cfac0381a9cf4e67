/*
 * Turns one driver-assistance capability JSON object into a read-only holder: the constructor
 * reads every key once, and the getters only return what it stored. Nested objects go to Range and
 * Calibration, and each element of the info array becomes an ADASTypeInfo, so parsing runs
 * top-down from this constructor. Flags follow two rules: some are true when the key merely
 * exists, others only when its integer value is exactly 1.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 辅助驾驶的能力
 */
public class ADASCapability {
    // 是否启用辅助驾驶
    private boolean enable;

    /**
     * 支持的ADAS
     * @value 0 预警声音-车辆偏离
     * @value 1 预警声音-前向碰撞
     * @value 2 预警声音-行人碰撞
     * @value 3 预警声音-频繁变道
     * @value 4 预警声音-车距过近
     * @value 5 预警声音-道路状况
     * @value 6 预警声音-障碍物
     */
    private int[] supportTypes;

    // 是否支持车速标定
    private boolean speedCalibration;

    // 预警音量的范围
    private Range volume;

    // 是否支持预警音量调整
    private boolean volumeEnable;

    // 辅助驾驶的不同类型的信息
    private ADASTypeInfo[] info;

    // 车距预警.自动标定中的标定参数
    private Calibration calibration;

    // 车距预警.是否支持左右转向灯
    private boolean supportTurn;

    // 车距预警.是否支持刹车灯和雷达
    private boolean supportBrake;

    public boolean isEnable() {
        return enable;
    }

    public int[] getSupportTypes() {
        return supportTypes;
    }

    public boolean isSpeedCalibration() {
        return speedCalibration;
    }

    public Range getVolume() {
        return volume;
    }

    public boolean isVolumeEnable() {
        return volumeEnable;
    }

    public ADASTypeInfo[] getInfo() {
        return info;
    }

    public Calibration getCalibration() {
        return calibration;
    }

    public boolean isSupportTurn() {
        return supportTurn;
    }

    public boolean isSupportBrake() {
        return supportBrake;
    }

    public ADASCapability(JSONObject param) {
        // Presence alone decides here: {"enable":0} still gives true, and a missing key gives
        // false; volumeEnable further down follows the same rule.
        this.enable = param.has("enable");
        JSONArray supportTypes = param.optJSONArray("supportType");
        // A missing or empty array leaves supportTypes null rather than an empty int[];
        // non-numeric elements become 0, so [1,"x",4] is stored as {1,0,4}.
        if (supportTypes != null && supportTypes.length() > 0) {
            this.supportTypes = new int[supportTypes.length()];
            for (int i = 0; i < supportTypes.length(); i++) {
                this.supportTypes[i] = supportTypes.optInt(i);
            }
        }
        // Only an integer 1 gives true: a missing key reads as 0, and 2 also gives false. The same
        // holds for supportTurn and supportBrake below.
        this.speedCalibration = param.optInt("speedCalibration") == 1;
        if (param.has("volume")) {
            this.volume = new Range(param.optJSONObject("volume"));
        }
        this.volumeEnable = param.has("volumeEnable");

        JSONArray infos = param.optJSONArray("info");
        if (infos != null && infos.length() > 0) {
            this.info = new ADASTypeInfo[infos.length()];
            for (int i = 0; i < infos.length(); i++) {
                this.info[i] = new ADASTypeInfo(infos.optJSONObject(i));
            }
        }
        if (param.has("calibration")) {
            this.calibration = new Calibration(param.optJSONObject("calibration"));
        }
        supportTurn = param.optInt("supportTurn") == 1;
        supportBrake = param.optInt("supportBrake") == 1;
    }
}
