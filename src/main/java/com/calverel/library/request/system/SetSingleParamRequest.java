/*
 * Builds the message-2206 request that sets one parameter on one channel, sent as a type string
 * and a value string. createResult returns CommonSuccess(0, 2206) and ignores the reply.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 设置单个参数
 */
public class SetSingleParamRequest extends Request<CommonSuccess> {

    /**
     * channel is a primitive and defaults to 0, while type and value stay null until set and are
     * then passed to putJSON as null.
     */
    private int channel;
    private String type;
    private String value;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject json = new JSONObject();
        putJSON(json, "msgId", 2206);
        putJSON(json, "chanNo", channel);
        putJSON(json, "type", type);
        putJSON(json, "value", value);
        return json;
    }

    @Override
    public CommonSuccess createResult(JSONObject json) {
        return new CommonSuccess(0, 2206);
    }
}
