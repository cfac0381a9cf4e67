/*
 * Builds the message-2212 startup request, which carries only its msgId. Unlike most requests
 * here, createResult passes the reply JSON to the CommonSuccess constructor instead of building a
 * fixed result.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 开机命令
 */
public class StartupSystemRequest extends Request<CommonSuccess> {

    @Override
    public JSONObject asJsonObject() {
        JSONObject json = new JSONObject();
        putJSON(json, "msgId", 2212);
        return json;
    }

    @Override
    public CommonSuccess createResult(JSONObject json) {
        // The reply JSON itself is handed to CommonSuccess, not a fixed pair of numbers.
        return new CommonSuccess(json);
    }
}
