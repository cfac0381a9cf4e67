/*
 * Sends msgId 301 with no parameters. The result is a CommonSuccess made from 0 and 301, so the
 * content of the reply is never read.
 */
package com.calverel.library.request.network;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class RestartWifiRequest extends Request<CommonSuccess> {

    public RestartWifiRequest() {
        super();
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 301);
        return jsonObject;
    }

    @Override
    public CommonSuccess createResult(JSONObject jsonObject) {
        return new CommonSuccess(0, 301);
    }

}
