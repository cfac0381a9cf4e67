/*
 * Sends a bare msgId 412 query with no parameters and hands the whole reply to DataGuardInfo to
 * parse.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.storage.DataGuardInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetDataGuardInfoRequest extends Request<DataGuardInfo> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 412);
        return object;
    }

    @Override
    public DataGuardInfo createResult(JSONObject object) {
        return new DataGuardInfo(object);
    }
}
