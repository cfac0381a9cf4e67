/*
 * Sends msgId 928 with an index, and wraps the whole reply in an IOWarnConfig. getIndex returns
 * the stored value, which is the one asJsonObject sends.
 */
package com.calverel.library.request.intellect;

import com.calverel.library.pojo.intellect.IOWarnConfig;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetIOWarnInfoRequest extends Request<IOWarnConfig> {
    /**
     * Defaults to 0 until setIndex is called.
     */
    private int index;



    public GetIOWarnInfoRequest() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject j = new JSONObject();
        putJSON(j, "msgId", 928);
        putJSON(j, "index", index);
        return j;
    }

    @Override
    public IOWarnConfig createResult(JSONObject json) {
        // The reply is not checked before being handed over.
        return new IOWarnConfig(json);
    }
}
