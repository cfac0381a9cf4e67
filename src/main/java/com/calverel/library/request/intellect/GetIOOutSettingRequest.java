/*
 * Asks with only msgId 934 and hands the whole reply to IOOutputConfig, which does the parsing.
 * Nothing has to be set before sending.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.IOOutputConfig;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetIOOutSettingRequest extends Request<IOOutputConfig> {


    public GetIOOutSettingRequest(){

    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j,"msgId", 934);
        return j;
    }

    @Override
    public IOOutputConfig createResult(JSONObject json) {
        return new IOOutputConfig(json);
    }
}
