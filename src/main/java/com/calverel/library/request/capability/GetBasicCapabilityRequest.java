package com.calverel.library.request.capability;

import com.calverel.library.pojo.capability.BasicCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * Takes no parameters, so the body holds only msgId. The whole reply is parsed into
 * BasicCapability.
 */
public class GetBasicCapabilityRequest extends Request<BasicCapability> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 1921);
        return object;
    }

    @Override
    public BasicCapability createResult(JSONObject jsonObject) {
        return new BasicCapability(jsonObject);
    }
}
