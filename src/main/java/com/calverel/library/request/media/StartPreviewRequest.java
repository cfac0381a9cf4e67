/*
 * Sends msgId 2501 with a channel, an optional stream type and a protocol, and builds a
 * PreviewInfo from the JSON reply.
 */
package com.calverel.library.request.media;

import com.calverel.library.pojo.media.PreviewInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class StartPreviewRequest extends Request<PreviewInfo> {

    private int channel;

    /**
     * Integer, so a caller can leave it null when no stream type is chosen. channel and protocol
     * are ints and default to 0.
     */
    private Integer streamType;

    private int protocol;

    public StartPreviewRequest() {
        super();
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setStreamType(Integer streamType) {
        this.streamType = streamType;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2501);
        // channel goes out under the key chanNo, the same key every channel-based request here
        // uses.
        putJSON(jsonObject, "chanNo", channel);
        putJSON(jsonObject, "streamType", streamType);
        putJSON(jsonObject, "protocol", protocol);
        return jsonObject;
    }

    @Override
    public PreviewInfo createResult(JSONObject jsonObject) {
        return new PreviewInfo(jsonObject);
    }

}
