package com.calverel.library.request.capability;

import com.calverel.library.pojo.capability.AudioCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * Takes no parameters, so the body holds only msgId. The whole reply is parsed into
 * AudioCapability.
 */
public class GetAudioCapabilityRequest extends Request<AudioCapability> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 1982);
        return object;
    }

    @Override
    public AudioCapability createResult(JSONObject jsonObject) {
        return new AudioCapability(jsonObject);
    }
}
