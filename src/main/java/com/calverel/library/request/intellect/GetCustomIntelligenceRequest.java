/*
 * Sends msgId 941 with a single channel number, and passes the whole reply to
 * CustomIntelligenceConfig for parsing. setChannel must come before asJsonObject for its value to
 * be sent.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.CustomIntelligenceConfig;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetCustomIntelligenceRequest extends Request<CustomIntelligenceConfig> {

    /**
     * Defaults to 0, so a request without setChannel asks with chanNo 0.
     */
    private int channel;


    public GetCustomIntelligenceRequest(){

    }


    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j,"msgId",941);
        putJSON(j,"chanNo",channel);
        return j;
    }

    @Override
    public CustomIntelligenceConfig createResult(JSONObject json) {
        // The reply is not inspected here; the constructor gets the whole object.
        return new CustomIntelligenceConfig(json);
    }
}
