/*
 * Queries the timelapse settings of one channel with msgId 421 and builds a TimelapseInfo from the
 * whole reply.
 */
package com.calverel.library.request.storage;

import com.calverel.library.pojo.storage.TimelapseInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetTimelapseInfoRequest extends Request<TimelapseInfo> {
    private int channel;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 421);
        // The channel goes out under the key chanNo and is 0 when setChannel was not called.
        putJSON(object, "chanNo", channel);
        return object;
    }

    @Override
    public TimelapseInfo createResult(JSONObject object) {
        return new TimelapseInfo(object);
    }
}
