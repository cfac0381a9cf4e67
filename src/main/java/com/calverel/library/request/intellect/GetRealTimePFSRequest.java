/*
 * Sends msgId 940 with a channel and type, and wraps the whole reply in a PFSRealTime. Both values
 * are read only when asJsonObject runs, so set them first.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.PFSRealTime;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetRealTimePFSRequest extends Request<PFSRealTime> {

    /**
     * Both fields start at 0, which is sent if a setter is never called.
     */
    private int channel;
    private int type;

    public GetRealTimePFSRequest(){

    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j,"msgId",940);
        putJSON(j,"chanNo",channel);
        putJSON(j,"type",type);
        return j;
    }

    @Override
    public PFSRealTime createResult(JSONObject json) {
        // The full reply is passed to the PFSRealTime constructor as is, with no checks.
        return new PFSRealTime(json);
    }
}
