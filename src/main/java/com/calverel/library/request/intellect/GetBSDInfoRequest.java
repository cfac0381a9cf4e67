/*
 * Sends msgId 920 with channel and type taken from the setters, and turns the whole reply into a
 * BSDConfig. Call the setters before asJsonObject so the body holds the intended values.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.BSDConfig;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetBSDInfoRequest extends Request<BSDConfig> {
    /**
     * Both fields default to 0 when their setters are never called.
     */
    private int channel;
    private int type;


    public GetBSDInfoRequest(){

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
        putJSON(j,"msgId",920);
        putJSON(j,"chanNo",channel);
        putJSON(j,"type",type);
        return j;
    }

    @Override
    public BSDConfig createResult(JSONObject json) {
        // The full reply object, unchecked, is handed to BSDConfig.
        return new BSDConfig(json);
    }
}
