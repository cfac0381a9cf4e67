/*
 * Sends a body holding only msgId 919 and turns the whole reply into a SpeedInfo. The class
 * declares no constructor, so the default one is used.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.SpeedInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetSpeedInfoRequest extends Request<SpeedInfo> {


    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j, "msgId", 919);
        return j;
    }

    @Override
    public SpeedInfo createResult(JSONObject json) {
        return new SpeedInfo(json);
    }
}
