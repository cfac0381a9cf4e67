/*
 * Serializes a list of per-channel loop-recording settings into a msgId 420 message, with one
 * loopInfos entry per VideoLoopInfo. The reply is parsed through CommonSuccess's JSON constructor,
 * and setVideoLoopInfos must run before asJsonObject.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.storage.VideoLoopInfo;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetVideoLoopInfoRequest extends Request<CommonSuccess> {

    /**
     * Held by reference, so later changes to the caller's list show up in the next asJsonObject
     * call.
     */
    private List<VideoLoopInfo> mVideoLoopInfos;

    public void setVideoLoopInfos(List<VideoLoopInfo> videoLoopInfos) {
        mVideoLoopInfos = videoLoopInfos;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 420);

        JSONArray array = new JSONArray();
        JSONObject temp;
        // A null list throws NullPointerException here; an empty list yields an empty loopInfos
        // array.
        for(VideoLoopInfo info : mVideoLoopInfos) {
            temp = new JSONObject();
            putJSON(temp, "chanNo", info.getChannel());
            // The boolean is sent as 1 or 0.
            putJSON(temp, "enable", info.isEnable() ? 1 : 0);
            putJSON(temp, "type", info.getType());
            putJSON(temp, "loopTime", info.getLoopTime());
            putJSON(temp, "loopDistance", info.getLoopDistance());
            putJSON(temp, "duration", info.getDuration());
            array.put(temp);
        }

        putJSON(jsonObject, "loopInfos", array);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        // Unlike SetTimelapseInfoRequest, the result is built from the reply itself.
        return new CommonSuccess(jsonObject);
    }
}
