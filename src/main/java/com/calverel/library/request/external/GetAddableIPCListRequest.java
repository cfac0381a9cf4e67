/*
 * Builds a request carrying only message id 0x3EA and turns the reply content into an IPCConfig,
 * the same result type the added-list request uses.
 */
package com.calverel.library.request.external;

import com.calverel.library.pojo.external.IPCConfig;
import com.calverel.library.request.Request;

import org.json.JSONObject;

public class GetAddableIPCListRequest extends Request<IPCConfig> {
    @Override
    public JSONObject asJsonObject() {
        JSONObject object = new JSONObject();
        putJSON(object, "msgId", 0x3EA);
        return object;
    }

    @Override
    public IPCConfig createResult(JSONObject content) {
        return new IPCConfig(content);
    }
}
