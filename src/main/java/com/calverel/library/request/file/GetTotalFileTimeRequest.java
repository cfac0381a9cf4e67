/*
 * Sends a bare request containing only message id 2309, with no parameters, and wraps the whole
 * reply in a TotalFileTime.
 */
package com.calverel.library.request.file;

import com.calverel.library.pojo.file.TotalFileTime;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetTotalFileTimeRequest extends Request<TotalFileTime> {

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 2309);
        return jsonObject;
    }

    @Override
    public TotalFileTime createResult(JSONObject jsonObject) {
        return new TotalFileTime(jsonObject);
    }
}
