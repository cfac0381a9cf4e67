package com.calverel.library.request.capability;

import com.calverel.library.pojo.capability.AllCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * Takes no parameters, so the body holds only msgId. The whole reply is parsed into AllCapability.
 */
public class GetAllCapabilityRequest extends Request<AllCapability> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 1901);
        return object;
    }

    @Override
    public AllCapability createResult(JSONObject jsonObject) {
        return new AllCapability(jsonObject);
    }
}
