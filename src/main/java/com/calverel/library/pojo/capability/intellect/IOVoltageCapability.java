/*
 * Reads an I/O channel index and an integer array from one JSON object; the constructor is
 * package-private, so only classes in this package create it.
 */
package com.calverel.library.pojo.capability.intellect;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: io 输出过压
 */
public class IOVoltageCapability {
    // tcp下发io通道编号
    private int index;
    /**
     * 参数序号
     * 0：监测开关
     * 1：电压阀值
     * 2：电压容差
     * 3：执行上报（含开关及强度）
     * 4：执行存照
     * 5：执行告警
     * 6：执行上传
     * 参数值为1:可更改 ； 0:不可更改
     */
    private int[] enable;

    public int getIndex() {
        return index;
    }

    public int[] getEnable() {
        return enable;
    }

    IOVoltageCapability(JSONObject param) {
        this.index = param.optInt("index");
        JSONArray enableArray = param.optJSONArray("enable");
        // A missing or empty enable array leaves the field null; otherwise values keep their
        // positions, so [1,0,1] is stored as {1,0,1}.
        if (enableArray != null && enableArray.length() > 0) {
            this.enable = new int[enableArray.length()];
            for (int i = 0; i < enableArray.length(); i++) {
                this.enable[i] = enableArray.optInt(i);
            }
        }
    }
}
