/*
 * Builds the message-199 request that sets sensor options. asJsonObject copies four values from
 * the SensorInfo given to the setter, and createResult returns CommonSuccess(0, 199) without
 * reading the reply.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.system.SensorInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 设置传感器设置
 */
public class SetSensorInfoRequest extends Request<CommonSuccess> {

    /**
     * Must be set before asJsonObject, which calls its getters without a null check.
     */
    private SensorInfo mSensorInfo;

    public void setSensorInfo(SensorInfo info) {
        this.mSensorInfo = info;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject json = new JSONObject();
        putJSON(json, "msgId", 199);
        // Each value goes out under the key string shown, which need not match its getter's name.
        putJSON(json, "gSensorSensitity", mSensorInfo.getgSensorSensitivity());
        putJSON(json, "parkingSurveillance", mSensorInfo.getParkingSurveillance());
        putJSON(json, "parkMontorThreshold", mSensorInfo.getParkMontorThreshold());
        putJSON(json, "gps", mSensorInfo.getGps());
        return json;
    }

    @Override
    public CommonSuccess createResult(JSONObject json) {
        return new CommonSuccess(0, 199);
    }
}
