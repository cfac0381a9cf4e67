/*
 * Sends a value string of a given type for one channel and wraps the reply content in a
 * CustomInfo, the same result type the matching get request uses.
 */
package com.calverel.library.request.custom;

import com.calverel.library.pojo.custom.CustomInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetCustomInfoRequest extends Request<CustomInfo> {

    private int channel;
    /**
     * Left null if setValue is never called, and handed to putJSON unchanged.
     */
    private String value;
    private int type;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 0x962);
        putJSON(object, "chanNo", channel);
        putJSON(object, "value", value);
        // The type is written after value, and it is 0 unless setType was called.
        putJSON(object, "type", type);
        return object;
    }

    @Override
    public CustomInfo createResult(JSONObject content) {
        CustomInfo info = new CustomInfo(content);
        return info;
    }
}
