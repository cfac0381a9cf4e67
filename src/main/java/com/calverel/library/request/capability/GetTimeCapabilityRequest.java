package com.calverel.library.request.capability;

import com.calverel.library.pojo.capability.TimeCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * Takes no parameters, so the body holds only msgId. The whole reply is parsed into
 * TimeCapability.
 */
public class GetTimeCapabilityRequest extends Request<TimeCapability> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 1961);
        return object;
    }

    @Override
    public TimeCapability createResult(JSONObject jsonObject) {
        return new TimeCapability(jsonObject);
    }

}
