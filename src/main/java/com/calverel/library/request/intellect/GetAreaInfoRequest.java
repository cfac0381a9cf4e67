/*
 * Sends msgId 943 with a channel and type, and parses the whole reply into AreaInfo. The body
 * reflects whatever the setters stored before asJsonObject is called.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.AreaInfo;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetAreaInfoRequest extends Request<AreaInfo> {

    /**
     * Both fields default to 0; a request sent without setChannel or setType carries 0 for that
     * key.
     */
    private int channel;
    private int type;

    public GetAreaInfoRequest(){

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
        putJSON(j,"msgId", 943);
        putJSON(j,"chanNo",channel);
        putJSON(j,"type",type);
        return j;
    }

    @Override
    public AreaInfo createResult(JSONObject json) {
        // No checks are made here; the reply object goes straight to the AreaInfo constructor.
        return new AreaInfo(json);
    }
}
