/*
 * Sends msgId 2502 with just the channel, written as chanNo, and wraps the reply in a
 * CommonSuccess. The channel is 0 when setChannel is not called.
 */
package com.calverel.library.request.media;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class StopPreviewRequest extends Request<CommonSuccess> {

    private int channel;

    public StopPreviewRequest() {
        super();
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2502);
        putJSON(jsonObject, "chanNo", channel);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(jsonObject);
    }

}
