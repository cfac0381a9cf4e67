package com.calverel.library.request.capability;

import com.calverel.library.pojo.capability.CompressionCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetCompressionCapabilityRequest extends Request<CompressionCapability> {
    /**
     * Channel and stream both default to 0 until their setters run, and they are read only when
     * asJsonObject builds the body, so set them before sending.
     */
    private int channel;
    private int stream;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setStream(int stream){
        this.stream=stream;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 1981);
        putJSON(object, "chanNo", channel);
        putJSON(object,"stream",stream);
        return object;
    }

    @Override
    public CompressionCapability createResult(JSONObject jsonObject) {
        return new CompressionCapability(jsonObject);
    }
}
