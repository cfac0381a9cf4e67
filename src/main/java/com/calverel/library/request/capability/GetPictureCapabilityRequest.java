package com.calverel.library.request.capability;

import com.calverel.library.pojo.capability.PictureCapability;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetPictureCapabilityRequest extends Request<PictureCapability> {
    /**
     * Defaults to 0 when setChannel is never called. It is read when asJsonObject builds the body
     * and is sent as chanNo, so it must be set first.
     */
    private int channel;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 1971);
        putJSON(object, "chanNo", channel);
        return object;
    }

    @Override
    public PictureCapability createResult(JSONObject jsonObject) {
        return new PictureCapability(jsonObject);
    }
}
