/*
 * Sends msgId 2506 with only a channel number, written as chanNo, and wraps the reply in a
 * CommonSuccess. If setChannel is never called, the channel is 0.
 */
package com.calverel.library.request.media;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class StopAudioRequest extends Request<CommonSuccess> {

    private int channel;

    public StopAudioRequest() {
        super();
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2506);
        putJSON(jsonObject, "chanNo", channel);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(jsonObject);
    }

}
