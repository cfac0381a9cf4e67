/*
 * Sends msgId 901 with the channel and type given through the setters, and passes the full reply
 * object to ADASConfig for parsing. Set both values before asJsonObject runs.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.ADASConfig;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetADASParamRequest extends Request<ADASConfig> {
    /**
     * Both int fields default to 0, so an unset channel or type goes out as 0.
     */
    private int channel;
    private int type;


    public GetADASParamRequest() {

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
        putJSON(j, "msgId", 901);
        putJSON(j, "chanNo", channel);
        putJSON(j, "type", type);
        return j;
    }

    @Override
    public ADASConfig createResult(JSONObject json) {
        // The entire reply, not a nested object, is given to ADASConfig.
        return new ADASConfig(json);
    }
}
