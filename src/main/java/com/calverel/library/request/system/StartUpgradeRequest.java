/*
 * Builds the message-2204 request that starts an upgrade and tells the receiver the total length.
 * createResult returns CommonSuccess(0, 2204) without reading the reply.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 开始升级
 */
public class StartUpgradeRequest extends Request<CommonSuccess> {

    private int totalLength;

    /**
     * Kept as Integer, so it stays null until setDevice is called, and that null is then passed to
     * putJSON; the setter only takes an int.
     */
    private Integer device;

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject json = new JSONObject();
        putJSON(json, "msgId", 2204);
        // totalLength is a primitive and is sent as 0 if never set.
        putJSON(json, "totalLength", totalLength);
        putJSON(json, "device", device);
        return json;
    }

    @Override
    public CommonSuccess createResult(JSONObject json) {
        return new CommonSuccess(0, 2204);
    }
}
