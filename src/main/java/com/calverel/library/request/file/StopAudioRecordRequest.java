/*
 * Sends only the channel, under "chanNo", with message id 205. The result is a CommonSuccess of 0
 * and 205, whatever the reply holds.
 */
package com.calverel.library.request.file;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class StopAudioRecordRequest extends Request<CommonSuccess> {

    /**
     * Sent as 0 when setChannel is not called.
     */
    private int channel;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 205);
        putJSON(jsonObject, "chanNo", this.channel);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        // Built from constants; the response object is not read.
        return new CommonSuccess(0, 205);
    }
}
