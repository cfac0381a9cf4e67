/*
 * Sends a msgId 503 request and returns the reply's timeZone text.
 */
package com.calverel.library.request.time;

import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetTimeZoneRequest extends Request<String> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject root = new JSONObject();
        putJSON(root, "msgId", 503);
        return root;
    }

    @Override
    public String createResult(JSONObject jsonObject) {
        // optString gives an empty string, not null, when the reply has no timeZone key.
        return jsonObject.optString("timeZone");
    }
}
