package com.calverel.library.request.capability;

import com.calverel.library.pojo.capability.PeripheralCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * Takes no parameters, so the body holds only msgId. The whole reply is parsed into
 * PeripheralCapability.
 */
public class GetPeripheralCapabilityRequest extends Request<PeripheralCapability> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 1992);
        return object;
    }

    @Override
    public PeripheralCapability createResult(JSONObject jsonObject) {
        return new PeripheralCapability(jsonObject);
    }
}
