/*
 * Sends msgId 938 with channel and type, and parses the whole reply into a WHDConfig. The setters
 * must run before asJsonObject, since the body reads the fields at that moment.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.WHDConfig;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetWHDInfoRequest extends Request<WHDConfig> {

    /**
     * Both fields default to 0 when their setters are skipped.
     */
    private int channel;
    private int type;

    public GetWHDInfoRequest(){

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
        putJSON(j,"msgId",938);
        putJSON(j,"chanNo",channel);
        putJSON(j,"type",type);
        return j;
    }

    @Override
    public WHDConfig createResult(JSONObject json) {
        // The reply is handed to WHDConfig without checks here.
        return new WHDConfig(json);
    }
}
