/*
 * Builds the message-2203 shutdown request, which carries only its msgId. createResult returns
 * CommonSuccess(0, 2203) and ignores the reply.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 设置关机
 */
public class ShutdownRequest extends Request<CommonSuccess> {

    @Override
    public JSONObject asJsonObject() {
        JSONObject json = new JSONObject();
        putJSON(json, "msgId", 2203);
        return json;
    }

    @Override
    public CommonSuccess createResult(JSONObject json) {
        return new CommonSuccess(0, 2203);
    }
}
