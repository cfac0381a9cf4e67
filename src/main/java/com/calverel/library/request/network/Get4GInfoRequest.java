/*
 * Sends msgId 306 with no parameters and turns the JSON reply into an InfoOf4G, the same type that
 * Set4GInfoRequest reads its values from.
 */
package com.calverel.library.request.network;

import com.calverel.library.pojo.network.InfoOf4G;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class Get4GInfoRequest extends Request<InfoOf4G> {

    public Get4GInfoRequest() {
        super();
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 306);
        return jsonObject;
    }

    @Override
    public InfoOf4G createResult(JSONObject jsonObject) {
        return new InfoOf4G(jsonObject);
    }

}
