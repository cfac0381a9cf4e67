/*
 * Sends msgId 2505 with a channel, a protocol, a type, a path and two optional seek values, and
 * wraps the reply in a CommonSuccess.
 */
package com.calverel.library.request.media;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class StartAudioRequest extends Request<CommonSuccess> {

    private int channel;

    private int protocol;

    private int type;

    private String path;

    /**
     * seek and seekType are Integer rather than int, so they stay null when the caller never sets
     * them. The int fields fall back to 0 instead.
     */
    private Integer seek;

    private Integer seekType;

    public StartAudioRequest() {
        super();
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSeek(Integer seek) {
        this.seek = seek;
    }

    public void setSeekType(Integer seekType) {
        this.seekType = seekType;
    }

    @Override
    public JSONObject asJsonObject() {
        // The keys are those of StartPlaybackRequest plus chanNo and type, but here the reply
        // yields only a CommonSuccess.
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2505);
        putJSON(jsonObject, "chanNo", channel);
        putJSON(jsonObject, "protocol", protocol);
        putJSON(jsonObject, "type", type);
        putJSON(jsonObject, "path", path);
        putJSON(jsonObject, "seek", seek);
        putJSON(jsonObject, "seekType", seekType);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(jsonObject);
    }

}
