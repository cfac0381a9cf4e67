/*
 * Sends msgId 936 with channel and type, and builds a PFSConfig from the whole reply. Set both
 * values before asJsonObject, which reads them when it builds the body.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.PFSConfig;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetPFSRequest extends Request<PFSConfig> {

    /**
     * Both fields default to 0 when a setter is skipped.
     */
    private int channel;
    private int type;

    public GetPFSRequest(){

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
        putJSON(j,"msgId", 936);
        putJSON(j,"chanNo",channel);
        putJSON(j,"type",type);
        return j;
    }

    @Override
    public PFSConfig createResult(JSONObject json) {
        // The reply goes to PFSConfig without checks here.
        return new PFSConfig(json);
    }
}
