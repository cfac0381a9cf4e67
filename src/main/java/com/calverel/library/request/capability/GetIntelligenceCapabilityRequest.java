package com.calverel.library.request.capability;

import com.calverel.library.pojo.capability.IntelligenceCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * Takes no parameters, so the body holds only msgId. The whole reply is parsed into
 * IntelligenceCapability.
 */
public class GetIntelligenceCapabilityRequest extends Request<IntelligenceCapability> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 1951);
        return object;
    }

    @Override
    public IntelligenceCapability createResult(JSONObject jsonObject) {
        return new IntelligenceCapability(jsonObject);
    }
}
