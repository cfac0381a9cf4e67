/*
 * Asks for custom info of a given type on one channel and wraps the reply content in a CustomInfo.
 * Both parameters are plain ints, so any left unset go out as 0.
 */
package com.calverel.library.request.custom;

import com.calverel.library.pojo.custom.CustomInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetCustomInfoRequest extends Request<CustomInfo> {

    private int channel;
    private int type;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 0x961);
        putJSON(object, "chanNo", channel);
        // The type is sent next to chanNo, and nothing here limits which values it may take.
        putJSON(object, "type", type);
        return object;
    }

    @Override
    public CustomInfo createResult(JSONObject content) {
        CustomInfo info = new CustomInfo(content);
        return info;
    }
}
