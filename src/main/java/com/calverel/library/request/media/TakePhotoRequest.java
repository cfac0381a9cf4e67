/*
 * Sends msgId 2507 with a channel, a type and an optional number and interval. Its result is a
 * CommonSuccess built from fixed values, not from the reply.
 */
package com.calverel.library.request.media;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class TakePhotoRequest extends Request<CommonSuccess> {

    private int channel;

    private int type;

    /**
     * number and interval are Integer, so they stay null when unset. channel and type default to
     * 0.
     */
    private Integer number;

    private Integer interval;

    public TakePhotoRequest() {
        super();
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2507);
        putJSON(jsonObject, "chanNo", channel);
        putJSON(jsonObject, "type", type);
        putJSON(jsonObject, "number", number);
        putJSON(jsonObject, "interval", interval);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        // The reply is not read. The result is always built from 0 and the same msgId, 2507, that
        // asJsonObject sends.
        return new CommonSuccess(0,2507);
    }

}
