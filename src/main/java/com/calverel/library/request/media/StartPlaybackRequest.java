/*
 * Sends msgId 2503 with a path, an optional seek and seekType, and a protocol, without any
 * channel. The integer headerSize taken from the reply is the result.
 */
package com.calverel.library.request.media;

import com.calverel.library.request.Request;

import org.json.JSONObject;

public class StartPlaybackRequest extends Request<Integer> {

    private String path;

    /**
     * Integer, so it stays null until it is set. protocol is an int and defaults to 0 instead.
     */
    private Integer seek;

    private Integer seekType;

    private int protocol;

    public StartPlaybackRequest() {
        super();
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

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2503);
        putJSON(jsonObject, "path", path);
        putJSON(jsonObject, "seek", seek);
        putJSON(jsonObject, "seekType", seekType);
        putJSON(jsonObject, "protocol", protocol);
        return jsonObject;
    }

    @Override
    public Integer createResult(JSONObject jsonObject) {
        // optInt gives 0 when headerSize is missing or not a number, so a result of 0 can't be
        // told apart from a reply that lacks the key.
        return jsonObject.optInt("headerSize");
    }

}
