/*
 * Sends msgId 2504 with no other fields and wraps the JSON reply in a CommonSuccess. Unlike the
 * preview and audio stop requests, it takes no channel.
 */
package com.calverel.library.request.media;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class StopPlaybackRequest extends Request<CommonSuccess> {

    public StopPlaybackRequest() {
        super();
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2504);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(jsonObject);
    }

}
