package com.calverel.library.request.capability;

import com.calverel.library.pojo.capability.BlueToothCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * Takes no parameters, so the body holds only msgId. The whole reply is parsed into
 * BlueToothCapability.
 */
public class GetBlueToothCapabilityRequest extends Request<BlueToothCapability> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 1991);
        return object;
    }

    @Override
    public BlueToothCapability createResult(JSONObject jsonObject) {
        return new BlueToothCapability(jsonObject);
    }
}
