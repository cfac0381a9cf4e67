package com.calverel.library.request.capability;

import com.calverel.library.pojo.capability.CANCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * Takes no parameters, so the body holds only msgId. The whole reply is parsed into CANCapability.
 */
public class GetCANCapabilityRequest extends Request<CANCapability> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 1994);
        return object;
    }

    @Override
    public CANCapability createResult(JSONObject jsonObject) {
        return new CANCapability(jsonObject);
    }
}
