package com.calverel.library.request.capability;

import com.calverel.library.pojo.capability.StorageCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * Takes no parameters, so the body holds only msgId. The whole reply is parsed into
 * StorageCapability.
 */
public class GetStorageCapabilityRequest extends Request<StorageCapability> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 1941);
        return object;
    }

    @Override
    public StorageCapability createResult(JSONObject jsonObject) {
        return new StorageCapability(jsonObject);
    }
}
