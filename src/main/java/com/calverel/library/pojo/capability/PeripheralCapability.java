/*
 * Reads two peripheral flags, IPC and CAN, each true only when its key's value reads as 1.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONObject;

/**
 * 外设单元相关支持能力
 */
public class PeripheralCapability {

    private boolean IPC;
    private boolean CAN;

    public boolean isIPC() {
        return IPC;
    }

    public boolean isCAN() {
        return CAN;
    }

    public PeripheralCapability(JSONObject json) {
        this.IPC = json.optInt("IPC") == 1;
        this.CAN = json.optInt("CAN") == 1;
    }
}
