/*
 * Sends msgId 2511 with a channel, a type and five audio settings copied from an AudioInfo, and
 * wraps the reply in a CommonSuccess. The AudioInfo is read only when asJsonObject runs, so
 * changes made to that object after setAudioInfo still reach the request.
 */
package com.calverel.library.request.media;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.media.AudioInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetAudioInfoRequest extends Request<CommonSuccess> {

    private int channel;

    private int type;

    private AudioInfo audioInfo;

    public SetAudioInfoRequest() {
        super();
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAudioInfo(AudioInfo audioInfo) {
        this.audioInfo = audioInfo;
    }

    @Override
    public JSONObject asJsonObject() {
        // setAudioInfo must be called before this method, because every audio key is read from
        // audioInfo and a null reference throws here.
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2511);
        putJSON(jsonObject, "chanNo", channel);
        putJSON(jsonObject, "type", type);
        putJSON(jsonObject, "audioEncodeMode", audioInfo.getAudioEncodeMode());
        putJSON(jsonObject, "audioBitRate", audioInfo.getAudioBitRate());
        putJSON(jsonObject, "audioSamplingRange", audioInfo.getAudioSamplingRange());
        putJSON(jsonObject, "quantizeBit", audioInfo.getQuantizeBit());
        putJSON(jsonObject, "soundTrack", audioInfo.getSoundTrack());
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(jsonObject);
    }

}
