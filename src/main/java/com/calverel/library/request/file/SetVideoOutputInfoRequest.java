/*
 * Sends the type, speed threshold and video source of a held VideoOutputInfo with message id 207.
 * It answers with a CommonSuccess of 0 and 207 that ignores the reply.
 */
package com.calverel.library.request.file;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.file.VideoOutputInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class SetVideoOutputInfoRequest extends Request<CommonSuccess> {

    private VideoOutputInfo mVideoOutputInfo;

    public void setVideoOutputInfo(VideoOutputInfo videoOutputInfo) {
        mVideoOutputInfo = videoOutputInfo;
    }

    @Override
    public JSONObject asJsonObject() {
        // setVideoOutputInfo must be called first, because a null held object throws a
        // NullPointerException at the first getter call.
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 207);
        putJSON(jsonObject, "type", mVideoOutputInfo.getType());
        putJSON(jsonObject, "speedThreshold", mVideoOutputInfo.getSpeedThreshold());
        putJSON(jsonObject, "videoSource", mVideoOutputInfo.getVideoSource());
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(0, 207);
    }
}
