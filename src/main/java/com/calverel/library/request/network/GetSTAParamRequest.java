/*
 * Sends msgId 302 with no parameters and parses the reply into a WifiParam. GetAPParamRequest
 * differs only in sending 304.
 */
package com.calverel.library.request.network;

import com.calverel.library.pojo.network.WifiParam;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetSTAParamRequest extends Request<WifiParam> {

    public GetSTAParamRequest() {
        super();
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 302);
        return jsonObject;
    }

    @Override
    public WifiParam createResult(JSONObject jsonObject) {
        return new WifiParam(jsonObject);
    }

}
