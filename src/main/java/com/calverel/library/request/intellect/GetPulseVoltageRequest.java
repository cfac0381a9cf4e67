/*
 * Sends a body holding only msgId 930, and passes the whole reply to PulseVoltageInfo for parsing.
 * No fields need setting first.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.PulseVoltageInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetPulseVoltageRequest extends Request<PulseVoltageInfo> {
    public GetPulseVoltageRequest() {

    }


    @Override
    public JSONObject asJsonObject() {
        JSONObject o = new JSONObject();
        putJSON(o, "msgId", 930);
        return o;
    }

    @Override
    public PulseVoltageInfo createResult(JSONObject j) {
        return new PulseVoltageInfo(j);
    }
}
