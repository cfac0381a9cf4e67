/*
 * Sends a request that carries only msgId 2509, with no parameters, and wraps the JSON reply in an
 * RTSPInfo through createResult.
 */
package com.calverel.library.request.media;

import com.calverel.library.pojo.media.RTSPInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetRTSPInfoRequest extends Request<RTSPInfo> {

    public GetRTSPInfoRequest() {
        super();
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2509);
        return jsonObject;
    }

    @Override
    public RTSPInfo createResult(JSONObject jsonObject) {
        return new RTSPInfo(jsonObject);
    }

}
