/*
 * Sends msgId 304 with no parameters and parses the reply into a WifiParam, the same result type
 * that GetSTAParamRequest uses with msgId 302.
 */
package com.calverel.library.request.network;

import com.calverel.library.pojo.network.WifiParam;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetAPParamRequest extends Request<WifiParam> {

    public GetAPParamRequest() {
        super();
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 304);
        return jsonObject;
    }

    @Override
    public WifiParam createResult(JSONObject jsonObject) {
        return new WifiParam(jsonObject);
    }

}
