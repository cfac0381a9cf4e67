package com.calverel.library.request.capability;

import com.calverel.library.pojo.capability.IPCCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * Takes no parameters, so the body holds only msgId. The whole reply is parsed into IPCCapability.
 */
public class GetIPCCapabilityRequest extends Request<IPCCapability> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 1993);
        return object;
    }

    @Override
    public IPCCapability createResult(JSONObject jsonObject) {
        return new IPCCapability(jsonObject);
    }
}
