/*
 * Reads a parking vibration sensitivity capability that may come as a list of levels, a Range, or
 * both; either field is null when its key is absent.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 停车震动灵敏度
 */
public class ParkingSurveillanceCollisionSensitivityCapability {
    // 震动灵敏度（level和range 至少有一个）
    // 枚举值，参数范围：{1, 2, 3，其他值:保留}
    // 1:高
    // 2:中
    // 3:低
    private int[] level;

    // 灵敏度范围小值为高，大值为低（level和range 至少有一个）
    private Range range;

    ParkingSurveillanceCollisionSensitivityCapability(JSONObject param) {
       this.level = parseArray(param, "level");
       if (param.has("range")) {
           this.range = new Range(param.optJSONObject("range"));
       }
    }

    /**
     * Shared array reader: it returns null for a missing, non-array or empty value. Otherwise it
     * reads each element through optInt, so [1,2,3] gives {1,2,3} and a non-number gives 0.
     */
    private int[] parseArray(JSONObject param, String key) {
        JSONArray array = param.optJSONArray(key);
        int[] target = null;
        if (array != null && array.length() > 0) {
            target = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                target[i] = array.optInt(i);
            }
        }
        return target;
    }

    public int[] getLevel() {
        return level;
    }

    public Range getRange() {
        return range;
    }
}
