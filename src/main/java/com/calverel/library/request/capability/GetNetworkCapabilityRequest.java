package com.calverel.library.request.capability;

import com.calverel.library.pojo.capability.NetworkCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * Takes no parameters, so the body holds only msgId. The whole reply is parsed into
 * NetworkCapability.
 */
public class GetNetworkCapabilityRequest extends Request<NetworkCapability> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 1931);
        return object;
    }

    @Override
    public NetworkCapability createResult(JSONObject jsonObject) {
        return new NetworkCapability(jsonObject);
    }
}
