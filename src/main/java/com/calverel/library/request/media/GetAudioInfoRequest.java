/*
 * Builds a request with msgId 2510 for one channel and type, and turns the JSON reply into an
 * AudioInfo through createResult. Callers set channel and type first; both are 0 if never set.
 */
package com.calverel.library.request.media;

import com.calverel.library.pojo.media.AudioInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetAudioInfoRequest extends Request<AudioInfo> {

    private int type;

    private int channel;

    public GetAudioInfoRequest() {
        super();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2510);
        putJSON(jsonObject, "chanNo", channel);
        putJSON(jsonObject, "type", type);
        return jsonObject;
    }

    @Override
    public AudioInfo createResult(JSONObject jsonObject) {
        // The whole reply object is handed to AudioInfo, which decides which keys it reads.
        return new AudioInfo(jsonObject);
    }

}
