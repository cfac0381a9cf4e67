/*
 * Sends channel, type and time with message id 201 and returns a CommonSuccess of 0 and 201
 * without reading the response.
 */
package com.calverel.library.request.file;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class StartRecordRequest extends Request<CommonSuccess> {

    private int channel;
    private int type;
    /**
     * Boxed, unlike channel and type, so it can stay null when setTime is never called, while
     * those two default to 0.
     */
    private Integer time;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 201);
        putJSON(jsonObject, "chanNo", this.channel);
        putJSON(jsonObject, "type", this.type);
        putJSON(jsonObject, "time", this.time);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        // The result does not depend on the response, only on this request having been answered.
        return new CommonSuccess(0, 201);
    }
}
