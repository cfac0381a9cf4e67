/*
 * Sends msgId 398 with no parameters and builds a NetworkInfo from the reply, the type whose
 * fields SetNetworkInfoRequest reads for msgId 399.
 */
package com.calverel.library.request.network;

import com.calverel.library.pojo.network.NetworkInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetNetworkInfoRequest extends Request<NetworkInfo> {

    public GetNetworkInfoRequest() {
        super();
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject jsonObject = new JSONObject();
        putJSON(jsonObject, "msgId", 398);
        return jsonObject;
    }

    @Override
    public NetworkInfo createResult(JSONObject jsonObject) {
        return new NetworkInfo(jsonObject);
    }

}
