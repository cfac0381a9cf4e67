package com.calverel.library.pojo;

import org.json.JSONObject;

/**
 * A request the device sends by itself (msgId 2801-2900), with the frame number it came in.
 */
public class DeviceRequest {
    private int msgId;
    private int msgNo;
    private JSONObject param;

    public DeviceRequest(JSONObject obj, int msgId, int msgNo) {
        this.msgId = msgId;
        this.msgNo = msgNo;
        // "param" when the device sent one as an object, otherwise the whole message.
        param = obj.optJSONObject("param") != null ? obj.optJSONObject("param") : obj;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getMsgNo() {
        return msgNo;
    }

    public JSONObject getParam() {
        return param;
    }
}
