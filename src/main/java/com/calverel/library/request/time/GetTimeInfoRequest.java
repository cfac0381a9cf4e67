/*
 * Builds a request carrying only msgId 598 and turns the reply object into a TimeInfo; it has no
 * fields, so one instance can be sent as is.
 */
package com.calverel.library.request.time;

import com.calverel.library.pojo.time.TimeInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetTimeInfoRequest extends Request<TimeInfo> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject root = new JSONObject();
        putJSON(root, "msgId", 598);
        return root;
    }

    @Override
    public TimeInfo createResult(JSONObject jsonObject) {
        return new TimeInfo(jsonObject);
    }
}
