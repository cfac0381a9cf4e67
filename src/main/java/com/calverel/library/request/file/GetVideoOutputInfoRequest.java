/*
 * Sends one type value with message id 206 and wraps the reply in a VideoOutputInfo. That object's
 * type, speed threshold and video source are what SetVideoOutputInfoRequest sends back.
 */
package com.calverel.library.request.file;

import com.calverel.library.pojo.file.VideoOutputInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetVideoOutputInfoRequest extends Request<VideoOutputInfo> {

    /**
     * Sent as 0 when setType is never called.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 206);
        putJSON(jsonObject, "type", this.type);
        return jsonObject;
    }

    @Override
    public VideoOutputInfo createResult(JSONObject jsonObject) {
        return new VideoOutputInfo(jsonObject);
    }
}
