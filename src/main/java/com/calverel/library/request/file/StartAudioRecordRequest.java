/*
 * Sends channel and type with message id 204 and returns a CommonSuccess of 0 and 204 without
 * looking at the response.
 */
package com.calverel.library.request.file;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class StartAudioRecordRequest extends Request<CommonSuccess> {

    /**
     * Both fields default to 0 if their setters are never called. The channel goes out under the
     * key "chanNo".
     */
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
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 204);
        putJSON(jsonObject, "chanNo", this.channel);
        putJSON(jsonObject, "type", this.type);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        // The response object is ignored, so any success result comes only from this request
        // having been answered.
        return new CommonSuccess(0, 204);
    }
}
