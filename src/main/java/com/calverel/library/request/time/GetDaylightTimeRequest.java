/*
 * Builds a request whose JSON body holds only msgId 501, and createResult wraps the reply object
 * in a DaylightTime.
 */
package com.calverel.library.request.time;

import com.calverel.library.pojo.time.DaylightTime;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetDaylightTimeRequest extends Request<DaylightTime> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject root = new JSONObject();
        putJSON(root, "msgId", 501);
        return root;
    }

    @Override
    public DaylightTime createResult(JSONObject jsonObject) {
        return new DaylightTime(jsonObject);
    }
}
