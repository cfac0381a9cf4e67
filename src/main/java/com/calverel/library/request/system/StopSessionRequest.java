/*
 * Builds the message-258 request that ends a session, which carries only its msgId. createResult
 * returns CommonSuccess(0, 258) and ignores the reply.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 停止会话请求对象.
 */
public class StopSessionRequest extends Request<CommonSuccess> {

    @Override
    public JSONObject asJsonObject() {
        JSONObject json = new JSONObject();
        putJSON(json, "msgId", 258);
        return json;
    }

    @Override
    public CommonSuccess createResult(JSONObject json) {
        return new CommonSuccess(0, 258);
    }
}
